/*
 * Gives typed access to the two TextViews of the dialog_compose_publish_message layout, dMessage
 * and dismiss, under a LinearLayout root. inflate builds the tree and calls bind, which finds both
 * views by id in that order. bind either returns a binding or throws a NullPointerException naming
 * the first missing view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogComposePublishMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dMessage;

  @NonNull
  public final TextView dismiss;

  private DialogComposePublishMessageBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dMessage, @NonNull TextView dismiss) {
    this.rootView = rootView;
    this.dMessage = dMessage;
    this.dismiss = dismiss;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposePublishMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The parent is passed to inflate only to supply
   * the root's LayoutParams, and the view is attached afterwards by addView.
   */
  @NonNull
  public static DialogComposePublishMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_publish_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposePublishMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      id = R.id.dMessage;
      TextView dMessage = ViewBindings.findChildViewById(rootView, id);
      if (dMessage == null) {
        break missingId;
      }

      // dismiss is checked only after dMessage was found, so when both are missing only dMessage
      // is named.
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException here even though both lookups succeeded.
      return new DialogComposePublishMessageBinding((LinearLayout) rootView, dMessage, dismiss);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
