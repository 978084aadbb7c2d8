/*
 * Shows a bottom sheet that sends the user to system settings. It inflates dark and light copies
 * of the same layout and shows only the one that matches the app-wide dark mode flag, read when
 * the view is created. The close button in either copy dismisses the sheet. The action button in
 * either copy opens the settings screen and then dismisses.
 */
package com.zalvitra.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zalvitra.ZalviTraApp;
import com.zalvitra.databinding.CcPermissionDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Both dark and light layouts are inflated. Only the one matching ZalviTraApp.isDarkModeEnabled
 * at view creation is shown, so both copies need listeners wired.
 */
public class DialerPermissionDialog extends BottomSheetDialogFragment {

    /**
     * Holds the global flag as read in onCreateView, so a later change to that flag does not swap
     * the visible copy until the view is recreated.
     */
    private boolean isDarkModeEnabled = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        CcPermissionDialogBinding binding = CcPermissionDialogBinding.inflate(inflater , container, false);
        isDarkModeEnabled = ZalviTraApp.isDarkModeEnabled;
        binding.ccPermissionDialogDark.getRoot().setVisibility(isDarkModeEnabled ? View.VISIBLE : View.GONE);
        binding.ccPermissionDialogLight.getRoot().setVisibility(isDarkModeEnabled ? View.GONE : View.VISIBLE);

        binding.ccPermissionDialogDark.close.setOnClickListener(v -> dismiss());
        binding.ccPermissionDialogLight.close.setOnClickListener(v -> dismiss());

        binding.ccPermissionDialogDark.action.setOnClickListener(v -> configureActionClick());
        binding.ccPermissionDialogLight.action.setOnClickListener(v -> configureActionClick());

        return binding.getRoot();
    }

    private void configureActionClick(){
        // Open the default apps settings, or this app's details page on older versions
        Intent intent;

        // From API 24 the default apps screen is opened. Earlier versions open this app's details
        // page instead, addressed by a package URI built from the context's package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent = new Intent(Settings.ACTION_MANAGE_DEFAULT_APPS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", getContext().getPackageName(), null);
            intent.setData(uri);
        }

        // Dismiss runs right after the start request, so the sheet is already gone when the user
        // comes back from settings.
        startActivity(intent);
        dismiss();
    }
}
