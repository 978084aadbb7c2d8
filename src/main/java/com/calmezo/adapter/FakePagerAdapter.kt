/*
 * Supplies ViewPager2 with tab fragments: position 1 gives FakeWomanFragment, 2 gives
 * FakeAddCallerFragment, and any other position gives FakeManFragment.
 */
package com.calmezo.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.calmezo.activity.FakeMainActivity
import com.calmezo.fragment.FakeAddCallerFragment
import com.calmezo.fragment.FakeManFragment
import com.calmezo.fragment.FakeWomanFragment

class FakePagerAdapter(fragment: Fragment)
    : FragmentStateAdapter(fragment) {
    private var tabSize = 3

    init {
        // Three tabs unless the host is a FakeMainActivity that reports addNewContactBtnDisabled,
        // in which case two, dropping the add-caller tab at position 2.
        tabSize = if (fragment.activity is FakeMainActivity) {
            val activity = fragment.activity as FakeMainActivity
            if (activity.addNewContactBtnDisabled()) 2 else tabSize
        } else tabSize
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            1 -> FakeWomanFragment()
            2 -> FakeAddCallerFragment()
            else -> FakeManFragment()
        }
    }

    override fun getItemCount(): Int {
        return tabSize
    }
}
