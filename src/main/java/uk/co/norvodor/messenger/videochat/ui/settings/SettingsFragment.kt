/*
 * Sets up the settings screen once its view exists. It binds the layout, reads from the helper
 * whether ads are enabled, and wires the notification switch, the ad-consent button, the
 * subscription button and the licences button. The isAdsEnabled field is shared by these
 * listeners: the subscription click reads it, and the premium dialog's close callback rewrites it.
 */
package uk.co.norvodor.messenger.videochat.ui.settings

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.consent.ZalteTorConsent
import com.github.lanvotor.helper.ZalteTorHelper
import com.github.lanvotor.staticnotif.StaticNotification
import com.utils.LicencesUtils
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.databinding.FragmentSettingsBinding
import uk.co.norvodor.messenger.videochat.subscription.SubscriptionDialog
import uk.co.norvodor.messenger.videochat.utils.navigate

class SettingsFragment : Fragment(R.layout.fragment_settings) {

    lateinit var binding: FragmentSettingsBinding

    /**
     * Copy of the helper's adsEnabled flag; false makes subscription management reachable and
     * keeps the consent button hidden.
     */
    var isAdsEnabled = true

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSettingsBinding.bind(view)

        (activity as MainActivity).setBackIcon()
        isAdsEnabled = ZalteTorHelper.instance(requireActivity()).adsEnabled

        binding.btnSubsManagement.isVisible = !isAdsEnabled

        // Everything below needs the activity, so nothing is wired if the fragment has none; the
        // listeners keep this act reference.
        activity?.let { act ->
            binding.switchNotif.isChecked = StaticNotification.getNotifStatus(act)
            binding.switchNotif.setOnCheckedChangeListener { _, isChecked ->
                StaticNotification.changeNotifStatus(act, isChecked)
            }

            binding.btnAdSettings.setOnClickListener {
                ZalteTorConsent.showDialog(act as AppCompatActivity, true)
            }
            // The result can arrive after this method returns; the button shows only when the
            // check reports true and ads are still enabled.
            ZalteTorConsent.checkConsentRequired(act) { res->
                binding.btnAdSettings.isVisible = res && isAdsEnabled
            }

            binding.btnSubsManagement.setOnClickListener {
                // With ads off, the button goes to the subscription management screen; otherwise
                // it offers the premium dialog.
                if(!isAdsEnabled){
                    navigate(R.id.settingsFragment){
                        findNavController().navigate(R.id.action_settingsFragment_to_subsManagementFragment)
                    }
                }else{
                    SubscriptionDialog.showPremiumDialog(act, customTag = "settings",
                        object: SubscriptionDialog.OnSubscriptionDialogListener{
                            // A purchase turns isAdsEnabled false, so the next click navigates
                            // instead of reopening the dialog, and it also hides the consent
                            // button.
                            override fun closed(isSubscribed: Boolean) {
                                isAdsEnabled = !isSubscribed
                                binding.btnAdSettings.isVisible = !isSubscribed
                            }
                        })
                }
            }

            binding.btnLicences.setOnClickListener {
                LicencesUtils.show(act)
            }

        }
    }
}
