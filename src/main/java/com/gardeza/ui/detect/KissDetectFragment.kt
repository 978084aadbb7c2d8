/*
 * Shows a detection result chosen by the navigation argument and lists up to three random items
 * from the view model's loaded list. Tapping an item runs the host activity's showInters callback,
 * which wraps navigation to the next screen with that item.
 */
package com.gardeza.ui.detect

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.gardeza.KissMainActivity
import com.gardeza.R
import com.gardeza.databinding.FragmentKissDetectBinding
import com.gardeza.helper.navigate
import com.gardeza.ui.BaseViewBindingFragment
import com.gardeza.ui.KissListViewModel
import kotlinx.coroutines.launch

class KissDetectFragment :
    BaseViewBindingFragment<FragmentKissDetectBinding>(FragmentKissDetectBinding::inflate) {

    private val kissListViewModel: KissListViewModel by viewModels()

    private val args: KissDetectFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textTitle.text =
            getString(if (args.kissDetected) R.string.kiss_detected else R.string.no_kiss_detected)
        binding.textDesc.text =
            getString(if (args.kissDetected) R.string.kiss_detected_desc else R.string.no_kiss_detected_desc)

        val kissDetectAdapter = KissDetectAdapter {
            // The cast throws ClassCastException if this fragment is hosted by any other activity.
            val activity = (activity as KissMainActivity)
            activity.showInters {
                navigate(R.id.kissDetectFragment) {
                    findNavController().navigate(
                        KissDetectFragmentDirections.actionKissDetectFragmentToKissLastFragment(
                            it
                        )
                    )
                }
            }

        }
        binding.rvLips.adapter = kissDetectAdapter

        // Collecting on the view lifecycle scope cancels the collection when the view is
        // destroyed, so the adapter is never updated after that.
        viewLifecycleOwner.lifecycleScope.launch {
            kissListViewModel.kissList.collect {
                when (it) {
                    // Show three random entries from the loaded list
                    is KissListViewModel.KissListState.Success -> {
                        // The call take(3) copes with short lists: two loaded items show both, and
                        // an empty list shows nothing.
                        val list = it.list.shuffled().take(3)
                        kissDetectAdapter.setData(list)
                    }
                    else -> Unit
                }
            }
        }


    }
}
