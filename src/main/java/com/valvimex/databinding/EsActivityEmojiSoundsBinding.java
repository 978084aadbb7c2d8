/*
 * View binding for an activity layout with an app bar, a toolbar and an included content layout,
 * whose own binding is nested in the content field. inflate builds the view tree and passes it to
 * bind, which looks up each required child by id and either returns the immutable holder or throws
 * naming the first missing id.
 */
package com.valvimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valvimex.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Binding for es_activity_valvimex, whose root must be a ConstraintLayout.
 */
public final class EsActivityEmojiSoundsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final EsContentMainBinding content;

  @NonNull
  public final MaterialToolbar toolbar;

  private EsActivityEmojiSoundsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull EsContentMainBinding content,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.content = content;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied.
   */
  @NonNull
  public static EsActivityEmojiSoundsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EsActivityEmojiSoundsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards makes inflate return the layout
    // root rather than the parent. Passing attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.es_activity_valvimex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EsActivityEmojiSoundsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path, with id still
    // holding the id that was not found. Lookups run in the order appBarLayout, content, toolbar,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // May itself throw if the content view lacks one of EsContentMainBinding's required
      // children.
      EsContentMainBinding binding_content = EsContentMainBinding.bind(content);

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new EsActivityEmojiSoundsBinding((ConstraintLayout) rootView, appBarLayout,
          binding_content, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
