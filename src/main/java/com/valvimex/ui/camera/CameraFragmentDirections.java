/*
 * Builds NavDirections objects for the two navigation actions that leave this screen, one toward a
 * trim destination and one toward a crop destination. Both take a single non-null file path. Each
 * action class stores that path in a map at construction. getArguments copies it into a fresh
 * Bundle under the key "filePath". The two classes differ only in the action resource each returns
 * from getActionId, which both also fold into equality and hashing.
 */
package com.valvimex.ui.camera;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.valvimex.R;

import java.util.HashMap;

public class CameraFragmentDirections {
  /**
   * Factory for the trim action; the constructor throws IllegalArgumentException if filePath is
   * null.
   */
  @NonNull
  public static ActionCameraFragmentToTrimFragment actionCameraFragmentToTrimFragment(
      @NonNull String filePath) {
    return new ActionCameraFragmentToTrimFragment(filePath);
  }

  /**
   * Factory for the crop action; it takes the same single argument as the trim factory and
   * performs the same null check.
   */
  @NonNull
  public static ActionCameraFragmentToCropFragment actionCameraFragmentToCropFragment(
      @NonNull String filePath) {
    return new ActionCameraFragmentToCropFragment(filePath);
  }

  public static class ActionCameraFragmentToTrimFragment implements NavDirections {
    /**
     * Holds only the "filePath" entry, put once by the constructor and read by getArguments and
     * getFilePath.
     */
    private final HashMap arguments = new HashMap();

    private ActionCameraFragmentToTrimFragment(@NonNull String filePath) {
      if (filePath == null) {
        throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("filePath", filePath);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      // A new Bundle per call, so a caller that edits the returned bundle leaves this object
      // unchanged.
      Bundle __outArguments = new Bundle();
      // Always true, since the constructor rejects null and always stores the path.
      if (arguments.containsKey("filePath")) {
        String filePath = (String) arguments.get("filePath");
        __outArguments.putString("filePath", filePath);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // Resource id the NavController resolves to the trim destination; it is also mixed into
      // equals and hashCode.
      return R.id.action_cameraFragment_to_trimFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilePath() {
      return (String) arguments.get("filePath");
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
      ActionCameraFragmentToTrimFragment that = (ActionCameraFragmentToTrimFragment) object;
      // Presence of the key is compared first, then the value, so only an equal path makes two
      // trim actions equal.
      if (arguments.containsKey("filePath") != that.arguments.containsKey("filePath")) {
        return false;
      }
      if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null) {
        return false;
      }
      // Both operands come from the same class here, so this comparison always passes once the
      // paths match.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Starts at 1 and folds in the path and then the action id with multiplier 31; a trim and a
      // crop action for the same path therefore usually hash differently because their ids differ.
      result = 31 * result + (getFilePath() != null ? getFilePath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionCameraFragmentToTrimFragment(actionId=" + getActionId() + "){"
          + "filePath=" + getFilePath()
          + "}";
    }
  }

  public static class ActionCameraFragmentToCropFragment implements NavDirections {
    /**
     * Same single-entry map as the trim action, written once by the constructor.
     */
    private final HashMap arguments = new HashMap();

    private ActionCameraFragmentToCropFragment(@NonNull String filePath) {
      if (filePath == null) {
        throw new IllegalArgumentException("Argument \"filePath\" is marked as non-null but was passed a null value.");
      }
      // The key string must match the one getArguments and getFilePath use, or the path would be
      // written under one key and read as null under the other.
      this.arguments.put("filePath", filePath);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __outArguments = new Bundle();
      if (arguments.containsKey("filePath")) {
        String filePath = (String) arguments.get("filePath");
        __outArguments.putString("filePath", filePath);
      }
      return __outArguments;
    }

    @Override
    public int getActionId() {
      // The only member that differs from the trim action; it selects the crop destination when
      // the NavController navigates.
      return R.id.action_cameraFragment_to_cropFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getFilePath() {
      return (String) arguments.get("filePath");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // getClass rather than instanceof, so a crop action never equals a trim action even for the
      // same path.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionCameraFragmentToCropFragment that = (ActionCameraFragmentToCropFragment) object;
      if (arguments.containsKey("filePath") != that.arguments.containsKey("filePath")) {
        return false;
      }
      if (getFilePath() != null ? !getFilePath().equals(that.getFilePath()) : that.getFilePath() != null) {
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
      // Same fold as the trim action; the distinct action id separates the two classes' hashes for
      // identical paths.
      result = 31 * result + (getFilePath() != null ? getFilePath().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // The action id is printed before the path, giving a different text from the trim action
      // even for the same path.
      return "ActionCameraFragmentToCropFragment(actionId=" + getActionId() + "){"
          + "filePath=" + getFilePath()
          + "}";
    }
  }
}
