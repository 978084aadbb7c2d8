/*
 * Builds the navigation requests that leave the audio screen: one towards the trim destination
 * carrying four values, and one towards the gallery destination carrying two. Each static factory
 * hands its values to a private constructor, which rejects null and fills a map keyed by argument
 * name. The navigation component then reads getActionId for the route and getArguments for a
 * Bundle copied from that map. The trim action writes the same four keys that
 * AudioTrimFragmentArgs.fromBundle requires. If a key is renamed on one side only, the receiving
 * side throws for a missing argument.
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

public class AudioFragmentDirections {
  /**
   * The argument order is audioFilePath, croppedMediaPath, fileType, fileName. Three of them are
   * Strings, so swapping two String arguments still compiles.
   */
  @NonNull
  public static ActionAudioFragmentToAudioTrimFragment actionAudioFragmentToAudioTrimFragment(
      @NonNull String audioFilePath, @NonNull String croppedMediaPath, @NonNull FileType fileType,
      @NonNull String fileName) {
    return new ActionAudioFragmentToAudioTrimFragment(audioFilePath, croppedMediaPath, fileType, fileName);
  }

  @NonNull
  public static ActionAudioFragmentToGalleryAudioFragment actionAudioFragmentToGalleryAudioFragment(
      @NonNull String croppedMedia, @NonNull FileType fileType) {
    return new ActionAudioFragmentToGalleryAudioFragment(croppedMedia, fileType);
  }

  /**
   * Holds the values for the move to the trim destination. Its constructor is private, so
   * instances come only from the factory above.
   */
  public static class ActionAudioFragmentToAudioTrimFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAudioFragmentToAudioTrimFragment(@NonNull String audioFilePath,
        @NonNull String croppedMediaPath, @NonNull FileType fileType, @NonNull String fileName) {
      // Nulls are rejected here because @NonNull only informs tools and does not stop a null at
      // run time. The checks run in parameter order and stop at the first null.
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

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // A new Bundle is built on every call, so changing a returned Bundle does not touch this
      // object's map.
      Bundle __outBundle = new Bundle();
      // This guard and the ones after it always pass here, because the constructor stores all four
      // keys.
      if (arguments.containsKey("audioFilePath")) {
        String audioFilePath = (String) arguments.get("audioFilePath");
        __outBundle.putString("audioFilePath", audioFilePath);
      }
      if (arguments.containsKey("croppedMediaPath")) {
        String croppedMediaPath = (String) arguments.get("croppedMediaPath");
        __outBundle.putString("croppedMediaPath", croppedMediaPath);
      }
      if (arguments.containsKey("fileType")) {
        FileType fileType = (FileType) arguments.get("fileType");
        // Parcelable is preferred. A Java enum implements Serializable but not Parcelable, so an
        // enum type would go to putSerializable. A null value would also take this branch, but the
        // constructor never stores null.
        if (Parcelable.class.isAssignableFrom(FileType.class) || fileType == null) {
          __outBundle.putParcelable("fileType", (Parcelable) Parcelable.class.cast(fileType));
        } else if (Serializable.class.isAssignableFrom(FileType.class)) {
          __outBundle.putSerializable("fileType", (Serializable) Serializable.class.cast(fileType));
        } else {
          throw new UnsupportedOperationException(FileType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("fileName")) {
        String fileName = (String) arguments.get("fileName");
        __outBundle.putString("fileName", fileName);
      }
      return __outBundle;
    }

    @Override
    public int getActionId() {
      // Returns the fixed resource id of the action from the audio screen to the trim screen.
      // equals, hashCode and toString also use it.
      return R.id.action_audioFragment_to_audioTrimFragment;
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
      ActionAudioFragmentToAudioTrimFragment that = (ActionAudioFragmentToAudioTrimFragment) object;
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
      result = 31 * result + (getAudioFilePath() != null ? getAudioFilePath().hashCode() : 0);
      result = 31 * result + (getCroppedMediaPath() != null ? getCroppedMediaPath().hashCode() : 0);
      result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
      result = 31 * result + (getFileName() != null ? getFileName().hashCode() : 0);
      // The id is added last: with a, b, c, d the value hashes, the result is 923521 + 29791a +
      // 961b + 31c + d, then times 31 plus the id.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionAudioFragmentToAudioTrimFragment(actionId=" + getActionId() + "){"
          + "audioFilePath=" + getAudioFilePath()
          + ", croppedMediaPath=" + getCroppedMediaPath()
          + ", fileType=" + getFileType()
          + ", fileName=" + getFileName()
          + "}";
    }
  }

  /**
   * Holds the values for the move to the gallery destination. It writes the same two keys,
   * croppedMedia and fileType, that AudioFragmentArgs.fromBundle reads.
   */
  public static class ActionAudioFragmentToGalleryAudioFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionAudioFragmentToGalleryAudioFragment(@NonNull String croppedMedia,
        @NonNull FileType fileType) {
      // As in the trim action, a null throws here, before any request object exists to be
      // navigated with.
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
      Bundle __outBundle = new Bundle();
      // Only these two keys are written, so the Bundle holds exactly croppedMedia and fileType.
      if (arguments.containsKey("croppedMedia")) {
        String croppedMedia = (String) arguments.get("croppedMedia");
        __outBundle.putString("croppedMedia", croppedMedia);
      }
      if (arguments.containsKey("fileType")) {
        FileType fileType = (FileType) arguments.get("fileType");
        // The value is stored the same way as in the trim action: putParcelable when FileType is
        // Parcelable, otherwise putSerializable, and otherwise an exception.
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
      // Returns the fixed resource id of the action from the audio screen to the gallery screen,
      // which is what separates this route from the trim one.
      return R.id.action_audioFragment_to_galleryAudioFragment;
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
      ActionAudioFragmentToGalleryAudioFragment that = (ActionAudioFragmentToGalleryAudioFragment) object;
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
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With a and b the value hashes, the result is 29791 + 961a + 31b + the action id.
      result = 31 * result + (getCroppedMedia() != null ? getCroppedMedia().hashCode() : 0);
      result = 31 * result + (getFileType() != null ? getFileType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed before the values, so log lines show which route a request took.
      return "ActionAudioFragmentToGalleryAudioFragment(actionId=" + getActionId() + "){"
          + "croppedMedia=" + getCroppedMedia()
          + ", fileType=" + getFileType()
          + "}";
    }
  }
}
