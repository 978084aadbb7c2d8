/*
 * Wraps a LinearLayout and its single required child, the FragmentContainerView with id
 * nav_host_fragment_content_main. bind is the only factory; it takes the view AppBarLayoutBinding
 * found and throws a NullPointerException naming that id if the container is absent.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class ContentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView navHostFragmentContentMain;

  private ContentMainBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView navHostFragmentContentMain) {
    this.rootView = rootView;
    this.navHostFragmentContentMain = navHostFragmentContentMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.nav_host_fragment_content_main;
      FragmentContainerView navHostFragmentContentMain = ViewBindings.findChildViewById(rootView, id);
      if (navHostFragmentContentMain == null) {
        break missingId;
      }

      return new ContentMainBinding((LinearLayout) rootView, navHostFragmentContentMain);
    }
    // Reached only through the break, so id holds the one id that was looked up; getResourceName
    // turns it into its full package:type/name resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
