/*
 * Runs a three-tab screen whose ViewPager2 page is kept in step with curPosition in a view model
 * shared with the host activity. Swipes and taps on the three text tabs both write that position.
 * For taps, the write happens only inside the callback passed to the activity's showAds. A single
 * observer then moves the pager and restyles the tabs and the action bar title, so both paths
 * reach the screen the same way. The fragment assumes its host is FakeMainActivity.
 */
package com.calmezo.fragment

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import com.calmezo.R
import com.calmezo.activity.FakeMainActivity
import com.calmezo.adapter.FakePagerAdapter
import com.calmezo.databinding.FragmentFakeMainBinding
import com.calmezo.viewmodel.FakeMainViewModel

class FakeMainFragment : Fragment(R.layout.fragment_fake_main), View.OnClickListener {

    /**
     * Scoped to the activity, so other fragments of the same activity see the same position.
     */
    private val mainViewModel: FakeMainViewModel by activityViewModels()
    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentFakeMainBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFakeMainBinding.bind(view)

        val adapter = FakePagerAdapter(this)
        binding.viewPager.adapter = adapter

        // Sends page changes made by swiping into the view model, so tab styling follows swipes as
        // well as taps.
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                mainViewModel.setCurPosition(position)
            }
        })

        // Tied to the view lifecycle, so it stops when the view is destroyed and delivers the
        // latest position when the view is recreated.
        mainViewModel.curPosition.observe(viewLifecycleOwner) {
            binding.viewPager.currentItem = it
            updateView(it)
        }

        binding.textMan.setOnClickListener(this)
        binding.textWoman.setOnClickListener(this)
        binding.textNewContact.setOnClickListener(this)

        activity?.let {
            // A host that is not FakeMainActivity makes this cast throw ClassCastException.
            val hideButton = (it as FakeMainActivity).addNewContactBtnDisabled()
            binding.textNewContact.visibility = if (hideButton) View.GONE else View.VISIBLE
        }
    }

    override fun onClick(v: View?) {
        v?.let { view ->
            (activity as FakeMainActivity?)?.let {
                // The position change runs only inside this callback, never straight from the tap.
                it.showAds {
                    redirect(view)
                }
            }
        }
    }

    private fun redirect(view: View) {
        // Tab ids map to pages 0, 1 and 2, the same indices updateView uses; any other id changes
        // nothing.
        when (view.id) {
            R.id.text_man -> {
                mainViewModel.setCurPosition(0)
            }
            R.id.text_woman -> {
                mainViewModel.setCurPosition(1)
            }
            R.id.text_new_contact -> {
                mainViewModel.setCurPosition(2)
            }
        }
    }

    private fun updateView(curPosition: Int) {
        // Returns early when detached; a host of another type throws here.
        val activity = activity as FakeMainActivity? ?: return

        activity.supportActionBar?.let {
            // Positions 0 and 1 share one title; any other position gets an empty title.
            it.title = when (curPosition) {
                0 -> getString(R.string.fake_video_call)
                1 -> getString(R.string.fake_video_call)
                2 -> getString(R.string.fake_add_new_contact)
                else -> ""
            }
        }

        // For example, with curPosition 1 only textWoman gets the orange background and the other
        // two stay blue.
        updateBackground(binding.textMan, curPosition, 0)
        updateBackground(binding.textWoman, curPosition, 1)
        updateBackground(binding.textNewContact, curPosition, 2)

        // Colour lookup needs a Context, so colours are left unchanged while detached.
        context?.let {
            updateTextColor(binding.textMan, it, curPosition, 0)
            updateTextColor(binding.textWoman, it, curPosition, 1)
            updateTextColor(binding.textNewContact, it, curPosition, 2)
        }
    }

    private fun updateBackground(view: TextView, curPosition: Int, tabIndex: Int) {
        view.setBackgroundResource(if (curPosition == tabIndex) R.drawable.fake_rounded_inside_orange else R.drawable.fake_rounded_blue)
    }

    private fun updateTextColor(view: TextView, context: Context, curPosition: Int, tabIndex: Int) {
        view.setTextColor(if (curPosition == tabIndex) ContextCompat.getColor(context, R.color.white) else ContextCompat.getColor(context, R.color.tab_layout_blue))
    }
}
