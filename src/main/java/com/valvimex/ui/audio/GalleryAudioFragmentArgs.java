/*
 * Rebuilds the two navigation arguments a destination receives, a cropped-media string and a
 * FileType, from a Bundle into a map that is filled once and then only read. The constructor is
 * private, so fromBundle is the only way to get an instance. It throws when either key is absent
 * or holds null, so the getters afterwards return non-null values. equals, hashCode and toString
 * all read the same two map entries, so two instances built from bundles with equal values compare
 * equal and hash alike.
 */
package com.valvimex.ui.audio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.valvimex.model.FileType;

import java.io.Serializable;
import java.util.HashMap;

public class GalleryAudioFragmentArgs implements NavArgs {
  /**
   * Keyed by the same strings as the bundle, so each getter's cast matches the type fromBundle put
   * under that key.
   */
  private final HashMap arguments = new HashMap();

  private GalleryAudioFragmentArgs() {
  }

  @NonNull
  @SuppressWarnings("unchecked")
  public static GalleryAudioFragmentArgs fromBundle(@NonNull Bundle bundle) {
    GalleryAudioFragmentArgs __result = new GalleryAudioFragmentArgs();
    // Set before any read, so a Parcelable or Serializable FileType is unmarshalled with this
    // app's class loader rather than the framework default, which may not know FileType.
    bundle.setClassLoader(GalleryAudioFragmentArgs.class.getClassLoader());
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
      // The test depends only on the static type FileType, so it gives the same answer on every
      // call; if FileType were neither Parcelable nor Serializable, every bundle carrying the key
      // would be rejected.
      if (Parcelable.class.isAssignableFrom(FileType.class) || Serializable.class.isAssignableFrom(FileType.class)) {
        // Bundle.get returns the stored value untyped; the cast throws ClassCastException if the
        // key holds an object of another type.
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

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCroppedMedia() {
    return (String) arguments.get("croppedMedia");
  }

  @SuppressWarnings("unchecked")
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
    GalleryAudioFragmentArgs that = (GalleryAudioFragmentArgs) object;
    // Key presence is compared before the values, so an instance holding a key never equals one
    // lacking it.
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
    // Folds each field in with the usual 31 multiplier starting from 1, so field order changes the
    // result; with both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961.
    result = 31 * result + (getCroppedMedia() != null ? getCroppedMedia().hashCode() : 0);
    result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "GalleryAudioFragmentArgs{"
        + "croppedMedia=" + getCroppedMedia()
        + ", fileType=" + getFileType()
        + "}";
  }
}
