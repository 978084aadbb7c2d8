/*
 * Shows the app's version name and the state of the "premium" entitlement, read asynchronously
 * from RevenueCat customer info. When that entitlement is active, it fills in the latest purchase
 * date and the expiration date as day.month.year and keeps the management URL. Otherwise it hides
 * the cancel row, both date texts and two images. Clicking the cancel row opens the stored URL
 * with a view intent, so clicks before the callback stores a URL do nothing. The host activity
 * must be a MainActivity, because the cast throws otherwise.
 */
package uk.co.norvodor.messenger.videochat.subscription

import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import java.text.SimpleDateFormat
import java.util.Locale
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.activity.MainActivity
import uk.co.norvodor.messenger.videochat.databinding.FragmentSubsManagementBinding

@Suppress("DEPRECATION")
class SubsManagementFragment : Fragment(R.layout.fragment_subs_management) {
    private lateinit var binding: FragmentSubsManagementBinding
    /**
     * Set only in onReceived when the entitlement is active and stays null otherwise, which makes
     * the cancel click a no-op.
     */
    private var managementURL: Uri? = null

    companion object {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentSubsManagementBinding.bind(view)

        (activity as MainActivity).setBackIcon()

        val packageManager: PackageManager = requireContext().packageManager
        val packageName: String = requireContext().packageName

        // Flags of 0 request only the basic package info, which is enough to read versionName.
        val pInfo: PackageInfo = getPackageInfoCompat(packageManager, packageName, 0)
        binding.textApkVersion.text = getString(R.string.apk_version) + " " + pInfo.versionName

        //Subs API
        Purchases.sharedInstance.getCustomerInfo(object :
            ReceiveCustomerInfoCallback {
            // Locale.ROOT keeps the pattern independent of the device locale; single-digit days
            // and months get a leading zero.
            private val simpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.ROOT)

            override fun onError(error: PurchasesError) {
                Log.d("SubsManagementLog", "error:${error.message}")
                // The callback can arrive after the fragment is detached, and requireContext would
                // throw then, so the toast is skipped.
                if (!isAdded) return
                Toast.makeText(requireContext(), getString(R.string.error_message), Toast.LENGTH_SHORT).show()
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                if (!isAdded) return
                // A missing "premium" entitlement yields null, which the elvis operator turns into
                // false, so it is handled like an inactive one.
                if (customerInfo.entitlements["premium"]?.isActive ?: false) {
                    managementURL = customerInfo.managementURL
                    customerInfo.entitlements["premium"]?.latestPurchaseDate?.let {
                        binding.textSubsStartDate.text =
                            getString(R.string.subs_start_date) + " " + simpleDateFormat.format(it)
                    }
                    customerInfo.entitlements["premium"]?.expirationDate?.let {
                        binding.textSubsRenewalDate.text =
                            getString(R.string.subs_renewal_date) + " " + simpleDateFormat.format(
                                it
                            )
                    }
                } else {
                    binding.layoutCancelSubs.visibility = View.GONE
                    binding.textSubsStartDate.visibility = View.GONE
                    binding.textSubsRenewalDate.visibility = View.GONE
                    binding.image1.visibility = View.GONE
                    binding.image2.visibility = View.GONE
                }
            }
        })
        // The listener is attached at once and reads managementURL at click time, so it picks up a
        // URL that arrives later.
        binding.layoutCancelSubs.setOnClickListener {
            managementURL?.let {
                val intent = Intent(Intent.ACTION_VIEW, it)
                requireActivity().startActivity(intent)
            }
        }
    }

    private fun getPackageInfoCompat(
        packageManager: PackageManager,
        packageName: String,
        flags: Int
    ): PackageInfo {
        // API 33 added the PackageInfoFlags overload. Older versions use the int-flags overload,
        // which is deprecated on newer SDKs and covered by the class-level suppression.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(flags.toLong())
            )
        } else {
            packageManager.getPackageInfo(packageName, flags)
        }
    }
}
