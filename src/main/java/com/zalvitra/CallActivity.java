/*
 * Shows the call screen above the lock screen, binds its layout to this activity and a
 * CallViewModel, and sends dialpad key presses to the view model's current actions. While the
 * activity is resumed it subscribes to CallManager updates and passes each call to the view model,
 * and onPause disposes that subscription. When the state becomes DISCONNECTED the activity
 * finishes, unless ZalviTraRemoteUtils reports the call-end screen as enabled. Its after-call
 * buttons build intents from the caller's number through createIntentAndStart. Light colors and
 * drawables are applied only when ZalviTraApp.isDarkModeEnabled is false.
 */
package com.zalvitra;

import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import com.zalvitra.adapter.CardsAdapter;
import com.zalvitra.adapter.DialpadNumberAdapter;
import com.zalvitra.databinding.CcCallscreenBinding;
import com.zalvitra.model.Caller;
import com.zalvitra.service.CallManager;
import com.zalvitra.ui.call.CallViewModel;
import com.zalvitra.util.ZalviTraRemoteUtils;
import com.zalvitra.view.GridDividerItemDecoration;
import com.utils.AppUtils;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

public class CallActivity extends AppCompatActivity {

    private CcCallscreenBinding binding;
    public CallViewModel mCallViewModel;

    /**
     * Starts as an empty disposable so onPause can always call dispose. Each onResume replaces it
     * with a new subscription.
     */
    private Disposable updatesDisposable = Disposable.empty();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("TAG4", "onCreate: CallActivity started");
        // On API 27 and later the activity methods are used. Older versions set the matching
        // window flags instead, and these also dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true);
            setTurnScreenOn(true);
        } else {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                    | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        }

        binding = CcCallscreenBinding.inflate(getLayoutInflater());
        binding.setLifecycleOwner(this);
        binding.setActivity(this);
        setContentView(binding.getRoot());
        // The light overrides run only when the static flag is false. Otherwise every view keeps
        // what the inflated layout gave it.
        if(!ZalviTraApp.isDarkModeEnabled){
            binding.getRoot().setBackgroundColor(Color.parseColor("#F6FAFF"));
            binding.layoutAftercall.setBackgroundColor(Color.parseColor("#F6FAFF"));
            binding.btnDialpad.setBackgroundResource(R.drawable.cc_btn_keypad_light);
            binding.btnDialpad2.setBackgroundResource(R.drawable.cc_btn_keypad_light);
            binding.btnMute.setBackgroundResource(R.drawable.cc_btn_mute_light);
            binding.btnSpeaker.setBackgroundResource(R.drawable.cc_btn_speaker_light);
            binding.btnAaCall.setBackgroundResource(R.drawable.light_ic_call);
            binding.btnAaMessage.setBackgroundResource(R.drawable.light_ic_message);
            binding.btnAaAdd.setBackgroundResource(R.drawable.light_ic_assign_contact);

            binding.close.setBackgroundResource(R.drawable.light_ic_close_popup);

            binding.avatarBack.setImageResource(R.drawable.light_img_call_screen);
            binding.avatarBack2.setImageResource(R.drawable.light_call_end_image);
            binding.send.setImageResource(R.drawable.light_ic_send_call_end);
            binding.messagebox.setBackgroundResource(R.drawable.light_call_end_message);

            binding.quickMessage.setHintTextColor(Color.parseColor("#DBDBDB"));
            binding.quickMessage.setTextColor(Color.GRAY);

            binding.name.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.name2.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.status.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.timer.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.timer2.setTextColor(ContextCompat.getColor(this, android.R.color.white));
            binding.gridLayout2.setBackgroundColor(Color.parseColor("#F6FAFF"));
        }
        // A ViewModelProvider scoped to this activity returns the same CallViewModel across
        // configuration changes. The call-end flag is passed in once, here, at creation.
        mCallViewModel = new ViewModelProvider(this).get(CallViewModel.class);
        binding.setCallViewModel(mCallViewModel);
        mCallViewModel.setCallEnd(ZalviTraRemoteUtils.isCallEndScreenEnabled(this));

        DialpadNumberAdapter dialpadNumberAdapter = new DialpadNumberAdapter();
        // getActions() is read at the moment a key is pressed, so presses go to whichever actions
        // the latest update set in onResume.
        dialpadNumberAdapter.setOnClickListener(key -> mCallViewModel.getActions().keyPressed(key));

        binding.numberRecyclerView.setAdapter(dialpadNumberAdapter);

        if(!ZalviTraApp.isDarkModeEnabled) binding.numberRecyclerView.setBackgroundColor(Color.parseColor("#F6FAFF"));

        Drawable divider = ContextCompat.getDrawable(this, ZalviTraApp.isDarkModeEnabled ? R.drawable.cc_numpad_line_divider : R.drawable.cc_numpad_line_divider_light);
        // The cast requires the layout to give the recycler a GridLayoutManager; any other manager
        // throws ClassCastException here.
        GridLayoutManager gridLayoutManager = (GridLayoutManager) binding.numberRecyclerView.getLayoutManager();
        binding.numberRecyclerView.addItemDecoration(new GridDividerItemDecoration(divider, divider, gridLayoutManager.getSpanCount() - 1));
        ZalviTraApp zalviTraApp = ZalviTraApp.getInstance();
        // Stays null when ZalviTraApp.initialize was never called, and the adapter receives that
        // null.
        List<ZalviTraApp.Cards> cardsList = null;
        if (zalviTraApp != null) {
            cardsList = zalviTraApp.getCards();
        }
        // When a card is clicked, the keyguard is asked to dismiss (API 26 and later only), and
        // the card's own Intent gets new-task and clear-task flags. That Intent is started, then
        // this activity finishes and removes its task. The flags are added to the stored Intent
        // object itself.
        CardsAdapter cardsAdapter = new CardsAdapter(cardsList ,cards -> {
            KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                km.requestDismissKeyguard(this, null);
            }

            Intent i = cards.getIntent();
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            AppUtils.makeCustomIntent(i, false, -1);
            startActivity(i);
            finishAndRemoveTask();
        });

        binding.cards.setAdapter(cardsAdapter);
        // On DISCONNECTED the flag is read again rather than taken from setCallEnd. When it is
        // true the activity stays open instead of finishing.
        mCallViewModel.getState().observe(this, status -> {
            if (status == CallManager.Status.DISCONNECTED) {
                if (!ZalviTraRemoteUtils.isCallEndScreenEnabled(this)) {
                   finish();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A fresh subscription is made on every resume, so updates are handled only between
        // onResume and onPause.
        updatesDisposable = CallManager.getInstance(this)
                .updates()
                .subscribe(call -> {
                    // If the view model has no state yet and the first call received is already
                    // DISCONNECTED, the activity finishes without filling the view model.
                    if (mCallViewModel.getState().getValue() == null && CallManager.Status.DISCONNECTED.equals(call.status)) {
                        finish();
                        return;
                    }
                    // The actions are refreshed on every update before the call is applied, so key
                    // presses always use the actions from the most recent update.
                    mCallViewModel.setActions(CallManager.getInstance(this).actions());
                    mCallViewModel.setGsmCall(getApplicationContext(), call);
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d("TAG4", "CallActivity onStart: started");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Disposing here stops updates while the activity is paused; the next onResume subscribes
        // again.
        updatesDisposable.dispose();
    }

    /**
     * Places a call to the caller's number through a tel: URI. If startActivity throws, for
     * example without call permission, createIntentAndStart catches it.
     */
    public void recall() {

        createIntentAndStart((number -> {

            return new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
        }));
    }

    /**
     * Opens the contact insert screen with the caller's number already filled in as the phone
     * field.
     */
    public void addContact() {

        createIntentAndStart((number -> {

            Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
           intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
           return intent;
        }));
    }

    /**
     * Opens an SMS compose screen for the caller's number, with customMessage set as the sms_body
     * extra.
     */
    public void quickMessage(String customMessage) {
        createIntentAndStart((number -> {
            Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number));
            intent.putExtra("sms_body", customMessage);
            return intent;
        }));
    }

    /**
     * Takes the caller from the view model and does nothing when it is null or its number is
     * empty. Otherwise it builds the intent from the number, adds FLAG_ACTIVITY_NEW_TASK, and
     * starts it. Any exception from startActivity, such as no matching activity, is printed and
     * swallowed.
     */
    public void createIntentAndStart(IntentSupplier intentCreator) {
        Caller caller = mCallViewModel.getCaller().getValue();
        if(caller != null && !TextUtils.isEmpty(caller.getNumber())) {

           Intent intent = intentCreator.get(caller.getNumber());
           intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
           try {
               startActivity(intent);
           } catch (Exception e) {
               e.printStackTrace();
           }
         }
    }

    /**
     * Maps the caller's number to the Intent to start. The recall, addContact and quickMessage
     * methods each supply one as a lambda.
     */
    private interface IntentSupplier {
        Intent  get(String number);
    }
}
