/*
 * Binds the layout dialog_permissions: it inflates the resource or accepts an existing root, finds
 * five required child views by id, and stores them in final public fields next to a private
 * LinearLayout root. Callers then reach each view directly instead of searching the tree again.
 * inflate always delegates to bind, which either returns a fully populated object or throws.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogPermissionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final ImageView infoIv;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView permissionsTitle;

  @NonNull
  public final TextView settings;

  /**
   * Private, so instances come only from bind after every argument has been checked for null.
   */
  private DialogPermissionsBinding(@NonNull LinearLayout rootView, @NonNull TextView dismiss,
      @NonNull ImageView infoIv, @NonNull TextView message, @NonNull TextView permissionsTitle,
      @NonNull TextView settings) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.infoIv = infoIv;
    this.message = message;
    this.permissionsTitle = permissionsTitle;
    this.settings = settings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no container layout params, so whoever adds it decides its
    // size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPermissionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_permissions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPermissionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in alphabetical order of id names, and the first miss jumps past the return with
    // id still holding that id; if dismiss exists but infoIv does not, the exception names infoIv.
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.infoIv;
      ImageView infoIv = ViewBindings.findChildViewById(rootView, id);
      if (infoIv == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.permissionsTitle;
      TextView permissionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (permissionsTitle == null) {
        break missingId;
      }

      id = R.id.settings;
      TextView settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout and throws ClassCastException
      // otherwise.
      return new DialogPermissionsBinding((LinearLayout) rootView, dismiss, infoIv, message,
          permissionsTitle, settings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
