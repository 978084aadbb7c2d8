/*
 * Turns a navigation argument Bundle into a value object holding three required, non-null
 * arguments for the result screen: an audio file path, a cropped-media string and a FileType.
 * fromBundle is the only way to build an instance; it validates each key in turn and throws on the
 * first one that is absent or null, so a returned object always holds all three. The getters read
 * from a shared map, and equals, hashCode and toString are built on those getters, which makes two
 * instances with equal arguments interchangeable.
 */
package com.valvimex.ui.result;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.valvimex.model.FileType;

import java.io.Serializable;
import java.util.HashMap;

public class ResultFragmentArgs implements NavArgs {
  /**
   * Raw map keyed by argument name; it is filled only in fromBundle and never changed afterwards.
   */
  @SuppressWarnings("unchecked")
  private final HashMap arguments = new HashMap();

  private ResultFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static ResultFragmentArgs fromBundle(@NonNull Bundle bundle) {
    // Private constructor, so instances can't exist with a partly filled map.
    ResultFragmentArgs __result = new ResultFragmentArgs();
    // Sets the app's class loader so that a Parcelable or Serializable FileType stored in the
    // bundle can be resolved when it is read.
    bundle.setClassLoader(ResultFragmentArgs.class.getClassLoader());
    // A key that is present but mapped to null is rejected just like a missing key, and both throw
    // IllegalArgumentException.
    if (bundle.containsKey("audioFilePath")) {
      String audioFilePath;
      audioFilePath = bundle.getString("audioFilePath");
      if (audioFilePath == null) {
        throw new IllegalArgumentException("Argument \"audioFilePath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("audioFilePath", audioFilePath);
    }
    else {
      throw new IllegalArgumentException("Required argument \"audioFilePath\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("croppedMedia")) {
      String croppedMedia;
      croppedMedia = bundle.getString("croppedMedia");
      if (croppedMedia == null) {
        throw new IllegalArgumentException("Argument \"croppedMedia\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("croppedMedia", croppedMedia);
    }
    else {
      throw new IllegalArgumentException("Required argument \"croppedMedia\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fileType")) {
      FileType fileType;
      // Enums are Serializable, so an enum FileType passes this check; the throw is reached only
      // for a type that is none of these.
      if (Parcelable.class.isAssignableFrom(FileType.class) || Serializable.class.isAssignableFrom(FileType.class)) {
        fileType = (FileType) bundle.get("fileType");
      } else {
        throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (fileType == null) {
        throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fileType", fileType);
    }
    else {
      throw new IllegalArgumentException("Required argument \"fileType\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAudioFilePath() {
    // Never null on an instance from fromBundle, since that method stores all three keys with
    // non-null values.
    return (String) arguments.get("audioFilePath");
  }

  @NonNull
  public String getCroppedMedia() {
    return (String) arguments.get("croppedMedia");
  }

  @NonNull
  public FileType getFileType() {
    return (FileType) arguments.get("fileType");
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    ResultFragmentArgs that = (ResultFragmentArgs) object;
    // Compares key presence before the values, so two instances differ if only one of them holds a
    // key, even when both getters return null.
    if (this.arguments.containsKey("audioFilePath") != that.arguments.containsKey("audioFilePath")) {
      return false;
    }
    if (getAudioFilePath() != null ? !getAudioFilePath().equals(that.getAudioFilePath()) : that.getAudioFilePath() != null) {
      return false;
    }
    if (this.arguments.containsKey("croppedMedia") != that.arguments.containsKey("croppedMedia")) {
      return false;
    }
    if (getCroppedMedia() != null ? !getCroppedMedia().equals(that.getCroppedMedia()) : that.getCroppedMedia() != null) {
      return false;
    }
    if (this.arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
      return false;
    }
    if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Standard 31-multiplier fold: for component hash codes a, b and c, the result is 29791 + 961a
    // + 31b + c, with int overflow wrapping.
    int result = 1;
    result = 31 * result + (getAudioFilePath() != null ? getAudioFilePath().hashCode() : 0);
    result = 31 * result + (getCroppedMedia() != null ? getCroppedMedia().hashCode() : 0);
    result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists all three arguments by name in a fixed order, which makes it useful for logging and
    // test failure messages.
    return "ResultFragmentArgs{"
        + "audioFilePath=" + getAudioFilePath()
        + ", croppedMedia=" + getCroppedMedia()
        + ", fileType=" + getFileType()
        + "}";
  }
}
