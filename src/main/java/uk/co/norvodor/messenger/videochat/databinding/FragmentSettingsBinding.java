/*
 * Binds a LinearLayout-rooted settings screen to three CardViews and a SwitchCompat, looked up by
 * id under the given root. bind resolves btnAdSettings, btnLicences, btnSubsManagement and
 * switch_notif in that order and throws a NullPointerException naming the first that is missing.
 * There is no inflate method, so the root is supplied by the caller.
 */
package uk.co.norvodor.messenger.videochat.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import uk.co.norvodor.messenger.videochat.R;

@SuppressWarnings({"unchecked", "RedundantSuppression"})
public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  // Each of the three CardView fields needs a CardView under its id; a view of another class with
  // one of these ids makes bind throw ClassCastException rather than the missing-view error.
  @NonNull
  public final CardView btnAdSettings;

  @NonNull
  public final CardView btnLicences;

  @NonNull
  public final CardView btnSubsManagement;

  @NonNull
  public final SwitchCompat switchNotif;

  private FragmentSettingsBinding(@NonNull LinearLayout rootView, @NonNull CardView btnAdSettings,
      @NonNull CardView btnLicences, @NonNull CardView btnSubsManagement,
      @NonNull SwitchCompat switchNotif) {
    this.rootView = rootView;
    this.btnAdSettings = btnAdSettings;
    this.btnLicences = btnLicences;
    this.btnSubsManagement = btnSubsManagement;
    this.switchNotif = switchNotif;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The break leaves id on the failed lookup; with btnAdSettings present and btnLicences
    // missing, the message names btnLicences.
    missingId: {
      id = R.id.btnAdSettings;
      CardView btnAdSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnAdSettings == null) {
        break missingId;
      }

      id = R.id.btnLicences;
      CardView btnLicences = ViewBindings.findChildViewById(rootView, id);
      if (btnLicences == null) {
        break missingId;
      }

      id = R.id.btnSubsManagement;
      CardView btnSubsManagement = ViewBindings.findChildViewById(rootView, id);
      if (btnSubsManagement == null) {
        break missingId;
      }

      id = R.id.switch_notif;
      SwitchCompat switchNotif = ViewBindings.findChildViewById(rootView, id);
      if (switchNotif == null) {
        break missingId;
      }

      return new FragmentSettingsBinding((LinearLayout) rootView, btnAdSettings, btnLicences,
          btnSubsManagement, switchNotif);
    }
    // Uses rootView's Resources to turn the numeric id left by the break into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
