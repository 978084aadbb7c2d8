/*
 * Stores the app's feature flags in the private SharedPreferences file named by
 * TR_TRANSLATE_TRACKER, as writer and reader pairs over fixed keys. Writers use apply, so readers
 * see the new value at once while the disk write finishes in the background. Each reader passes
 * its own default, and that default decides behaviour until the key is first written: the two
 * show-again readers default to true, the other flags to false, and meaning visibility to
 * View.VISIBLE.
 */
package com.alvolor.utils

import android.content.Context
import android.content.SharedPreferences
import android.view.View

class TranslatePref(private val context: Context) {

    private val TR_TRANSLATE_TRACKER = "tr_translate_tracker"
    private val TR_LS_DIALOG_SHOW_AGAIN = "tr_ls_dialog_show_again"
    private val TR_LS_DIALOG_CAN_SHOW = "tr_ls_dialog_can_show"
    private val TR_COPY_POPUP_DIALOG_CAN_SHOW = "tr_copy_popup_dialog_can_show"
    private val TR_COPY_POPUP_DIALOG_OPENED_FIRST_TIME = "tr_copy_popup_dialog_opened_first_time"
    private val TR_LS_MEANING_VISIBILITY = "tr_ls_meaning_visibility"
    private val TR_LS_BG_DOWNLOAD = "tr_ls_bg_download"
    private val TR_OVERLAY_PERMISSION_ENABLED = "tr_overlay_permission_enabled"
    private val TR_ACCESSIBILITY_PERMISSION_ENABLED = "tr_accessibility_permission_enabled"
    private val TR_BUBBLE_PERMISSION_DIALOG_ENABLED = "tr_bubble_permission_dialog_enabled"

    /**
     * The platform caches SharedPreferences by file name, so every TranslatePref instance reads
     * and writes the same data.
     */
    private var sharedPreferences: SharedPreferences = context
        .getSharedPreferences(TR_TRANSLATE_TRACKER, Context.MODE_PRIVATE)

    //BUBBLE
    fun bubbleTranslateEnabled(
        overlayPermission: Boolean = isOverLayEnabled(),
        accessibilityPermission: Boolean = isAccessibilityEnabled()
    ) {
        // The defaults are the stored values, so passing one argument in effect changes only that
        // flag, and a call with no arguments rewrites what is already there.
        sharedPreferences.edit()
            .putBoolean(TR_OVERLAY_PERMISSION_ENABLED, overlayPermission)
            .putBoolean(TR_ACCESSIBILITY_PERMISSION_ENABLED, accessibilityPermission)
            .apply()
    }

    fun isOverLayEnabled(): Boolean =
        sharedPreferences.getBoolean(TR_OVERLAY_PERMISSION_ENABLED, false)

    fun isAccessibilityEnabled(): Boolean =
        sharedPreferences.getBoolean(TR_ACCESSIBILITY_PERMISSION_ENABLED, false)

    //LOCK SCREEN
    fun setLsIsDownloaded(value: Boolean) {
        sharedPreferences.edit().putBoolean(TR_LS_BG_DOWNLOAD, value).apply()
    }

    fun isLsBgDownloaded(): Boolean =
        sharedPreferences.getBoolean(TR_LS_BG_DOWNLOAD, false)

    fun setShowAgainLS(value: Boolean) {
        sharedPreferences.edit().putBoolean(TR_LS_DIALOG_SHOW_AGAIN, value).apply()
    }

    fun canShowAgainLS(): Boolean =
        sharedPreferences.getBoolean(TR_LS_DIALOG_SHOW_AGAIN, true)

    fun enableLS(value: Boolean) {
        sharedPreferences.edit().putBoolean(TR_LS_DIALOG_CAN_SHOW, value).apply()
    }

    /**
     * Reads the key written by enableLS; TranslateService registers its screen-on receiver only
     * when this returns true.
     */
    fun isLSEnabled(): Boolean =
        sharedPreferences.getBoolean(TR_LS_DIALOG_CAN_SHOW, false)

    //COPY POPUP
    fun setShowAgainCopyPopup(value: Boolean) {
        sharedPreferences.edit().putBoolean(TR_COPY_POPUP_DIALOG_CAN_SHOW, value).apply()
    }

    fun canShowCopyPopup(): Boolean = sharedPreferences
        .getBoolean(TR_COPY_POPUP_DIALOG_CAN_SHOW, true)

    fun setCopyPopupOpened(value: Boolean) {
        sharedPreferences.edit().putBoolean(TR_COPY_POPUP_DIALOG_OPENED_FIRST_TIME, value).apply()
    }

    fun isCopyPopupOpened(): Boolean = sharedPreferences
        .getBoolean(TR_COPY_POPUP_DIALOG_OPENED_FIRST_TIME, false)

    //LS ui
    fun setMeaningVis() {
        // Toggles the value: VISIBLE becomes GONE, and any other value, including INVISIBLE,
        // becomes VISIBLE. With nothing stored yet, the first call writes GONE.
        val newVisibility = if (getMeaningVisibility() == View.VISIBLE) View.GONE else View.VISIBLE

        sharedPreferences.edit().putInt(TR_LS_MEANING_VISIBILITY, newVisibility).apply()
    }

    fun getMeaningVisibility(): Int = sharedPreferences
        .getInt(TR_LS_MEANING_VISIBILITY, View.VISIBLE)

    companion object {

        fun instance(context: Context): TranslatePref {
            // Returns a new wrapper on every call; no state is lost, because the storage behind it
            // is shared.
            return TranslatePref(context)
        }
    }

}
