/*
 * Feeds a fixed list of fragments to a ViewPager2, one page per list element, using the activity's
 * fragment manager and lifecycle.
 */
package com.github.lanvotor.onboarding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class OnboardingAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) :
    FragmentStateAdapter(fa.supportFragmentManager, fa.lifecycle) {

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the list's own instance; position must be below fragments.size.
        return fragments[position]
    }
}
