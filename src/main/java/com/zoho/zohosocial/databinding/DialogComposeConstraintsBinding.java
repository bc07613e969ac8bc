/*
 * Binds the dialog_compose_constraints layout, exposing its LinearLayout root and four TextViews
 * as final fields. Callers either inflate a new tree or pass an existing one to bind; both routes
 * go through bind's ordered lookups, which throw NullPointerException naming the first absent view
 * rather than return a partial binding.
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

public final class DialogComposeConstraintsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView constraintsLabel;

  @NonNull
  public final TextView constraintsOk;

  @NonNull
  public final TextView constraintsTitle;

  @NonNull
  public final TextView learnMore;

  /**
   * Only bind calls this, and only after each argument has been found non-null.
   */
  private DialogComposeConstraintsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView constraintsLabel, @NonNull TextView constraintsOk,
      @NonNull TextView constraintsTitle, @NonNull TextView learnMore) {
    this.rootView = rootView;
    this.constraintsLabel = constraintsLabel;
    this.constraintsOk = constraintsOk;
    this.constraintsTitle = constraintsTitle;
    this.learnMore = learnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeConstraintsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeConstraintsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here even when attachToParent is true, because the addView below does the
    // attaching and a second add would throw.
    View root = inflater.inflate(R.layout.dialog_compose_constraints, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeConstraintsBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id still held in "id".
    int id;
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

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails at this cast, after all four children were already
      // found.
      return new DialogComposeConstraintsBinding((LinearLayout) rootView, constraintsLabel,
          constraintsOk, constraintsTitle, learnMore);
    }
    // Reached only after a break, with id set to the lookup that failed, e.g. R.id.learnMore when
    // the first three succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
