/*
 * Supplies one tutorial page per raw animation in tutPages, so two pages. instantiateItem inflates
 * a new page, adds it to the container and returns the view itself as its key. isViewFromObject
 * matches that key by identity, and destroyItem removes it.
 */
package com.ixrimex.ui.tutorial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.ixrimex.R;
import com.ixrimex.databinding.HmItemTutBinding;
import com.ixrimex.utils.Utils;

public class TutAdapter extends PagerAdapter {

    /**
     * getCount follows this array's length, so adding a resource here adds a page.
     */
    int[] tutPages = new int[]{R.raw.tut1, R.raw.tut2};

    /**
     * Holds the position of the page most recently created, and the pager may create pages before
     * they are shown, so this is not necessarily the visible page.
     */
    int position = -1;

    @Override
    public int getCount() {
        return tutPages.length;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        this.position = position;
        LayoutInflater layoutInflater = LayoutInflater.from(container.getContext());
        HmItemTutBinding binding = HmItemTutBinding.inflate(layoutInflater, container, false);
        ConstraintLayout itemView = binding.getRoot();

        binding.appIcon.setImageDrawable(Utils.getApplicationIcon(container.getContext()));
        binding.appName.setText(Utils.getApplicationName(container.getContext()));
        // The app icon, name and info block appear only on page 0; later pages show only the
        // animation.
        int visibility = position == 0 ? View.VISIBLE : View.GONE;
        binding.appIcon.setVisibility(visibility);
        binding.appName.setVisibility(visibility);
        binding.layInfo.setVisibility(visibility);
        binding.tutImg.setAnimation(tutPages[position]);
        // The binding was inflated without attaching, so the adapter must add the view to the
        // container itself.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}
