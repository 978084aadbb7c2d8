/*
 * Gives typed access to a screen rooted in a LinearLayout: three text views and a ViewPager2. It
 * has only bind, which takes an already-inflated view and looks up the four children by id in a
 * fixed order. It builds the binding when all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.calmezo.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.calmezo.R;

public final class FragmentFakeMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textMan;

  @NonNull
  public final TextView textNewContact;

  @NonNull
  public final TextView textWoman;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind with all four views found.
   */
  private FragmentFakeMainBinding(@NonNull LinearLayout rootView, @NonNull TextView textMan,
      @NonNull TextView textNewContact, @NonNull TextView textWoman,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.textMan = textMan;
    this.textNewContact = textNewContact;
    this.textWoman = textWoman;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFakeMainBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its id, which the error below reports.
    int id;
    missingId: {
      id = R.id.text_man;
      TextView textMan = ViewBindings.findChildViewById(rootView, id);
      if (textMan == null) {
        break missingId;
      }

      id = R.id.text_new_contact;
      TextView textNewContact = ViewBindings.findChildViewById(rootView, id);
      if (textNewContact == null) {
        break missingId;
      }

      id = R.id.text_woman;
      TextView textWoman = ViewBindings.findChildViewById(rootView, id);
      if (textWoman == null) {
        break missingId;
      }

      // The pager is checked last, so if both a text view and the pager are missing, the error
      // names the text view.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after all lookups pass.
      return new FragmentFakeMainBinding((LinearLayout) rootView, textMan, textNewContact,
          textWoman, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
