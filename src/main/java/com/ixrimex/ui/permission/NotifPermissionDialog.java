/*
 * Shows a bottom sheet that keeps the host activity unusable until the notification listener
 * permission is granted. The static helper opens the sheet only when NotificationUtils reports
 * that the permission is missing. The sheet's button sends the user to the system listener
 * settings, and each onResume checks again and closes the sheet once the permission has been
 * granted. Dismissing or cancelling while the permission is still missing finishes the whole
 * activity instead of closing only the sheet.
 */
package com.ixrimex.ui.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.navigation.Navigation;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrimex.HiddenMessengerActivity;
import com.ixrimex.R;
import com.ixrimex.databinding.HmFragmentNotifPermissionBinding;
import com.belnerel.NotificationUtils;

public class NotifPermissionDialog extends BottomSheetDialogFragment {

    private HmFragmentNotifPermissionBinding binding;

    public static void showIfPermissionNotGranted(View view) {
        if (NotificationUtils.isPermissionGranted(view.getContext())) {
            return;
        }
        // Posting delays navigation until the view is attached, so findNavController can find the
        // NavController through the view hierarchy.
        view.post(() -> Navigation.findNavController(view).navigate(R.id.hmNotifPermissionDialog));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.HmBottomSheetDialogTheme);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HmFragmentNotifPermissionBinding.inflate(inflater, container, false);
        // The button does nothing if the permission is already granted. Otherwise, when the host
        // is HiddenMessengerActivity, it calls showOnResumeAdCase(false) before leaving for the
        // system settings.
        binding.action.setOnClickListener(view -> {
            if (NotificationUtils.isPermissionGranted(getContext())) return;
            if (getActivity() instanceof HiddenMessengerActivity) {
                ((HiddenMessengerActivity) getActivity()).showOnResumeAdCase(false);
            }
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
        });
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from the settings screen runs onResume, which is where a newly granted
        // permission closes the sheet.
        if (NotificationUtils.isPermissionGranted(getContext())) {
            dismiss();
        }
    }

    @Override
    public void dismiss() {
        // dismiss closes only the sheet when the permission is granted or there is no activity;
        // otherwise it finishes the activity, and this also applies to the call from onResume.
        if (NotificationUtils.isPermissionGranted(getContext()) || getActivity() == null) {
            super.dismiss();
        } else getActivity().finish();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling with back or an outside tap while the permission is missing also ends the
        // activity.
        if (!NotificationUtils.isPermissionGranted(getContext()) && getActivity() != null) {
            getActivity().finish();
        }
    }
}
