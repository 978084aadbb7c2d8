/*
 * Reads the two values an audio screen receives, croppedMedia and fileType, out of a Bundle and
 * keeps them in a private map behind typed getters. The constructor is private, so fromBundle is
 * the only way to get an instance. fromBundle throws unless both keys are present and non-null, so
 * the getters of an instance never return null. equals, hashCode and toString all read through
 * those getters.
 */
package com.valvimex.ui.audio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.valvimex.model.FileType;

import java.io.Serializable;
import java.util.HashMap;

public class AudioFragmentArgs implements NavArgs {
  /**
   * Values are stored as Object under their argument name and cast back in each getter, so a key
   * must always hold the type fromBundle put there.
   */
  private final HashMap arguments = new HashMap();

  private AudioFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AudioFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AudioFragmentArgs __result = new AudioFragmentArgs();
    // The class loader is set before any read so that a Parcelable or Serializable fileType can be
    // rebuilt from this app's classes.
    bundle.setClassLoader(AudioFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("croppedMedia")) {
      String croppedMedia;
      croppedMedia = bundle.getString("croppedMedia");
      if (croppedMedia == null) {
        throw new IllegalArgumentException("Argument \"croppedMedia\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("croppedMedia", croppedMedia);
    } else {
      throw new IllegalArgumentException("Required argument \"croppedMedia\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fileType")) {
      FileType fileType;
      // The check depends only on the type, not on the stored value; a Java enum implements
      // Serializable and so passes it.
      if (Parcelable.class.isAssignableFrom(FileType.class) || Serializable.class.isAssignableFrom(FileType.class)) {
        // bundle.get returns whatever is stored under the key, so a value of another type fails
        // this cast with ClassCastException, not IllegalArgumentException.
        fileType = (FileType) bundle.get("fileType");
      } else {
        throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (fileType == null) {
        throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fileType", fileType);
    } else {
      throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getCroppedMedia() {
    return (String) arguments.get("croppedMedia");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FileType getFileType() {
    return (FileType) arguments.get("fileType");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AudioFragmentArgs that = (AudioFragmentArgs) object;
    // Key presence is compared before the values so that a missing key and a key holding null are
    // not counted as equal.
    if (arguments.containsKey("croppedMedia") != that.arguments.containsKey("croppedMedia")) {
      return false;
    }
    if (getCroppedMedia() != null ? !getCroppedMedia().equals(that.getCroppedMedia()) : that.getCroppedMedia() != null) {
      return false;
    }
    if (arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
      return false;
    }
    if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a and b the hashes of the two values, the result is 31 * (31 + a) + b = 961 + 31a + b.
    result = 31 * result + (getCroppedMedia() != null ? getCroppedMedia().hashCode() : 0);
    result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AudioFragmentArgs{"
        + "croppedMedia=" + getCroppedMedia()
        + ", fileType=" + getFileType()
        + "}";
  }
}
