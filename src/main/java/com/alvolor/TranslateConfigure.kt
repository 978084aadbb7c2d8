/*
 * Carries the translate feature's settings on top of ConfigurationWithAds under the "translate"
 * key: flags that decide whether the LS dialog and copy popup are offered, plus the initial text.
 * Its companion opens those dialogs and builds country and language lists from the Lang enum. It
 * also maps the remembered output language index from LngPref onto one of a fixed set of Locales.
 */
package com.alvolor

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.github.lanvotor.module.ConfigurationWithAds
import com.github.lanvotor.module.KeyConfigs
import com.alvolor.copy_popup.dilaog.CopyDialog
import com.alvolor.lng.Lang
import com.alvolor.lock_screen.alert.LSDialog
import com.alvolor.utils.TranslatePref
import com.raltevo.db.LngPref
import java.util.Locale

class TranslateConfigure(
    clickListener: ConfigurationWithAds.Callback?,
    keyConfig: KeyConfigs?
) : ConfigurationWithAds("translate", clickListener, keyConfig) {

    var showCopyDialog = false
    var showLSDialog = false
    var text: String? = null
        private set

    companion object {

        /**
         * With a null activity the listener is never called. When the dialog is not wanted or its
         * prefs rule it out, dismissed is called at once. Otherwise the listener is handed to the
         * LSDialog.
         */
        fun showLs(activity: FragmentActivity?, test: Boolean, listener: LSDialog.DialogListener?) {
            if (activity == null) return
            if (TranslatePref.instance(activity).canShowAgainLS() && !TranslatePref.instance(activity).isLSEnabled()) {
                if (test) {
                    showLs(listener, activity)
                } else {
                    listener?.dismissed()
                }
            } else {
                listener?.dismissed()
            }
        }

        fun showLs(listener: LSDialog.DialogListener?, activity: FragmentActivity?) {
            val lsDialog = LSDialog()
            lsDialog.setDialogListener(listener)
            lsDialog.openLSDialog(activity, lsDialog, true)
        }

        fun showCopyPopup(
            activity: FragmentActivity?,
            showLock: Boolean = false,
            listener: CopyDialog.CopyDismissListener? = null
        ) {
            val copyDialog = CopyDialog()
            copyDialog.setListener(listener)
            copyDialog.showDialog(activity, showLock)
        }

        /**
         * detectLng compares only the language part, and the first match wins. So "en" gives US
         * rather than CANADA, and "zh" gives CHINA rather than TAIWAN.
         */
        val locales: Array<Locale> = arrayOf(
            Locale.US,
            Locale.CANADA,
            Locale.CHINA,
            Locale.FRANCE,
            Locale.GERMANY,
            Locale.ITALY,
            Locale.JAPAN,
            Locale.KOREA,
            Locale.TAIWAN
        )

        fun getCountries(context: Context): ArrayList<String> {
            return getCountryAndCodes(context, 0)
        }

        fun getLanguages(context: Context): ArrayList<String> {
            return getCountryAndCodes(context, 1)
        }

        /**
         * Both lists are built in Lang declaration order, so index i refers to the same entry in
         * each. A type of 0 returns country names; any other value returns codes.
         */
        private fun getCountryAndCodes(context: Context, type: Int): ArrayList<String> {
            val arrayList = Lang.values().toList()
            val list = ArrayList<String>()
            val countries = ArrayList<String>()
            for (lng in arrayList) {
                countries.add(context.getString(lng.country))
                list.add(lng.lngCode)
            }
            return if (type == 0) countries else list
        }

        fun detectOutputLng(context: Context?): Locale {
            if (context != null) {
                val countries = getLanguages(context)
                // The stored index must lie within the Lang entries, otherwise this lookup throws
                // IndexOutOfBoundsException.
                val lng = countries[LngPref.instance(context).rememberOutputLng()]
                return detectLng(context, lng)
            }
            return Locale.US
        }

        private fun detectLng(context: Context?, s: String): Locale {
            locales.forEach {
                // For example, "fr" matches Locale.FRANCE, while "es" matches nothing and falls
                // through to Locale.US; a null context also ends at Locale.US.
                if (s == it.language && context != null) {
                    return it
                }
            }
            return Locale.US
        }
    }

}
