/*
 * Runs the tutorial screen: a ViewPager driven by TutAdapter, a switch that saves the tutorial
 * status through HmPref, and a Next button. As the page-change listener, the fragment records
 * currentPos, changes the button label and locks the button for three seconds on each page. On
 * page 0 the button moves to page 1; from page 1 it navigates to the home fragment. pref is
 * created in onCreateView and must exist before onViewCreated reads it.
 */
package com.ixrimex.ui.tutorial;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.ixrimex.R;
import com.ixrimex.databinding.HmFragmentTutBinding;
import com.ixrimex.utils.HmPref;

public class TutFragment extends Fragment
        implements ViewPager.OnPageChangeListener {

    private HmFragmentTutBinding binding;
    private HmPref pref;
    private int currentPos = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        binding = HmFragmentTutBinding.inflate(inflater, container, false);
        pref = HmPref.newInstance(getActivity());

        TutAdapter tutAdapter = new TutAdapter();
        binding.tutPager.setAdapter(tutAdapter);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The switch starts from the saved status, which is false when nothing was saved, and
        // writes every toggle back immediately.
        binding.swShow.setChecked(pref.getTutStatus());
        binding.swShow.setOnCheckedChangeListener((buttonView, isChecked) -> pref.saveTutStatus(isChecked));
        binding.tutPager.addOnPageChangeListener(this);
        binding.btnNext.setOnClickListener(v -> {
            // On page 0, or when the activity or view is gone, the button only moves the pager to
            // page 1.
            if (currentPos == 0 || getActivity() == null || getView() == null) {
                binding.tutPager.setCurrentItem(1);
                return;
            }
            NavController controller = Navigation.findNavController(getView());
            // The navigation action starts from hmTutFragment, so a repeat tap after navigation
            // has already left this destination is ignored.
            if (controller.getCurrentDestination() != null) {
                if (controller.getCurrentDestination().getId() == R.id.hmTutFragment)
                    controller.navigate(R.id.action_hmTutFragment_to_hmHomeFragment);
            }
        });
        // Schedules the first re-enable of the button three seconds after the view is created.
        updateNextBtn();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the binding so the destroyed view hierarchy is not kept alive.
        binding = null;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPos = position;
        // Page 0 shows hm_next and any other page shows hm_open_feature. The button is then
        // disabled at half opacity until updateNextBtn restores it.
        binding.btnNext.setText(position == 0 ? R.string.hm_next : R.string.hm_open_feature);
        binding.btnNext.setEnabled(false);
        binding.btnNext.setAlpha(0.5f);
        updateNextBtn();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void updateNextBtn() {
        // Posts a callback to the main looper that re-enables the button at full opacity after
        // 3000 ms.
        new Handler(Looper.getMainLooper())
                .postDelayed(() -> {
                    // Skips the update once the activity is gone or the fragment is being removed.
                    if (getActivity() == null || isRemoving()) return;
                    binding.btnNext.setEnabled(true);
                    binding.btnNext.setAlpha(1f);
                }, 3000);
    }
}
