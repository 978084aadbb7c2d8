package com.valvimex.ui.media;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valvimex.R;

import java.util.HashMap;

/**
 * Actions leaving the media picker: to the camera, or with a picked file to the crop or trim screen.
 */
public class MediaFragmentDirections {
  @NonNull
  public static NavDirections actionMediaFragmentToCameraFragment() {
    return new ActionOnlyNavDirections(R.id.action_mediaFragment_to_cameraFragment);
  }

  @NonNull
  public static ActionMediaFragmentToCropFragment actionMediaFragmentToCropFragment(@NonNull String filePath) {
    return new ActionMediaFragmentToCropFragment(filePath);
  }

  @NonNull
  public static ActionMediaFragmentToTrimFragment actionMediaFragmentToTrimFragment(@NonNull String filePath) {
    return new ActionMediaFragmentToTrimFragment(filePath);
  }

  public static class ActionMediaFragmentToCropFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMediaFragmentToCropFragment(@NonNull String filePath) {
      if (filePath == null) {
        throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filePath", filePath);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("filePath")) {
        String filePath = (String) arguments.get("filePath");
        __outBundle.putString("filePath", filePath);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_mediaFragment_to_cropFragment;
    }
  }

  public static class ActionMediaFragmentToTrimFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionMediaFragmentToTrimFragment(@NonNull String filePath) {
      if (filePath == null) {
        throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filePath", filePath);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("filePath")) {
        String filePath = (String) arguments.get("filePath");
        __outBundle.putString("filePath", filePath);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_mediaFragment_to_trimFragment;
    }
  }
}
