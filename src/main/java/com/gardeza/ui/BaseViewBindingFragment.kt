/*
 * Base fragment that builds its view binding with the constructor-supplied inflater in
 * onCreateView and clears it in onDestroyView. The binding is usable only between those two calls.
 */
package com.gardeza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.gardeza.KissMainActivity

abstract class BaseViewBindingFragment<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var _binding: VB? = null
        private set

    /**
     * Reading this before onCreateView or after onDestroyView throws NullPointerException.
     */
    val binding: VB
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        (activity as KissMainActivity).setBackIcon()
        _binding = bindingInflater(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
