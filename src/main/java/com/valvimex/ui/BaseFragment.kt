/*
 * Base for data-bound fragments. The Fragment constructor inflates the layout, onViewCreated binds
 * it, and onDestroyView releases the binding, so binding may only be read in between. Navigation
 * is passed on to the host activity.
 */
package com.valvimex.ui

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.valvimex.EmojiSoundsActivity

abstract class BaseFragment<T : ViewDataBinding>(@LayoutRes layoutId: Int) :
    Fragment(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this._binding = DataBindingUtil.bind(view)!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private var _binding: T? = null
    /**
     * Throws a NullPointerException when read outside the view lifecycle.
     */
    val binding: T get() = _binding!!

    protected val emojiSoundsActivity: EmojiSoundsActivity? get() = activity as? EmojiSoundsActivity

    fun navigate(destinationId: Int, directions: NavDirections) {
        // Does nothing when the host is not an EmojiSoundsActivity.
        emojiSoundsActivity?.navigate(destinationId, directions)
    }

}
