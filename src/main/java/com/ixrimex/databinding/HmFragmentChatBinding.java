package com.ixrimex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ixrimex.R;

/**
 * Binding for hm_fragment_chat: fourteen required child views under a ConstraintLayout root. A
 * layout change that drops or renames any of these ids makes bind throw.
 */
public final class HmFragmentChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout bg;

  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final ImageView btnDialog;

  @NonNull
  public final PreviewView camView;

  @NonNull
  public final RecyclerView chatRecyclerView;

  @NonNull
  public final EditText edittext;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView nameShort;

  @NonNull
  public final ProgressBar progressTopBar;

  @NonNull
  public final LinearLayout send;

  private HmFragmentChatBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout bg, @NonNull ImageView btnCamera, @NonNull ImageView btnDialog,
      @NonNull PreviewView camView, @NonNull RecyclerView chatRecyclerView,
      @NonNull EditText edittext, @NonNull LinearLayout footer, @NonNull LinearLayout header,
      @NonNull ImageView icon, @NonNull TextView name, @NonNull TextView nameShort,
      @NonNull ProgressBar progressTopBar, @NonNull LinearLayout send) {
    this.rootView = rootView;
    this.back = back;
    this.bg = bg;
    this.btnCamera = btnCamera;
    this.btnDialog = btnDialog;
    this.camView = camView;
    this.chatRecyclerView = chatRecyclerView;
    this.edittext = edittext;
    this.footer = footer;
    this.header = header;
    this.icon = icon;
    this.name = name;
    this.nameShort = nameShort;
    this.progressTopBar = progressTopBar;
    this.send = send;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmFragmentChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so addView runs at most once. If attachToParent is true, the
    // parent must not be null.
    View root = inflater.inflate(R.layout.hm_fragment_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmFragmentChatBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Lookups search below rootView, not rootView itself, in this fixed order. For example, if
    // edittext is absent, back through chat_recycler_view are found, id is left at R.id.edittext,
    // and footer onward is never searched.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bg;
      LinearLayout bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.btnCamera;
      ImageView btnCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnCamera == null) {
        break missingId;
      }

      id = R.id.btnDialog;
      ImageView btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.camView;
      PreviewView camView = ViewBindings.findChildViewById(rootView, id);
      if (camView == null) {
        break missingId;
      }

      id = R.id.chat_recycler_view;
      RecyclerView chatRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (chatRecyclerView == null) {
        break missingId;
      }

      id = R.id.edittext;
      EditText edittext = ViewBindings.findChildViewById(rootView, id);
      if (edittext == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.name_short;
      TextView nameShort = ViewBindings.findChildViewById(rootView, id);
      if (nameShort == null) {
        break missingId;
      }

      id = R.id.progressTopBar;
      ProgressBar progressTopBar = ViewBindings.findChildViewById(rootView, id);
      if (progressTopBar == null) {
        break missingId;
      }

      id = R.id.send;
      LinearLayout send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      // Reached only with every view present. If the root is not a ConstraintLayout, the cast
      // throws ClassCastException.
      return new HmFragmentChatBinding((ConstraintLayout) rootView, back, bg, btnCamera, btnDialog,
          camView, chatRecyclerView, edittext, footer, header, icon, name, nameShort,
          progressTopBar, send);
    }
    // Converts the last id tried into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
