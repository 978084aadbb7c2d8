/*
 * Previews one call-screen theme passed in the arguments: a randomly chosen sample caller over the
 * theme's thumbnail, which the downloaded image or looping video replaces each time the fragment
 * resumes. Prev and next cycle and persist the button style id held in yesNoButtonId. After every
 * change, updateUiForSelection re-reads that id and the selection state from preferences. Setting
 * the theme goes through a permission request, possibly a popup, and an interstitial before
 * setColorPhone copies the cached media and stores the choice. Picking a contact skips the popup
 * and interstitial and stores the choice with that number.
 */
package com.zalvitra.ui.callscreen;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.zalvitra.ZalviTraActivity;
import com.zalvitra.ZalviTraApp;
import com.zalvitra.R;
import com.zalvitra.adapter.CallScreenAdapter;
import com.zalvitra.databinding.CcCallscreenFragmentBinding;
import com.zalvitra.model.CallScreen;
import com.zalvitra.util.FileDownloader;
import com.zalvitra.util.PrefHelper;
import com.zalvitra.util.PrefManager;
import com.github.lanvotor.module.ConfigurationWithAds;
import com.github.lanvotor.utils.AdUtils;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.normal.TedPermission;

import java.io.File;
import java.util.List;

public class CallScreenFragment extends Fragment {
    /**
     * Stores the theme under the same "call_screen" key that onCreateView reads back, so the theme
     * object must be Serializable.
     */
    public static Bundle getArgsBundle(CallScreen call_screen) {
        Bundle args = new Bundle();
        args.putSerializable("call_screen", call_screen);
        return args;
    }
    private CallScreen call_screen;
    private int yesNoButtonId;

    private CcCallscreenFragmentBinding binding;
    /**
     * Registered in onCreate because the activity result API only allows registration while the
     * fragment is being created, before it starts.
     */
    private ActivityResultLauncher<Intent> someActivityResultLauncher;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        someActivityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent intent = result.getData();
                        // The picker was launched on phone rows, so the returned uri points at one
                        // phone entry whose name, number and photo columns are read together.
                        Uri contactUri = intent.getData();
                        Cursor cursor = getActivity().getContentResolver().query(contactUri, null, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String nameIndex = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String phoneNumberIndex = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            String image_uri = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));

                            binding.name.setText(nameIndex);

                            if (image_uri != null) {
                                Glide.with(getContext())
                                        .load(Uri.parse(image_uri)).apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                                        .into(binding.avatar);
                            }

                            // Passing true goes straight to setColorPhone for this number, without
                            // the popup and interstitial used by the set button.
                            setAsColorPhone(phoneNumberIndex, call_screen, true);
                        }
                        // Closed whether or not a row was found.
                        if (cursor != null) cursor.close();
                    }
                });
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        binding = CcCallscreenFragmentBinding.inflate(inflater, container, false);

        ConstraintLayout root = binding.getRoot();

        // The dark assets come from the layout, so only the light theme needs these overrides.
        if (!ZalviTraApp.isDarkModeEnabled) {

            // image resource
            binding.back.setImageResource(R.drawable.light_ic_arrow_back);

            // button assets
            binding.btnNo.setBackgroundResource(R.drawable.light_btn_call_end);
            binding.btnPrev.setBackgroundResource(R.drawable.light_ic_previous);
            binding.btnNext.setBackgroundResource(R.drawable.light_ic_next);

            // set as zalvitra
            binding.setAsZalvitra.setBackgroundResource(R.drawable.light_btn_set);
            binding.setAsZalvitra.setTextColor(Color.parseColor("#1E2E27"));

            // select contact
            binding.selectContact.setBackgroundResource(R.drawable.light_btn_assign_contact);
        }

        // A required argument: the fragment expects to be created with getArgsBundle.
        call_screen = (CallScreen) getArguments().getSerializable("call_screen");

        // Math.random is in [0, 1), so multiplying and truncating yields an index from 0 to length
        // - 1; for example, length 4 and 0.8 give 3.
        CallScreenAdapter.FakeCaller caller = CallScreenAdapter.FAKE_CALLERS[(int) (CallScreenAdapter.FAKE_CALLERS.length * Math.random())];
        Glide.with(getContext())
                .load(caller.image).apply(RequestOptions.bitmapTransform(new RoundedCorners(500)))
                .into(binding.avatar);
        binding.name.setText(caller.name);

        Glide.with(getContext())
                .load(call_screen.getThumbnail())
                .into(binding.img);

        // Stays hidden until downloadLiveMediaAndDisplay has a video file to play.
        binding.video.setVisibility(View.GONE);

        updateUiForSelection();

        binding.back.setOnClickListener(v -> Navigation.findNavController(getView()).popBackStack());

        binding.setAsZalvitra.setOnClickListener(v -> {
            // A theme counts as chosen if it is the global choice or is assigned for a contact,
            // and in either case this button clears it.
            boolean isSelected = PrefHelper.isSelected(call_screen) || PrefHelper.isSelectedForUser(getContext(), call_screen);
            if (!isSelected) {

                // No number is passed here, unlike the contact path.
                setAsColorPhone(null, call_screen, false);

            } else {
                PrefHelper.resetSelected(call_screen);
            }

            // Refreshes at once for the reset case. The set case is asynchronous and refreshes
            // again from setColorPhone when it completes.
            updateUiForSelection();
        });

        binding.selectContact.setOnClickListener(v -> {
            // PrivacyDialog calls back at once when contacts permission is already held, and
            // otherwise only after the user accepts its action button.
            PrivacyDialog.showDialog(getActivity(), () -> {
                PermissionListener permissionlistener = new PermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        askContactPick();
                    }

                    @Override
                    public void onPermissionDenied(List<String> deniedPermissions) {
                        // A denial still opens the picker, and the result path then reads whatever
                        // row comes back.
                        askContactPick();
                    }

                    private void askContactPick() {
                        Intent contactPickIntent = new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                        someActivityResultLauncher.launch(contactPickIntent);
                    }

                };

                TedPermission.create()
                        .setPermissionListener(permissionlistener)
                        .setDeniedMessage(R.string.cc_readcontact_permission_reject)
                        .setPermissions(Manifest.permission.READ_CONTACTS)
                        .check();
            });

        });

        return root;
    }

    /**
     * The first element is a drawable for the decline background and the second a raw animation
     * resource for the answer view, which restarts on each call.
     */
    private void changeAnswerButtons() {
        Pair<Integer, Integer> p = CallScreenButtons.getNoYesButtonPair(yesNoButtonId);
        binding.btnNo.setBackgroundResource(p.first);
        binding.btnYes.setAnimation(p.second);
        binding.btnYes.playAnimation();
    }

    private void updateUiForSelection() {

        // Listener callbacks can arrive after the fragment has detached, when there is no context
        // to read preferences with.
        if(getContext() == null) {
            return;
        }

        final boolean isSelectedFromPref = PrefHelper.isSelected(call_screen);
        final boolean isSelectedForUser = PrefHelper.isSelectedForUser(getContext(), call_screen);
        final boolean isSelected = isSelectedForUser || isSelectedFromPref;
        binding.setAsZalvitra.setText(isSelected ? R.string.cc_cancel_color_call : R.string.cc_set_as_color_call);
        binding.setAsZalvitra.setAlpha(isSelected ? .7f : 1f);
        // Hidden only for a per-contact assignment, so a global selection still offers assigning a
        // contact.
        binding.selectContact.setVisibility(isSelectedForUser ? View.GONE : View.VISIBLE);

        // Re-read from preferences, so the screen shows the style saved by setColorPhone or the
        // arrows.
        yesNoButtonId = PrefHelper.getSelectedButtonId(call_screen.getIdForFile());

        changeAnswerButtons();

        // The listeners are replaced on each refresh, so only one pair is attached at a time.
        binding.btnNext.setOnClickListener(
                view -> {

                    // Wraps past the last style: 13 becomes 14 and normalizeId returns 0. Prev
                    // turns 0 into -1, which becomes 13.
                    yesNoButtonId = CallScreenButtons.normalizeId(++yesNoButtonId);

                    // Saved for this theme at once, even when the theme is not selected.
                    PrefHelper.setSelectedButtonId(call_screen, yesNoButtonId);

                    changeAnswerButtons();
                });

        binding.btnPrev.setOnClickListener(
                view -> {

                    yesNoButtonId = CallScreenButtons.normalizeId(--yesNoButtonId);

                    PrefHelper.setSelectedButtonId(call_screen, yesNoButtonId);

                    changeAnswerButtons();
                });
    }

    private void setAsColorPhone(String phoneNumber, CallScreen call_screen, boolean changedContact) {

        // Checked here and again inside the callback, because the callback can run later, once
        // permissions are answered, when the activity may be gone.
        if (!AdUtils.contextValid(getActivity())) return;

        ((ZalviTraActivity) getActivity()).askPermissions(() -> {

            if (!AdUtils.contextValid(getActivity())) return;

            if (changedContact) {

                setColorPhone(getContext(), phoneNumber, call_screen);

            } else {

                ConfigurationWithAds configure = ((ZalviTraActivity) getActivity()).mZalviTraConfigure;

                boolean hasPopupCallback = configure.getHasPopupCallback();
                // The count is incremented in setColorPhone, so this is true after exactly one
                // earlier set, unless something else changes the count.
                boolean isAskingForSecondTime = PrefManager.getSetAsZalviTraCount() == 1;

                Log.d("CallScreenFragmentLog", "setAsColorPhone: isAskingForSecondTime: " + isAskingForSecondTime);

                if (hasPopupCallback && isAskingForSecondTime) {

                    // The value the popup callback receives is ignored, and the flow always
                    // continues to the interstitial and then to setColorPhone.
                    configure.showPopup(getActivity(),
                            b -> {

                                ((ZalviTraActivity) getActivity()).showInters(() ->
                                        setColorPhone(getContext(), phoneNumber, call_screen)
                                );

                            }
                    );

                } else {

                    ((ZalviTraActivity) getActivity()).showInters(() ->
                            setColorPhone(getContext(), phoneNumber, call_screen)
                    );
                }
            }
        });
    }

    private void setColorPhone(Context context, String phoneNumber, CallScreen call_screen) {

        // Callers reach this through permission, popup and interstitial callbacks, so the context
        // may no longer be valid.
        if (!AdUtils.contextValid(context)) return;

        // Counted before the file check, so an attempt with no cached media still raises the count
        // that drives the second-time popup.
        PrefManager.incrementSetAsZalviTraCount();

        File src = call_screen.getCacheFile(context);
        File dist = call_screen.getStorageFile(context);

        // Only a non-empty cached download is copied to storage and recorded. Otherwise nothing is
        // saved and the UI is not refreshed.
        if (src.exists() && src.length() > 0) {

            FileDownloader.copyFile(src, dist);

            PrefHelper.setCallScreen(phoneNumber, call_screen);

            // Normalized again so that the stored id lies in 0..13.
            PrefHelper.setSelectedButtonId(call_screen, CallScreenButtons.normalizeId(yesNoButtonId));

            updateUiForSelection();
        }
    }

    /**
     * Runs on every resume, so returning to the fragment reloads the media and restarts the video.
     */
    private void downloadLiveMediaAndDisplay() {

        if (!AdUtils.contextValid(getContext())) return;

        File file = call_screen.getCacheFile(getContext());

        // The action buttons stay hidden while the media loads and come back only after a
        // successful load.
        binding.selectContact.setVisibility(View.INVISIBLE);
        binding.setAsZalvitra.setVisibility(View.INVISIBLE);

        Consumer<Boolean> completion = done -> {

            // The download can finish after the fragment has detached or started removal, and then
            // nothing is touched, including the loading indicator.
            if (getContext() == null || isRemoving()) return;

            if (done) {

                if (call_screen.isImage()) {

                    Glide.with(getContext())
                            .load(file)
                            .into(binding.img);

                } else if (call_screen.isVideo()) {

                    binding.video.setVisibility(View.VISIBLE);

                    binding.video.setVideoURI(Uri.fromFile(file));

                    binding.video.setOnPreparedListener(mp -> {
                        // Looping is set once the player is prepared, so the preview repeats.
                        mp.setLooping(true);
                    });

                    binding.video.start();
                    binding.video.requestFocus();
                }

                // Follows the same rule as updateUiForSelection: contact assignment is hidden when
                // the theme is already assigned for a contact.
                binding.selectContact.setVisibility(PrefHelper.isSelectedForUser(getContext(), call_screen) ? View.GONE : View.VISIBLE);
                binding.setAsZalvitra.setVisibility(View.VISIBLE);
            }

            // Runs on failure too, so a failed download hides the indicator but leaves the action
            // buttons invisible.
            binding.loading.setVisibility(View.GONE);
        };

        // A cached non-empty file completes synchronously, without the downloader or the loading
        // indicator.
        if (file.exists() && file.length() > 0) {
            completion.accept(true);
        } else {

            new FileDownloader()
                    .pre(() -> binding.loading.setVisibility(View.VISIBLE))
                    .completed(completion)
                    .run(getActivity(), call_screen.getUrl(), file);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        downloadLiveMediaAndDisplay();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The view binding is released with the view, since the fragment can outlive its view on
        // the back stack.
        binding = null;
    }
}
