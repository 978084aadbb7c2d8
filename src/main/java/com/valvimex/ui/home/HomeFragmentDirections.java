package com.valvimex.ui.home;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.valvimex.R;

import java.util.HashMap;

/**
 * Actions leaving the home screen: to the media picker, and to a sample clip's save/share screen.
 */
public class HomeFragmentDirections {
  @NonNull
  public static NavDirections actionHomeFragmentToMediaFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_mediaFragment);
  }

  @NonNull
  public static ActionHomeFragmentToSaveShareFragment actionHomeFragmentToSaveShareFragment(@NonNull String url) {
    return new ActionHomeFragmentToSaveShareFragment(url);
  }

  public static class ActionHomeFragmentToSaveShareFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionHomeFragmentToSaveShareFragment(@NonNull String url) {
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("url", url);
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("url")) {
        String url = (String) arguments.get("url");
        __outBundle.putString("url", url);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      return R.id.action_homeFragment_to_saveShareFragment;
    }
  }
}
