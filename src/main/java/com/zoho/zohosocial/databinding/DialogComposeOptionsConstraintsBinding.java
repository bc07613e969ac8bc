/*
 * Exposes the dialog_compose_options_constraints layout's LinearLayout root and three TextViews as
 * final fields. inflate builds the view tree and hands it to bind; bind alone calls the private
 * constructor, and only after finding each of the three children, otherwise it throws naming the
 * first one missing.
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

public final class DialogComposeOptionsConstraintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView constraintsLabel;

  @NonNull
  public final TextView constraintsOk;

  @NonNull
  public final TextView constraintsTitle;

  private DialogComposeOptionsConstraintsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView constraintsLabel, @NonNull TextView constraintsOk,
      @NonNull TextView constraintsTitle) {
    this.rootView = rootView;
    this.constraintsLabel = constraintsLabel;
    this.constraintsOk = constraintsOk;
    this.constraintsTitle = constraintsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeOptionsConstraintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeOptionsConstraintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attaching is done by the addView below so root is added
    // at most once.
    View root = inflater.inflate(R.layout.dialog_compose_options_constraints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeOptionsConstraintsBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id still held in "id".
    int id;
    // A found view is kept in a local and used only if every later lookup also succeeds.
    missingId: {
      id = R.id.constraintsLabel;
      TextView constraintsLabel = ViewBindings.findChildViewById(rootView, id);
      if (constraintsLabel == null) {
        break missingId;
      }

      id = R.id.constraintsOk;
      TextView constraintsOk = ViewBindings.findChildViewById(rootView, id);
      if (constraintsOk == null) {
        break missingId;
      }

      id = R.id.constraintsTitle;
      TextView constraintsTitle = ViewBindings.findChildViewById(rootView, id);
      if (constraintsTitle == null) {
        break missingId;
      }

      return new DialogComposeOptionsConstraintsBinding((LinearLayout) rootView, constraintsLabel,
          constraintsOk, constraintsTitle);
    }
    // Example: if constraintsOk is missing, id is R.id.constraintsOk and the message ends with a
    // name like package:id/constraintsOk; getResourceName is called only on this failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
