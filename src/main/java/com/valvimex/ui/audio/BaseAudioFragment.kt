/*
 * Gives audio fragments a RecordHelper that is created in each onViewCreated and destroyed in
 * onDestroyView, so subclasses should use playerHelper only between those callbacks; its setter is
 * private, so subclasses cannot replace it.
 */
package com.valvimex.ui.audio

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.valvimex.helpers.RecordHelper
import com.valvimex.ui.BaseFragment

abstract class BaseAudioFragment<T : ViewDataBinding>(
    @LayoutRes layoutId: Int
) : BaseFragment<T>(layoutId) {

    protected var playerHelper: RecordHelper? = null
        private set

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerHelper = RecordHelper.newInstance(view.context)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        playerHelper?.destroy()
    }
}
