package com.valvimex.ui.media;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Arguments of the destination, read back under the keys that the actions leading here write.
 */
public class CropFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private CropFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static CropFragmentArgs fromBundle(@NonNull Bundle bundle) {
    CropFragmentArgs __result = new CropFragmentArgs();
    bundle.setClassLoader(CropFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("filePath")) {
      String filePath = bundle.getString("filePath");
      if (filePath == null) {
        throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("filePath", filePath);
    } else {
      throw new IllegalArgumentException("Required argument \"filePath\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getFilePath() {
    return (String) arguments.get("filePath");
  }
}
