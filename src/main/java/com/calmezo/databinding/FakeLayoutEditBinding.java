/*
 * Gives typed access to the views of an edit form rooted in a LinearLayout: a save button, two
 * MaterialTextField inputs and a radio group with two radio buttons. Instances come only from
 * bind, which is handed an already-inflated view, as FragmentFakeAddCallerBinding does with its
 * layout_edit child. bind looks up all six children by id in a fixed order. It builds the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first id it
 * could not find.
 */
package com.calmezo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calmezo.R;
import com.zigis.materialtextfield.MaterialTextField;

public final class FakeLayoutEditBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final MaterialTextField nameTextField;

  @NonNull
  public final MaterialTextField numberTextField;

  @NonNull
  public final RadioButton radioFemale;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton radioMale;

  /**
   * Private, so bind is the only way to get an instance, and every field is non-null once it
   * returns.
   */
  private FakeLayoutEditBinding(@NonNull LinearLayout rootView, @NonNull TextView btnSave,
      @NonNull MaterialTextField nameTextField, @NonNull MaterialTextField numberTextField,
      @NonNull RadioButton radioFemale, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton radioMale) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.nameTextField = nameTextField;
    this.numberTextField = numberTextField;
    this.radioFemale = radioFemale;
    this.radioGroup = radioGroup;
    this.radioMale = radioMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FakeLayoutEditBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.nameTextField;
      MaterialTextField nameTextField = ViewBindings.findChildViewById(rootView, id);
      if (nameTextField == null) {
        break missingId;
      }

      id = R.id.numberTextField;
      MaterialTextField numberTextField = ViewBindings.findChildViewById(rootView, id);
      if (numberTextField == null) {
        break missingId;
      }

      id = R.id.radioFemale;
      RadioButton radioFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioFemale == null) {
        break missingId;
      }

      // Lookups search all descendants of the root, so the radio buttons are found before the
      // group even if they sit inside it.
      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.radioMale;
      RadioButton radioMale = ViewBindings.findChildViewById(rootView, id);
      if (radioMale == null) {
        break missingId;
      }

      // The cast comes only after all lookups succeed; a root that is not a LinearLayout fails
      // here with a ClassCastException rather than the missing-view error.
      return new FakeLayoutEditBinding((LinearLayout) rootView, btnSave, nameTextField,
          numberTextField, radioFemale, radioGroup, radioMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
