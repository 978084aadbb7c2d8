/*
 * Holds a ConstraintLayout root and its four required children, two LinearLayout and two
 * LinearLayoutCompat views, found by id. With no inflate methods, it is created only by bind on an
 * existing view, as EsActivityEmojiSoundsBinding.bind does for its content.
 */
package com.valvimex.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvimex.R;

public final class EsContentMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomBanner;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final LinearLayout topBanner;

  @NonNull
  public final LinearLayoutCompat topContainer;

  private EsContentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomBanner, @NonNull LinearLayoutCompat bottomContainer,
      @NonNull LinearLayout topBanner, @NonNull LinearLayoutCompat topContainer) {
    this.rootView = rootView;
    this.bottomBanner = bottomBanner;
    this.bottomContainer = bottomContainer;
    this.topBanner = topBanner;
    this.topContainer = topContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Checks bottomBanner, bottomContainer, topBanner, then topContainer. The first lookup that
   * returns null breaks out with id set to that view's id, which is turned into its resource name
   * for the NullPointerException message.
   */
  @NonNull
  public static EsContentMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomBanner;
      LinearLayout bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottomContainer;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.topBanner;
      LinearLayout topBanner = ViewBindings.findChildViewById(rootView, id);
      if (topBanner == null) {
        break missingId;
      }

      id = R.id.topContainer;
      LinearLayoutCompat topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the root cast fails with ClassCastException if
      // the view is not a ConstraintLayout.
      return new EsContentMainBinding((ConstraintLayout) rootView, bottomBanner, bottomContainer,
          topBanner, topContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
