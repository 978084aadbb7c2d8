/*
 * Lets the user choose a source and a target language from TranslateUtil.getCountries, preselected
 * from the positions stored in LngPref. The download button saves both choices, tells the
 * DownloadListener, then closes the dialog. Loading the lists also sets the dialog-status flag in
 * HmPref, which ChatFragment uses to translate directly from then on.
 */
package com.ixrimex.ui.chat.alert;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixrimex.databinding.HmDialogTranslateBinding;
import com.ixrimex.ui.chat.alert.translate.TranslateUtil;
import com.ixrimex.utils.HmPref;
import com.raltevo.db.LngPref;

public class TranslateDialog extends DialogFragment {
    private HmDialogTranslateBinding binding;
    /**
     * -1 means the spinner was not changed while this dialog was open; on download the stored
     * position is then kept.
     */
    private int srcIndex = -1;
    private int targetIndex = -1;
    private DownloadListener listener;

    public static TranslateDialog newInstance() {
        return new TranslateDialog();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = HmDialogTranslateBinding.inflate(inflater, container, false);

        loadSpinner();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    private void loadSpinner() {
        if (getActivity() == null) {
            return;
        }
        HmPref hmPref = HmPref.newInstance(getActivity());

        LngPref lngPref = LngPref.instance(getActivity());

        // The flag is saved as soon as the lists load, before the user presses download.
        hmPref.saveDialogStatus(true);
        int inputLngPos = lngPref.rememberInputLng();
        binding.srcSpinner.setItems(TranslateUtil.getCountries(getActivity()));
        binding.targetSpinner.setItems(TranslateUtil.getCountries(getActivity()));

        binding.srcSpinner.selectItemByIndex(inputLngPos);
        binding.targetSpinner.selectItemByIndex(lngPref.rememberOutputLng());

        binding.srcSpinner.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            srcIndex = newIndex;
        });
        binding.targetSpinner.setOnSpinnerItemSelectedListener((oldIndex, oldItem, newIndex, newItem) -> {
            targetIndex = newIndex;
        });

        binding.btnDownload.setOnClickListener(view -> {

            // For example, if only the target spinner moved to index 3, the input position is
            // rewritten with its stored value and the output position becomes 3.
            lngPref.setInputLngPosition(srcIndex == -1 ? lngPref.rememberInputLng() : srcIndex);
            lngPref.setOutputLngPosition(targetIndex == -1 ? lngPref.rememberOutputLng() : targetIndex);
            if (listener != null) {
                listener.startDownload();
            }
            // The dialog closes even when no listener is set.
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window only exists once the dialog has started; a transparent background leaves just
        // the inflated layout visible.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    public interface DownloadListener {
        void startDownload();
    }
}
