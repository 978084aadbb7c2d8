package com.valvimex.ui.result;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the destination, read back under the keys that the actions leading here write.
 */
public class SaveShareFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private SaveShareFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static SaveShareFragmentArgs fromBundle(@NonNull Bundle bundle) {
    SaveShareFragmentArgs __result = new SaveShareFragmentArgs();
    bundle.setClassLoader(SaveShareFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("url")) {
      String url = bundle.getString("url");
      if (url == null) {
        throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("url", url);
    } else {
      throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getUrl() {
    return (String) arguments.get("url");
  }
}
