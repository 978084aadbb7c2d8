/*
 * Home screen whose menu taps lead to the camera screen or the emoji screen. The adapter callback
 * branches on the HomeMenu entry. Both branches cast the host to KissMainActivity and route
 * navigation through its showInters callback. The camera branch first checks the device for any
 * camera and shows a Snackbar when none exists.
 */
package com.gardeza.ui.home

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.gardeza.KissMainActivity
import com.gardeza.R
import com.gardeza.databinding.FragmentKissHomeBinding
import com.gardeza.helper.navigate
import com.gardeza.ui.BaseViewBindingFragment

class HomeFragment : BaseViewBindingFragment<FragmentKissHomeBinding>(
    FragmentKissHomeBinding::inflate
) {

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val adapter = HomeAdapter {
            if (it == HomeMenu.CREATE_EMOJI) {
                // This is null when the fragment has no activity, and the == true check below then
                // treats that as no camera.
                val isCameraAvailable = activity
                    ?.packageManager
                    ?.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)

                if (isCameraAvailable == true) {
                    (activity as KissMainActivity).showInters {
                        navigateNext(R.id.action_kissHomeFragment_to_kissCameraFragment)
                    }
                } else {
                    Snackbar.make(
                        binding.root,
                        "Your device has no camera feature!",
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else if (it == HomeMenu.LIP_EMOJIS) {
                (activity as KissMainActivity).showInters {
                    navigate(R.id.kissHomeFragment) {
                        navigateNext(R.id.action_kissHomeFragment_to_emojiFragment)
                    }
                }
            }
        }
        binding.rvHome.setHasFixedSize(true)
        binding.rvHome.adapter = adapter
    }

    /**
     * Passes the home destination id and a block to the navigate helper. The block runs the given
     * action id on this fragment's NavController.
     */
    private fun navigateNext(id: Int) {
        navigate(R.id.kissHomeFragment) {
            findNavController().navigate(id)
        }
    }
}
