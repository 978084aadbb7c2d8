package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrimex.R;

/**
 * Binding for hm_fragment_home: two RecyclerViews, the header, the back icon, the application
 * label and the not_found panel, all required.
 */
public final class HmFragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView application;

  @NonNull
  public final RecyclerView applications;

  @NonNull
  public final ImageView back;

  @NonNull
  public final RecyclerView conversationRecyclerView;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final LinearLayout notFound;

  private HmFragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView application,
      @NonNull RecyclerView applications, @NonNull ImageView back,
      @NonNull RecyclerView conversationRecyclerView, @NonNull LinearLayout header,
      @NonNull LinearLayout notFound) {
    this.rootView = rootView;
    this.application = application;
    this.applications = applications;
    this.back = back;
    this.conversationRecyclerView = conversationRecyclerView;
    this.header = header;
    this.notFound = notFound;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmFragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.hm_fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmFragmentHomeBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // The six ids are checked in order, stopping at the first absent one. If not_found is missing,
    // the other five are found first and the exception names not_found.
    missingId: {
      id = R.id.application;
      TextView application = ViewBindings.findChildViewById(rootView, id);
      if (application == null) {
        break missingId;
      }

      id = R.id.applications;
      RecyclerView applications = ViewBindings.findChildViewById(rootView, id);
      if (applications == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.conversation_recycler_view;
      RecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.not_found;
      LinearLayout notFound = ViewBindings.findChildViewById(rootView, id);
      if (notFound == null) {
        break missingId;
      }

      // All six fields are non-null here. The root must be a ConstraintLayout or the cast throws.
      return new HmFragmentHomeBinding((ConstraintLayout) rootView, application, applications, back,
          conversationRecyclerView, header, notFound);
    }
    // Resolves the id that failed into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
