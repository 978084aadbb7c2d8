package com.ixrimex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.github.lanvotor.utils.AdUtils;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixrimex.databinding.HmActivityHiddenMessengerBinding;
import com.ixrimex.ui.chat.ChatAdapter;
import com.ixrimex.utils.HmPref;
import com.raltevo.ITranslator;

/**
 * Hosts the navigation graph and receives the translator's callbacks. Every outcome of a download
 * or translation sets checkVisOfBtnDialog back to true. The exceptions are translateFailed and
 * downloadCancelled, which return early once the context is no longer valid.
 */
public class HiddenMessengerActivity extends AppCompatActivity implements ITranslator.TranslateListener {
    /**
     * Starts as true, so observers see true until checkModelDownloaded reports an unfinished or
     * failed download.
     */
    public MutableLiveData<Boolean> checkVisOfBtnDialog = new MutableLiveData<>(true);
    private Task<Void> downloadTask;
    private ChatAdapter.TranslateResultListener resultListener;
    private ITranslator translator;
    private HmActivityHiddenMessengerBinding binding;
    private HiddenMessengerConfigure mHiddenMessengerConfigure;

    public void setCheckVisOfBtnDialog(boolean b) {
        // LiveData.setValue must run on the main thread, so every caller and translator callback
        // that reaches it has to be on that thread.
        checkVisOfBtnDialog.setValue(b);
    }

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, HiddenMessengerActivity.class);
        activity.startActivity(intent);
    }

    public void showOnResumeAdCase(boolean show) {
        if (mHiddenMessengerConfigure != null) {
            mHiddenMessengerConfigure.showOnResume(show);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showOnResumeAdCase(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is absent, and showOnResumeAdCase then does nothing. An extra of
        // another type fails this cast.
        mHiddenMessengerConfigure = (HiddenMessengerConfigure) getIntent().getSerializableExtra("HIDDEN_MESSENGER_CONFIGURE");

        binding = HmActivityHiddenMessengerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        HmPref pref = HmPref.newInstance(this);

        translator = ITranslator.instance(this, this);

        NavController navController = getNavController();
        // Skips the tutorial once its status is stored, but only while the tutorial is the current
        // destination, so the navigate action is valid.
        if (pref.getTutStatus() && checkDestination(R.id.hmTutFragment)) {
            navController.navigate(R.id.action_hmTutFragment_to_hmHomeFragment);
        }
    }

    public void prepareDownloadModel() {
        downloadTask = translator.downloadDictionaries();
    }

    public void translate(String message, ChatAdapter.TranslateResultListener resultListener) {
        // Only one listener is held. A later call replaces it, and translateSuccess reports to
        // whichever listener is stored when it arrives.
        translator.prepareTranslation(message, null, null);
        this.resultListener = resultListener;
    }

    public void checkModelDownloaded() {
        // No download has been started, so this counts as visible rather than pending.
        if (downloadTask == null) {
            setCheckVisOfBtnDialog(true);
            return;
        }
        // False while the task is still running, and also when it finished with a failure.
        setCheckVisOfBtnDialog(downloadTask.isComplete() && downloadTask.isSuccessful());
    }

    @Override
    public void onBackPressed() {
        // On the home destination, back closes the activity instead of popping the back stack.
        if (checkDestination(R.id.hmHomeFragment))
            finish();
        else super.onBackPressed();
    }

    public NavController getNavController() {
        return Navigation.findNavController(this, R.id.hm_nav_host_fragment);
    }

    public boolean checkDestination(int id) {
        NavController navController = getNavController();

        // A null current destination never matches any id.
        return (navController.getCurrentDestination() != null && navController.getCurrentDestination().getId() == id);
    }

    @Override
    public void downloadFailed() {
        Toast.makeText(this, getString(R.string.utils_error), Toast.LENGTH_SHORT).show();
        setCheckVisOfBtnDialog(true);
    }

    @Override
    public void translateFailed(@Nullable String message) {
        if (!AdUtils.contextValid(this))
            return;
        Toast.makeText(this, R.string.hm_translation_error, Toast.LENGTH_SHORT).show();
        setCheckVisOfBtnDialog(true);

        if (message != null)
            FirebaseAnalytics.getInstance(this).logEvent("tf" + "_" + message, null);
    }

    @Override
    public void translateSuccess(String translated) {
        // Empty or null results are dropped, but the flag is still reset below.
        if (resultListener != null && !TextUtils.isEmpty(translated))
            resultListener.onResult(translated);
        setCheckVisOfBtnDialog(true);
    }

    @Override
    public void downloadSuccess() {
        setCheckVisOfBtnDialog(true);
    }

    @Override
    public void downloadCancelled() {
        if (!AdUtils.contextValid(this))
            return;
        Toast.makeText(this, R.string.hm_model_dwonload_canceled, Toast.LENGTH_SHORT).show();
        setCheckVisOfBtnDialog(true);
    }
}
