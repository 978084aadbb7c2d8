/*
 * Carries the four values the navigation action
 * R.id.action_galleryAudioFragment_to_audioTrimFragment needs, as a NavDirections object for the
 * Navigation component. A caller gets one only through the static factory, whose private
 * constructor null-checks each argument in turn and stores it in a map. Later, getArguments copies
 * those entries into a fresh Bundle under the same keys. For FileType, getArguments picks
 * putParcelable or putSerializable by what the class implements. Equality, hashing and toString
 * cover all four arguments plus the action id.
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

public class GalleryAudioFragmentDirections {
  /**
   * Parameter order is audio path, cropped-media path, file type, file name; the three strings
   * share a type, so swapping two of them compiles and fails silently.
   */
  @NonNull
  public static ActionGalleryAudioFragmentToAudioTrimFragment actionGalleryAudioFragmentToAudioTrimFragment(
      @NonNull String audioFilePath, @NonNull String croppedMediaPath, @NonNull FileType fileType,
      @NonNull String fileName) {
    return new ActionGalleryAudioFragmentToAudioTrimFragment(audioFilePath, croppedMediaPath, fileType, fileName);
  }

  public static class ActionGalleryAudioFragmentToAudioTrimFragment implements NavDirections {
    /**
     * Written only by the constructor and read by getArguments and the getters; keys match the
     * bundle keys the receiving side reads.
     */
    private final HashMap arguments = new HashMap();

    private ActionGalleryAudioFragmentToAudioTrimFragment(@NonNull String audioFilePath,
        @NonNull String croppedMediaPath, @NonNull FileType fileType, @NonNull String fileName) {
      // Checks run in parameter order, so with several null arguments the exception names the
      // first one; entries already put are discarded along with the half-built object.
      if (audioFilePath == null) {
        throw new IllegalArgumentException("Argument \"audioFilePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("audioFilePath", audioFilePath);
      if (croppedMediaPath == null) {
        throw new IllegalArgumentException("Argument \"croppedMediaPath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("croppedMediaPath", croppedMediaPath);
      if (fileType == null) {
        throw new IllegalArgumentException("Argument \"fileType\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fileType", fileType);
      if (fileName == null) {
        throw new IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fileName", fileName);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changes a caller makes to the returned bundle
      // never reach this object's map.
      Bundle __outArguments = new Bundle();
      // Each containsKey guard is true for every instance, because the constructor always puts all
      // four keys; an absent key would simply leave that entry out of the bundle.
      if (arguments.containsKey("audioFilePath")) {
        String audioFilePath = (String) arguments.get("audioFilePath");
        __outArguments.putString("audioFilePath", audioFilePath);
      }
      if (arguments.containsKey("croppedMediaPath")) {
        String croppedMediaPath = (String) arguments.get("croppedMediaPath");
        __outArguments.putString("croppedMediaPath", croppedMediaPath);
      }
      if (arguments.containsKey("fileType")) {
        FileType fileType = (FileType) arguments.get("fileType");
        // Parcelable is tried first; the null alternative is never taken here because the
        // constructor rejects a null fileType.
        if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
          __outArguments.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
        } else if (Serializable.class.isAssignableFrom(FileType.class)) {
          // Reached only when FileType does not implement Parcelable; the receiving
          // fromBundle-style reader uses Bundle.get, which returns either form unchanged.
          __outArguments.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
        } else {
          // Thrown only if FileType implements neither interface; since the test depends only on
          // the type, it would then fail on every call.
          throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fileName")) {
        String fileName = (String) arguments.get("fileName");
        __outArguments.putString("fileName", fileName);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // The action resource the NavController looks up to find the target destination; it is also
      // folded into equals and hashCode.
      return R.id.action_galleryAudioFragment_to_audioTrimFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getAudioFilePath() {
      return (String) arguments.get("audioFilePath");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCroppedMediaPath() {
      return (String) arguments.get("croppedMediaPath");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FileType getFileType() {
      return (FileType) arguments.get("fileType");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFileName() {
      return (String) arguments.get("fileName");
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
      ActionGalleryAudioFragmentToAudioTrimFragment that = (ActionGalleryAudioFragmentToAudioTrimFragment) object;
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
      // Compared last, after all arguments; two instances of this class always share the same id,
      // so this check never decides the result here.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Same 31-multiplier fold as the field order in toString: audio path, cropped path, type,
      // name, then the action id, so reordering these lines changes every hash.
      result = 31 * result + (getAudioFilePath() != null ? getAudioFilePath().hashCode() : 0);
      result = 31 * result + (getCroppedMediaPath() != null ? getCroppedMediaPath().hashCode() : 0);
      result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
      result = 31 * result + (getFileName() != null ? getFileName().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prints the action id first and then each argument through its getter, so the output
      // matches the values getArguments would write.
      return "ActionGalleryAudioFragmentToAudioTrimFragment(actionId=" + getActionId() + "){"
          + "audioFilePath=" + getAudioFilePath()
          + ", croppedMediaPath=" + getCroppedMediaPath()
          + ", fileType=" + getFileType()
          + ", fileName=" + getFileName()
          + "}";
    }
  }
}
