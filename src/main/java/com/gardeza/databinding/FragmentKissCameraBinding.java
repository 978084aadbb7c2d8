/*
 * Binds the fragment_kiss_camera layout, rooted at a ConstraintLayout, to six typed views: a
 * CameraX PreviewView, a GraphicOverlay, an image, a RelativeLayout and two text views. inflate
 * builds the tree and bind resolves each id in turn. bind returns the binding only when all six
 * are present; otherwise it throws with the name of the first missing id.
 */
package com.gardeza.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.gardeza.R;
import com.gardeza.view.GraphicOverlay;

public final class FragmentKissCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's GraphicOverlay class. The view with this id must be that class or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay graphicOverlay;

  @NonNull
  public final ImageView imageKiss;

  @NonNull
  public final RelativeLayout layoutText;

  /**
   * The PreviewView is looked up by id like any other child; the binding holds only the reference.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView textKissDetected;

  @NonNull
  public final TextView textSecond;

  private FragmentKissCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay graphicOverlay, @NonNull ImageView imageKiss,
      @NonNull RelativeLayout layoutText, @NonNull PreviewView previewView,
      @NonNull TextView textKissDetected, @NonNull TextView textSecond) {
    this.rootView = rootView;
    this.graphicOverlay = graphicOverlay;
    this.imageKiss = imageKiss;
    this.layoutText = layoutText;
    this.previewView = previewView;
    this.textKissDetected = textKissDetected;
    this.textSecond = textSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Always inflates detached and then adds the root to parent only on request. parent must be
   * non-null when attachToParent is true.
   */
  @NonNull
  public static FragmentKissCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_kiss_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentKissCameraBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search makes the exception name the first absent view. If
    // preview_view is missing, graphic_overlay, image_kiss and layout_text are found, and the
    // lookups stop at preview_view.
    missingId: {
      id = R.id.graphic_overlay;
      GraphicOverlay graphicOverlay = ViewBindings.findChildViewById(rootView, id);
      if (graphicOverlay == null) {
        break missingId;
      }

      id = R.id.image_kiss;
      ImageView imageKiss = ViewBindings.findChildViewById(rootView, id);
      if (imageKiss == null) {
        break missingId;
      }

      id = R.id.layout_text;
      RelativeLayout layoutText = ViewBindings.findChildViewById(rootView, id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.preview_view;
      PreviewView previewView = ViewBindings.findChildViewById(rootView, id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.text_kiss_detected;
      TextView textKissDetected = ViewBindings.findChildViewById(rootView, id);
      if (textKissDetected == null) {
        break missingId;
      }

      id = R.id.text_second;
      TextView textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new FragmentKissCameraBinding((ConstraintLayout) rootView, graphicOverlay, imageKiss,
          layoutText, previewView, textKissDetected, textSecond);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
