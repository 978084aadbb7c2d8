package com.valvimex.ui.media;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valvimex.R;
import com.valvimex.model.FileType;

import java.util.HashMap;

/**
 * Moves the trimmed video on to the sound screen.
 */
public class TrimFragmentDirections {
  @NonNull
  public static ActionTrimFragmentToAudioFragment actionTrimFragmentToAudioFragment(@NonNull String croppedMedia, @NonNull FileType fileType) {
    return new ActionTrimFragmentToAudioFragment(croppedMedia, fileType);
  }

  public static class ActionTrimFragmentToAudioFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionTrimFragmentToAudioFragment(@NonNull String croppedMedia, @NonNull FileType fileType) {
      if (croppedMedia == null) {
        throw new IllegalArgumentException("Argument \"croppedMedia\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("croppedMedia", croppedMedia);
      if (fileType == null) {
        throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fileType", fileType);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("croppedMedia")) {
        String croppedMedia = (String) arguments.get("croppedMedia");
        __outBundle.putString("croppedMedia", croppedMedia);
      }
      if (arguments.containsKey("fileType")) {
        FileType fileType = (FileType) arguments.get("fileType");
        __outBundle.putSerializable("fileType", fileType);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_trimFragment_to_audioFragment;
    }
  }
}
