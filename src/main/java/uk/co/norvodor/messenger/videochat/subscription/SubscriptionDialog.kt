/*
 * Shows a full-screen premium dialog that loads the current RevenueCat offering into a package
 * list and lets the user buy a package or restore a purchase through PremiumHelper. A tapped
 * package is found by its list position in curPackages, which the offerings callback fills.
 * Success, failure and the close button each end in a single listener call, closed(true) or
 * closed(false), followed by dismissal. A successful purchase or restore also turns ads off and
 * marks the user premium in the shared view model. The description under the list is cut to two
 * lines with a "read more" suffix and expands when tapped.
 */
package uk.co.norvodor.messenger.videochat.subscription

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.billing.PremiumHelper
import com.github.lanvotor.helper.ZalteTorHelper
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.getOfferingsWith
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import uk.co.norvodor.messenger.videochat.R
import uk.co.norvodor.messenger.videochat.databinding.DialogSubscriptionBinding
import uk.co.norvodor.messenger.videochat.ui.ShareViewModel

class SubscriptionDialog : DialogFragment() {

  /**
   * Receives true only after a purchase or restore succeeds, and false on close or any error.
   */
  fun interface OnSubscriptionDialogListener {
    fun closed(subscribed: Boolean)
  }

  /**
   * Starts collapsed, and each tap on the description flips it.
   */
  private var isTextBottomCollapsed: Boolean = true
  private var mListener: OnSubscriptionDialogListener? = null
  /**
   * Stays null until the user taps a package, so subscribing falls back to the adapter's default.
   */
  private var selectedPackage: Package? = null
  /**
   * Holds the current offering's packages, and adapter positions index into it.
   */
  private var curPackages: List<Package>? = null
  private var customTag: String? = null
  /**
   * Each layout change cancels and replaces this job, so only one trimming coroutine is active.
   */
  private var textDescJob: Job? = null

  private var _binding: DialogSubscriptionBinding? = null
  /**
   * Throws if used before onCreateView has inflated the layout.
   */
  private val binding get() = _binding!!

  private val shareViewModel: ShareViewModel by activityViewModels()

  companion object {
    fun showPremiumDialog(
      activity: FragmentActivity,
      customTag: String,
      listener: OnSubscriptionDialogListener?,
    ) {
      val dialog = SubscriptionDialog()
      dialog.setOnSubscriptionDialogListener(listener)

      val bundle =
        bundleOf(
          "customTag" to customTag
        )
      dialog.arguments = bundle

      // If the state is already saved, nothing is shown and the listener is never called.
      if (!activity.supportFragmentManager.isStateSaved) {
        dialog.show(activity.supportFragmentManager, dialog.tag)
      }
    }
  }

  private fun setOnSubscriptionDialogListener(listener: OnSubscriptionDialogListener?) {
    this.mListener = listener
  }

  override fun getTheme(): Int {
    return R.style.FullScreenDialogTheme
  }

  override fun onStart() {
    super.onStart()
    Firebase.analytics.logEvent("user_in_subscription", null)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    _binding = DialogSubscriptionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.textRestoreNew.paint.isUnderlineText = true

    arguments?.getString("customTag")?.let { customTag = it }
    val purchaseAdapter =
      SubsAdapter { position ->
        selectedPackage = curPackages?.get(position)
      }
    binding.rvSubsItem.adapter = purchaseAdapter

    val subscriptionTextAdapter = SubscriptionTextAdapter()
    binding.rvText.adapter = subscriptionTextAdapter

    // The first lambda handles a fetch error. The dialog also closes as an error when the fetch
    // succeeds but there is no current offering.
    Purchases.sharedInstance.getOfferingsWith(
      { showErrorMessage() },
      { offerings ->
        if (offerings.current != null) {
          curPackages = offerings.current?.availablePackages
          purchaseAdapter.setData(curPackages)
        } else {
          showErrorMessage()
        }
      },
    )
    binding.textSubscribe.setOnClickListener {
      // If the user never tapped a package, the adapter's default choice is used.
      if (selectedPackage == null) {
        selectedPackage = purchaseAdapter.getDefaultSelectedPackage()
      }
      if (selectedPackage != null) {
        val product = selectedPackage?.product
        // A package without a product does nothing, and no error is shown.
        if (product != null) {
          PremiumHelper.purchase(
            activity,
            product,
            object : PremiumHelper.SubscribeListener {
              override fun success() {
                subscribed()
              }

              override fun error(message: String?) {
                showErrorMessage()
              }
            },
            customTag ?: "",
          )
        }
      } else {
        showErrorMessage()
      }
    }
    binding.imageClose.setOnClickListener {
      mListener?.closed(false)
      dismissAllowingStateLoss()
    }
    binding.textRestoreNew.setOnClickListener {
      // Restore uses the fixed "premium" identifier, not the tag passed in.
      PremiumHelper.restore(
        activity,
        "premium",
        object : PremiumHelper.SubscribeListener {
          override fun success() {
            subscribed()
          }

          override fun error(message: String?) {
            showErrorMessage()
          }
        },
      )
    }
    // The button is hidden, so its handler runs only if something makes it visible.
    binding.textSubsButton.visibility = View.GONE
    binding.textSubsButton.setOnClickListener { subscribed() }

    configBottomText()
  }

  private fun configBottomText() {
    binding.textDesc.maxLines = 2
    binding.textDesc.ellipsize = TextUtils.TruncateAt.END
    val originalText = activity?.getString(R.string.text_subs_desc)
    val seeMoreText = activity?.getString(R.string.read_more)
    binding.textDesc.text = originalText
    // Setting the text below triggers a new layout, which runs this listener again.
    binding.textDesc.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
      textDescJob?.cancel()
      textDescJob = lifecycleScope.launch {
        // The block runs each time the fragment reaches RESUMED and is cancelled when it leaves
        // that state.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
          // Collapsed to two lines: cut the text and append the "read more" label
          if (binding.textDesc.layout.lineCount == 2) {
            val lineStart: Int = binding.textDesc.layout.getLineStart(0)
            // The text is cut at 110 characters, or left whole if shorter. For example, a
            // 150-character string keeps its first 110 characters, trailing spaces are trimmed,
            // and then "... " and the read-more label are added.
            val text = originalText?.substring(lineStart, if (originalText.length < 110) originalText.length else 110).let { it?.trimEnd() }
            val finalText = "$text... $seeMoreText"
            binding.textDesc.text = finalText
          } else if (binding.textDesc.layout.lineCount > 2) {
            binding.textDesc.text = originalText
          }
        }
      }
    }
    binding.textDesc.setOnClickListener {
      // Expanding removes the line limit. Collapsing restores the two-line limit and full text,
      // which the layout listener then trims again.
      if (isTextBottomCollapsed) {
        binding.textDesc.maxLines = Int.MAX_VALUE
        binding.textDesc.text = originalText
      } else {
        binding.textDesc.maxLines = 2
        binding.textDesc.ellipsize = TextUtils.TruncateAt.END
        binding.textDesc.text = originalText
      }
      isTextBottomCollapsed = !isTextBottomCollapsed
    }
  }

  private fun subscribed() {
    // Runs only while attached to an activity, which is why requireContext cannot fail here.
    activity?.let {
      Toast.makeText(it, R.string.subscription_successfull, Toast.LENGTH_SHORT).show()
      ZalteTorHelper.instance(requireContext()).isAdsEnabled = false
      mListener?.closed(true)
      shareViewModel.configureUserPremium(true)
      dismissAllowingStateLoss()
    }
  }

  private fun showErrorMessage() {
    // Does nothing once the fragment is detached, so no listener call is made then.
    context?.let {
      mListener?.closed(false)
      dismissAllowingStateLoss()
    }
  }
}
