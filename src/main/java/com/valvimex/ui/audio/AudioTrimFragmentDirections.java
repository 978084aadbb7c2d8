/*
 * Builds the navigation request that leaves the trim screen for the result destination, carrying
 * audioFilePath, croppedMedia and fileType. The static factory hands the values to a private
 * constructor, which rejects null and fills a map keyed by argument name. getArguments copies that
 * map into a new Bundle, and getActionId gives the route. The value passed as croppedMedia here is
 * written under the key croppedMedia, while the trim screen's own arguments use the key
 * croppedMediaPath.
 */
package com.valvimex.ui.audio;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valvimex.R;
import com.valvimex.model.FileType;

import java.io.Serializable;
import java.util.HashMap;

public class AudioTrimFragmentDirections {
  /**
   * The argument order is audioFilePath, croppedMedia, fileType. Both Strings come first, so
   * swapping them still compiles.
   */
  @NonNull
  public static ActionAudioTrimFragmentToResultFragment actionAudioTrimFragmentToResultFragment(
      @NonNull String audioFilePath, @NonNull String croppedMedia, @NonNull FileType fileType) {
    return new ActionAudioTrimFragmentToResultFragment(audioFilePath, croppedMedia, fileType);
  }

  public static class ActionAudioTrimFragmentToResultFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAudioTrimFragmentToResultFragment(@NonNull String audioFilePath,
        @NonNull String croppedMedia, @NonNull FileType fileType) {
      if (audioFilePath == null) {
        throw new IllegalArgumentException("Argument \"audioFilePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("audioFilePath", audioFilePath);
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
      // A new Bundle is built on every call. Each containsKey guard passes, because the
      // constructor stores all three keys.
      Bundle __outBundle = new Bundle();
      if (arguments.containsKey("audioFilePath")) {
        String audioFilePath = (String) arguments.get("audioFilePath");
        __outBundle.putString("audioFilePath", audioFilePath);
      }
      if (arguments.containsKey("croppedMedia")) {
        String croppedMedia = (String) arguments.get("croppedMedia");
        __outBundle.putString("croppedMedia", croppedMedia);
      }
      if (arguments.containsKey("fileType")) {
        FileType fileType = (FileType) arguments.get("fileType");
        // Parcelable is preferred, then Serializable, which a Java enum implements. The null case
        // would also take this branch, but the constructor never stores null.
        if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
          __outBundle.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
        } else if (Serializable.class.isAssignableFrom(FileType.class)) {
          __outBundle.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
        } else {
          throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Returns the fixed resource id of the action from the trim screen to the result screen.
      // equals, hashCode and toString also use it.
      return R.id.action_audioTrimFragment_to_resultFragment;
    }

    @NonNull
    public String getAudioFilePath() {
      return (String) arguments.get("audioFilePath");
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
      ActionAudioTrimFragmentToResultFragment that = (ActionAudioTrimFragmentToResultFragment) object;
      if (arguments.containsKey("audioFilePath") != that.arguments.containsKey("audioFilePath")) {
        return false;
      }
      if (getAudioFilePath() != null ? !getAudioFilePath().equals(that.getAudioFilePath()) : that.getAudioFilePath() != null) {
        return false;
      }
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
      // Every instance of this class returns the same id, so after the getClass check this
      // comparison cannot fail by itself.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a, b, c the value hashes, the result is 923521 + 29791a + 961b + 31c + the action id.
      result = 31 * result + (getAudioFilePath() != null ? getAudioFilePath().hashCode() : 0);
      result = 31 * result + (getCroppedMedia() != null ? getCroppedMedia().hashCode() : 0);
      result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed before the values, matching the other action classes.
      return "ActionAudioTrimFragmentToResultFragment(actionId=" + getActionId() + "){"
          + "audioFilePath=" + getAudioFilePath()
          + ", croppedMedia=" + getCroppedMedia()
          + ", fileType=" + getFileType()
          + "}";
    }
  }
}
