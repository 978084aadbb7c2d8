/*
 * Wraps the app bar layout: a LinearLayout root holding a Toolbar and the content_main subtree,
 * whose views are reached through a nested ContentMainBinding. It has no inflate method, so it is
 * built only by bind on a view already in a hierarchy, as ActivityMainBinding does. bind checks
 * content_main before toolbar, so when both are missing the error names content_main.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class AppBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ContentMainBinding contentMain;

  @NonNull
  public final Toolbar toolbar;

  private AppBarLayoutBinding(@NonNull LinearLayout rootView, @NonNull ContentMainBinding contentMain,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.contentMain = contentMain;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_main;
      View contentMain = ViewBindings.findChildViewById(rootView, id);
      if (contentMain == null) {
        break missingId;
      }
      // If the content_main subtree is incomplete, this throws with that subtree's missing id
      // before toolbar is checked.
      ContentMainBinding binding_contentMain = ContentMainBinding.bind(contentMain);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a LinearLayout or the cast throws ClassCastException.
      return new AppBarLayoutBinding((LinearLayout) rootView, binding_contentMain, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
