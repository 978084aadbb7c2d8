/*
 * Shows a bottom sheet that explains contact access before the app requests it, and invokes a
 * DismissListener when the user accepts. showDialog skips the sheet and calls the listener at once
 * if READ_CONTACTS is already granted. The sheet inflates one layout holding a dark and a light
 * variant, shows the one that matches the app's dark-mode flag, and wires the same handlers to
 * both.
 */
package com.zalvitra.ui.callscreen;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.R;
import com.zalvitra.databinding.CcPrivacyDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.utils.AppUtils;

public class PrivacyDialog extends BottomSheetDialogFragment {

    /**
     * Set only through setListener. When it is null, the action button just dismisses.
     */
    private DismissListener listener;

    private CcPrivacyDialogBinding binding;

    private boolean isDarkModeEnabled = false;

    /**
     * onGranted runs on acceptance only, and the dismiss button closes the sheet without calling
     * it.
     */
    public interface DismissListener {
        void onGranted();
    }

    @Override
    public int getTheme() {
        return R.style.CCBottomSheetDialogTheme;
    }

    public static void showDialog(FragmentActivity activity, @NonNull DismissListener listener) {

        // With no activity, nothing happens and the listener is never called.
        if (activity == null) return;

        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setListener(listener);

        // show this dialog only if
        // read_contact permission has not been granted
        boolean hasPermission = ContextCompat.checkSelfPermission(activity, android.Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED;

        // When permission is already granted, the callback runs synchronously in this call and the
        // new dialog instance is dropped without being shown.
        if (hasPermission) {

            listener.onGranted();

        } else {

            // The tag is null here because the fragment has not been added yet.
            dialog.show(activity.getSupportFragmentManager(), dialog.getTag());
        }
    }

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = CcPrivacyDialogBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read once per view creation, so a change to the flag takes effect the next time the
        // sheet is shown.
        isDarkModeEnabled = ZalviTraApp.isDarkModeEnabled;

        // set visibility
        binding.layoutDark.getRoot().setVisibility(isDarkModeEnabled ? View.VISIBLE : View.GONE);
        binding.layoutLight.getRoot().setVisibility(!isDarkModeEnabled ? View.VISIBLE : View.GONE);

        // The description takes the app name as a format argument.
        if (getActivity() != null) {

            String appName = AppUtils.getApplicationName(getActivity());

            if(isDarkModeEnabled) {
                binding.layoutDark.txtDesc.setText(getString(R.string.cc_privacy_dialog_desc, appName));
            } else {
                binding.layoutLight.txtDesc.setText(getString(R.string.cc_privacy_dialog_desc, appName));
            }
        }

        configureActionButton();
        configureDismissButton();
    }

    /**
     * Both variants get handlers even though only one is visible, so whichever layout shows works.
     */
    private void configureActionButton() {
        binding.layoutDark.action.setOnClickListener(v -> actionClicked());
        binding.layoutLight.action.setOnClickListener(v -> actionClicked());
    }

    private void configureDismissButton() {
        binding.layoutDark.btnDismiss.setOnClickListener(v -> dismissAllowingStateLoss());
        binding.layoutLight.btnDismiss.setOnClickListener(v -> dismissAllowingStateLoss());
    }

    /**
     * The listener runs first and then the sheet closes; dismissAllowingStateLoss still works
     * after the host has saved its state.
     */
    private void actionClicked() {

        if (listener != null) {
            listener.onGranted();
        }
        dismissAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();

        // Changing the window needs a dialog and its window, hence the null checks.
        if (getDialog() != null && getDialog().getWindow() != null) {

            // set background
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            // The width is 90% of the screen, so 1080 px gives 972, and the transparent window
            // background leaves only the layout's own background visible.
            int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.90);
            getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the binding together with the view.
        binding = null;
    }
}
