/*
 * Shows one conversation taken from the fragment arguments: a header with its title and icon, a
 * message list kept current from ChatViewModel through ChatAdapter, a reply box, a camera preview
 * toggle and message translation. A reply goes through the conversation's stored SmartReply when
 * there is one; otherwise it is offered as a plain-text share to the conversation's own app.
 * Translation requests from the adapter go either straight to the host HiddenMessengerActivity or
 * to a TranslateDialog, and the dialog calls back into startDownload. The host activity must be a
 * HiddenMessengerActivity. binding is set to null in onDestroyView, so callbacks that may run
 * later check it first.
 */
package com.ixrimex.ui.chat;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;
import com.github.lanvotor.utils.AdUtils;
import com.google.common.util.concurrent.ListenableFuture;
import com.ixrimex.HiddenMessengerActivity;
import com.ixrimex.R;
import com.ixrimex.databinding.HmFragmentChatBinding;
import com.ixrimex.model.AppList;
import com.ixrimex.model.Conversation;
import com.ixrimex.notif.NotificationListener;
import com.ixrimex.ui.chat.alert.TranslateDialog;
import com.ixrimex.utils.HmPref;
import com.ixrimex.utils.Utils;
import com.utils.PermissionUtil;

import java.util.concurrent.ExecutionException;

public class ChatFragment extends Fragment implements TranslateDialog.DownloadListener, ChatAdapter.TranslateListener {
    private final String TAG = "ChatFragment_";
    private HmFragmentChatBinding binding;
    private ChatViewModel chatViewModel;
    private ChatAdapter chatAdapter;
    private ProcessCameraProvider cameraProvider;
    /**
     * Records whether a preview is currently bound; startCamera reads it to decide between
     * starting and stopping.
     */
    private boolean cameraWorking = false;

    public ChatFragment() {


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing this scopes the view model to the fragment, not to the activity.
        chatViewModel = new ViewModelProvider(this).get(ChatViewModel.class);

        binding = HmFragmentChatBinding.inflate(inflater, container, false);
        View root = binding.getRoot();
        binding.back.setOnClickListener(view -> {
            getActivity().onBackPressed();
        });

        chatAdapter = new ChatAdapter();
        chatAdapter.setListener(this);
        binding.chatRecyclerView.setAdapter(chatAdapter);

        Bundle arg = getArguments();
        // The arguments must hold a Conversation under "conversation"; without it the title
        // lookups below throw.
        Conversation conversation = (Conversation) arg.getSerializable("conversation");

        binding.name.setText(conversation.getTitle());
        binding.name.setSelected(true);


        binding.nameShort.setText(Utils.getAbbreviation(conversation.getTitle()));

        // Observing with the view's lifecycle owner ends the observation when the view is
        // destroyed, and each new list replaces the adapter's data.
        chatViewModel.getChatLiveData(conversation.uid).observe(getViewLifecycleOwner(), chatList -> {
            chatAdapter.setData(chatList);

        });

        // Without a large icon the initials are shown over a placeholder image; with one, the
        // initials become INVISIBLE, so they still keep their space.
        boolean showIcon = conversation.getLargeIcon() != null;
        binding.nameShort.setVisibility(showIcon ? View.INVISIBLE : View.VISIBLE);
        Object objImage = showIcon ? conversation.getLargeIcon() : R.drawable.hm_empty_photo_bg_result;
        Glide.with(getContext()).load(objImage).into(binding.icon);

        // Starts disabled because the reply box is empty.
        setSendButtonVisibility(false);
        binding.edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // For example, clearing the box after a send triggers this with length 0, which
                // disables the button again.
                setSendButtonVisibility(charSequence.length() > 0);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        binding.send.setOnClickListener(view -> {
            String answer = binding.edittext.getText().toString();

            // SmartReply objects are looked up by the conversation uid.
            NotificationListener.SmartReply smartReply = NotificationListener.smartReplyLinkedHashMap.get(conversation.uid);
            if (smartReply != null)
                smartReply.sendMessage(getContext(), answer);
            else
            {
                // The app entry only supplies the confirmation dialog's title.
                AppList appList = AppList.findByPackageName(conversation.getPackageName());

                AlertDialog alertDialog = new AlertDialog.Builder(getContext())
                                .setTitle(appList.getName(getContext()))
                                .setMessage(R.string.chat_answer_with_share_text)
                                .setPositiveButton(R.string.chat_answer_with_share_yes, (dialogInterface, i) -> {
                                    Intent sendIntent = new Intent();
                                    sendIntent.setAction(Intent.ACTION_SEND);
                                    sendIntent.setType("text/plain");
                                    // setPackage limits the share to the conversation's own app
                                    // rather than offering a chooser.
                                    sendIntent.setPackage(conversation.getPackageName());
                                    sendIntent.putExtra(Intent.EXTRA_TEXT, answer);
                                    // If the target app cannot be started, the typed text is put
                                    // back into the box so it is not lost.
                                    try {
                                        startActivity(sendIntent);
                                    }catch (Throwable throwable){
                                        // The dialog can outlive the fragment view, so the text is
                                        // put back only while the binding still exists.
                                        if (binding != null) {
                                            binding.edittext.setText(answer);
                                        }
                                    }
                                })
                                .setNegativeButton(R.string.chat_answer_with_share_no, (dialogInterface, i) -> dialogInterface.dismiss())
                                .create();
                alertDialog.show();
            }

            // The box is cleared at once, even before the share dialog is answered; the positive
            // button still sends the text captured in answer.
            binding.edittext.setText("");
        });

        // true shows the translate-dialog button and hides the top-bar progress; false does the
        // opposite, and startDownload and onItemTranslate set it to false.
        getMainActivity().checkVisOfBtnDialog.observe(getViewLifecycleOwner(), aBoolean -> {
            binding.btnDialog.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
            binding.progressTopBar.setVisibility(aBoolean ? View.GONE : View.VISIBLE);
        });

        checkRemoteModel();
        binding.btnDialog.setOnClickListener(view -> openTranslateDialog());
        binding.btnCamera.setOnClickListener(view -> startCamera());


        return root;
    }

    /**
     * Does nothing when the fragment has no activity or is being removed; otherwise shows the
     * dialog with this fragment as its listener.
     */
    private void openTranslateDialog() {
        if (getActivity() == null) {
            return;
        }
        if (isRemoving()) {
            return;
        }
        TranslateDialog dialog = TranslateDialog.newInstance();
        dialog.setListener(this);
        dialog.show(getActivity().getSupportFragmentManager(), dialog.getTag());
    }

    private void checkRemoteModel() {
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().checkModelDownloaded();
    }

    /**
     * Returns null when the fragment is detached; the cast fails under any other host activity.
     */
    private HiddenMessengerActivity getMainActivity() {
        return (HiddenMessengerActivity) getActivity();
    }


    private void setSendButtonVisibility(boolean visible) {
        binding.send.setEnabled(visible);
        // A disabled button is drawn at 0.7 opacity.
        binding.send.setAlpha(visible ? 1f : 0.7f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The preview is bound to the activity's lifecycle, not to this view, so it has to be
        // unbound here or the camera would keep running.
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
        cameraWorking = false;
        binding = null;
    }

    void startCamera() {
        // A running camera is stopped; otherwise it is started
        if (cameraWorking && cameraProvider != null) {
            cameraWorking = false;
            cameraProvider.unbindAll();
            updateCameraView();
            return;
        }

        // The camera-provider work runs inside the callback handed to PermissionUtil together with
        // the CAMERA permission.
        PermissionUtil.checkPermission(getActivity(), () -> {
            final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(getActivity());

            // The listener runs on the main executor so it can touch views, and it exits if the
            // view was destroyed before the provider became ready.
            cameraProviderFuture.addListener(() -> {
                if (binding == null) {
                    return;
                }
                try {
                    cameraProvider = cameraProviderFuture.get();

                    Preview preview = new Preview.Builder()
                            .build();

                    preview.setSurfaceProvider(binding.camView.getSurfaceProvider());
                    // Unbinding first leaves this preview as the only use case bound.
                    cameraProvider.unbindAll();
                    cameraProvider.bindToLifecycle(getMainActivity(), CameraSelector.DEFAULT_BACK_CAMERA, preview);
                    cameraWorking = true;
                    updateCameraView();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }, ContextCompat.getMainExecutor(getActivity()));
        }, new String[]{Manifest.permission.CAMERA});
    }

    /**
     * Switches between the live preview and the background, and shows the matching on or off icon.
     */
    private void updateCameraView() {
        binding.camView.setVisibility(cameraWorking ? View.VISIBLE : View.GONE);
        binding.bg.setVisibility(cameraWorking ? View.GONE : View.VISIBLE);
        binding.btnCamera.setImageResource(cameraWorking ? R.drawable.um_translate_camera_on : R.drawable.um_translate_camera_off);


    }

    @Override
    public void startDownload() {
        if (getMainActivity() == null) {
            return;
        }
        getMainActivity().prepareDownloadModel();
        Toast.makeText(getActivity(), R.string.hm_wait_for, Toast.LENGTH_SHORT).show();
        getMainActivity().setCheckVisOfBtnDialog(false);
    }

    @Override
    public void onItemTranslate(String text, ChatAdapter.TranslateResultListener translateResultListener) {

        // TranslateDialog sets this flag when it loads, so the first long press opens the dialog
        // to choose languages, and later presses translate at once.
        if (HmPref.newInstance(getActivity()).getDialogStatus()) {
            if (!AdUtils.contextValid(getMainActivity())) {
                return;
            }

            getMainActivity().translate(text, translateResultListener);

            // Shows the top-bar progress while the translation runs.
            getMainActivity().setCheckVisOfBtnDialog(false);
        } else {
            openTranslateDialog();
        }

    }
}
