package com.github.zaltetor.mediation.consent.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.DialogFragment

import com.github.zaltetor.mediation.R
import com.github.zaltetor.mediation.consent.ZalteTorConsentMain
import com.github.lanvotor.utils.AdUtils

/**
 * Holds the view logic and state of the GDPR consent dialog; a DialogFragment forwards its
 * lifecycle calls here. onViewCreated fills the text with the privacy policy URL and wires the
 * buttons. Accept counts as consent only while the check image is toggled on. A click on either
 * answer button stores the result through ZalteTorConsentMain and dismisses mDialog, after which
 * onDismiss runs gdprRunnable on the UI thread. The owner must set mDialog, mActivity and
 * gdprRunnable before these calls.
 */
class ZalteTorBaseGDPRDialog : View.OnClickListener {
    /**
     * The owning fragment: onStart styles its window and onClick dismisses it.
     */
    var mDialog: DialogFragment? = null

    /**
     * Used to store consent; if it is null or invalid, a click stores nothing but still dismisses.
     */
    var mActivity: Activity? = null

    /**
     * Runs on the UI thread after dismissal, whichever answer was chosen.
     */
    var gdprRunnable: Runnable? = null

    /**
     * Optional drawable resource for the top image; null keeps the layout's own image.
     */
    var zugarImageTopSource: Int? = null

    var zugarBtnAcceptSource: Int? = null

    /**
     * Starts checked, so pressing accept without touching the check image gives consent.
     */
    private var isConsentChecked = true

    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(R.layout.zaltetor_gdpr_dialog, container, false)
    }

    fun onViewCreated(view: View) {
        val txtDialog = view.findViewById<TextView>(R.id.txt_dialog)
        val btnYes = view.findViewById<Button>(R.id.btn_yes)
        val btnThanks = view.findViewById<TextView>(R.id.btn_thanks)
        val btnTap = view.findViewById<TextView>(R.id.btn_tap)
        val btnConsentChecked = view.findViewById<ImageView>(R.id.image_consent_checked)

        zugarImageTopSource?.let {
            val imageTop = view.findViewById<ImageView>(R.id.zugar_image_top)
            imageTop.setImageResource(it)
        }

        zugarBtnAcceptSource?.let {
            btnYes.setBackgroundResource(it)
        }

        val privacyPolicyUrl = view.context.getString(R.string.zaltetor_mediation_privacy_policy_url)
        val dialogContent = view.context.getString(R.string.zaltetor_dialog_text)
        // The dialog text is a format string that receives the privacy policy URL; Linkify then
        // makes that URL and any other links clickable.
        val formatted = String.format(dialogContent, privacyPolicyUrl)

        txtDialog.text = formatted
        Linkify.addLinks(txtDialog, Linkify.ALL)
        txtDialog.movementMethod = LinkMovementMethod.getInstance()

        btnYes.setOnClickListener(this)
        btnThanks.setOnClickListener(this)

        // The decline button stays hidden until btn_tap is pressed, which swaps one for the other.
        btnTap.setOnClickListener {
            btnTap.visibility = View.GONE
            btnThanks.visibility = View.VISIBLE
        }

        // Each tap flips both the flag and the drawable, so two taps return to checked.
        btnConsentChecked.setOnClickListener {
            isConsentChecked = !isConsentChecked
            btnConsentChecked.setImageResource(if (isConsentChecked) R.drawable.admost_consent_checked else R.drawable.admost_consent_unchecked)
        }
    }

    fun onStart() {
        // A transparent background and MATCH_PARENT size let the inflated layout fill the screen;
        // both steps are skipped while there is no dialog window.
        if (mDialog?.dialog?.window != null) {
            mDialog?.dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (mDialog?.dialog?.window != null) {
            mDialog?.dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    fun onDismiss(activity: Activity?) {
        if (AdUtils.contextValid(activity)) {
            activity?.runOnUiThread {
                gdprRunnable?.run()
            }
        }
    }

    /**
     * Example: btn_yes with the check on stores true; btn_yes with it off, or btn_thanks, stores
     * false.
     */
    override fun onClick(view: View?) {
        val consent = view?.id == R.id.btn_yes && isConsentChecked
        Log.d("ZalteTorGDPRDialog", "onClick: consent:$consent")
        storeUserConsentInfo(mActivity, consent)

        // A failed dismiss is ignored because the consent has already been stored.
        try {
            mDialog?.dismiss()
        } catch (e: Exception) {

        }
    }

    companion object {
        /**
         * Callable without an instance; it does nothing for an invalid activity.
         */
        fun storeUserConsentInfo(activity: Activity?, value: Boolean) {
            if (!AdUtils.contextValid(activity)) return
            ZalteTorConsentMain.setConsent(activity!!, value)
        }
    }
}
