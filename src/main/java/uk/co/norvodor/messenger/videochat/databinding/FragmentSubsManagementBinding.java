/*
 * Holds seven required views of a LinearLayout-rooted screen: two image views, two LinearLayouts
 * and three TextViews. bind, the only factory, walks the ids in a fixed order and either returns a
 * holder whose fields are all set or throws a NullPointerException naming the first absent id. The
 * class sets no text or listeners itself; it only stores the references for the caller.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class FragmentSubsManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final LinearLayout layoutAdGdpr;

  @NonNull
  public final LinearLayout layoutCancelSubs;

  @NonNull
  public final TextView textApkVersion;

  @NonNull
  public final TextView textSubsRenewalDate;

  @NonNull
  public final TextView textSubsStartDate;

  // Private, so instances come only from bind, which passes each argument only after its lookup
  // succeeded.
  private FragmentSubsManagementBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull LinearLayout layoutAdGdpr, @NonNull LinearLayout layoutCancelSubs,
      @NonNull TextView textApkVersion, @NonNull TextView textSubsRenewalDate,
      @NonNull TextView textSubsStartDate) {
    this.rootView = rootView;
    this.image1 = image1;
    this.image2 = image2;
    this.layoutAdGdpr = layoutAdGdpr;
    this.layoutCancelSubs = layoutCancelSubs;
    this.textApkVersion = textApkVersion;
    this.textSubsRenewalDate = textSubsRenewalDate;
    this.textSubsStartDate = textSubsStartDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubsManagementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that failed; with
    // image1 present and image2 missing, the message names image2 even if later ids are missing
    // too.
    missingId: {
      id = R.id.image1;
      AppCompatImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.layout_ad_gdpr;
      LinearLayout layoutAdGdpr = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdGdpr == null) {
        break missingId;
      }

      id = R.id.layout_cancel_subs;
      LinearLayout layoutCancelSubs = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelSubs == null) {
        break missingId;
      }

      id = R.id.text_apk_version;
      TextView textApkVersion = ViewBindings.findChildViewById(rootView, id);
      if (textApkVersion == null) {
        break missingId;
      }

      id = R.id.text_subs_renewal_date;
      TextView textSubsRenewalDate = ViewBindings.findChildViewById(rootView, id);
      if (textSubsRenewalDate == null) {
        break missingId;
      }

      id = R.id.text_subs_start_date;
      TextView textSubsStartDate = ViewBindings.findChildViewById(rootView, id);
      if (textSubsStartDate == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root must be a LinearLayout for this cast.
      return new FragmentSubsManagementBinding((LinearLayout) rootView, image1, image2,
          layoutAdGdpr, layoutCancelSubs, textApkVersion, textSubsRenewalDate, textSubsStartDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
