/*
 * Reads the four values the trim screen needs from a Bundle: audioFilePath, croppedMediaPath,
 * fileType and fileName. These are the keys ActionAudioFragmentToAudioTrimFragment.getArguments
 * writes, so a Bundle from that action passes every check. fromBundle is the only way to build an
 * instance. It checks the keys one after another and throws at the first one that is missing or
 * null, so an instance always holds all four values. Unlike the action classes, equals and
 * hashCode here look only at the values and carry no action id.
 */
package com.valvimex.ui.audio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.valvimex.model.FileType;

import java.io.Serializable;
import java.util.HashMap;

public class AudioTrimFragmentArgs implements NavArgs {
  /**
   * Values are stored as Object under their argument name and cast back in each getter, so a key
   * must always hold the type fromBundle put there.
   */
  private final HashMap arguments = new HashMap();

  private AudioTrimFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static AudioTrimFragmentArgs fromBundle(@NonNull Bundle bundle) {
    AudioTrimFragmentArgs __result = new AudioTrimFragmentArgs();
    // The class loader is set before any read so that a Parcelable or Serializable fileType can be
    // rebuilt from this app's classes.
    bundle.setClassLoader(AudioTrimFragmentArgs.class.getClassLoader());
    // The keys are checked in a fixed order and the first failure throws, so an error message
    // names only the earliest bad argument.
    if (bundle.containsKey("audioFilePath")) {
      String audioFilePath;
      // Bundle.getString returns null both for a stored null and for a value of another type.
      // Either case ends in the non-null error below.
      audioFilePath = bundle.getString("audioFilePath");
      if (audioFilePath == null) {
        throw new IllegalArgumentException("Argument \"audioFilePath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("audioFilePath", audioFilePath);
    } else {
      throw new IllegalArgumentException("Required argument \"audioFilePath\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("croppedMediaPath")) {
      String croppedMediaPath;
      croppedMediaPath = bundle.getString("croppedMediaPath");
      if (croppedMediaPath == null) {
        throw new IllegalArgumentException("Argument \"croppedMediaPath\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("croppedMediaPath", croppedMediaPath);
    } else {
      throw new IllegalArgumentException("Required argument \"croppedMediaPath\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("fileType")) {
      FileType fileType;
      // The check depends only on the type of FileType, not on the bundle value; a Java enum
      // implements Serializable and so passes it.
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
    // fileName is checked last, so a Bundle that lacks both fileType and fileName is reported only
    // for fileType.
    if (bundle.containsKey("fileName")) {
      String fileName;
      fileName = bundle.getString("fileName");
      if (fileName == null) {
        throw new IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("fileName", fileName);
    } else {
      throw new IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @NonNull
  public String getAudioFilePath() {
    return (String) arguments.get("audioFilePath");
  }

  @NonNull
  public String getCroppedMediaPath() {
    return (String) arguments.get("croppedMediaPath");
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public FileType getFileType() {
    return (FileType) arguments.get("fileType");
  }

  @NonNull
  public String getFileName() {
    return (String) arguments.get("fileName");
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    AudioTrimFragmentArgs that = (AudioTrimFragmentArgs) object;
    // Key presence is compared before the values so that a missing key and a key holding null are
    // not counted as equal.
    if (arguments.containsKey("audioFilePath") != that.arguments.containsKey("audioFilePath")) {
      return false;
    }
    if (getAudioFilePath() != null ? !getAudioFilePath().equals(that.getAudioFilePath()) : that.getAudioFilePath() != null) {
      return false;
    }
    if (arguments.containsKey("croppedMediaPath") != that.arguments.containsKey("croppedMediaPath")) {
      return false;
    }
    if (getCroppedMediaPath() != null ? !getCroppedMediaPath().equals(that.getCroppedMediaPath()) : that.getCroppedMediaPath() != null) {
      return false;
    }
    if (arguments.containsKey("fileType") != that.arguments.containsKey("fileType")) {
      return false;
    }
    if (getFileType() != null ? !getFileType().equals(that.getFileType()) : that.getFileType() != null) {
      return false;
    }
    if (arguments.containsKey("fileName") != that.arguments.containsKey("fileName")) {
      return false;
    }
    if (getFileName() != null ? !getFileName().equals(that.getFileName()) : that.getFileName() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    // With a, b, c, d the hashes of the four values in this order, the result is 923521 + 29791a +
    // 961b + 31c + d. Reordering these lines changes every hash.
    result = 31 * result + (getAudioFilePath() != null ? getAudioFilePath().hashCode() : 0);
    result = 31 * result + (getCroppedMediaPath() != null ? getCroppedMediaPath().hashCode() : 0);
    result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
    result = 31 * result + (getFileName() != null ? getFileName().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "AudioTrimFragmentArgs{"
        + "audioFilePath=" + getAudioFilePath()
        + ", croppedMediaPath=" + getCroppedMediaPath()
        + ", fileType=" + getFileType()
        + ", fileName=" + getFileName()
        + "}";
  }
}
