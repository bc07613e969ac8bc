/*
 * Gives typed access to the dialog_customq_slot layout: its LinearLayout root and four TextViews.
 * Callers either inflate the layout, which builds the view tree and passes it straight to bind, or
 * call bind on a tree that already exists. Bind looks up every child by ID and either returns a
 * complete binding or throws, so a binding never holds a null view. Fields are final and set once
 * in the private constructor.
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

public final class DialogCustomqSlotBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView customqDialogCancel;

  @NonNull
  public final TextView customqDialogMessage;

  @NonNull
  public final TextView customqDialogQueue;

  @NonNull
  public final TextView customqDialogTitle;

  private DialogCustomqSlotBinding(@NonNull LinearLayout rootView,
      @NonNull TextView customqDialogCancel, @NonNull TextView customqDialogMessage,
      @NonNull TextView customqDialogQueue, @NonNull TextView customqDialogTitle) {
    this.rootView = rootView;
    this.customqDialogCancel = customqDialogCancel;
    this.customqDialogMessage = customqDialogMessage;
    this.customqDialogQueue = customqDialogQueue;
    this.customqDialogTitle = customqDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCustomqSlotBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no container layout params and comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCustomqSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root itself rather than parent, while
    // parent, if given, still supplies layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_customq_slot, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCustomqSlotBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a break leaves it holding the first ID not found among
    // the root's descendants; later lookups are skipped.
    missingId: {
      id = R.id.customq_dialog_cancel;
      TextView customqDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (customqDialogCancel == null) {
        break missingId;
      }

      id = R.id.customq_dialog_message;
      TextView customqDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (customqDialogMessage == null) {
        break missingId;
      }

      id = R.id.customq_dialog_queue;
      TextView customqDialogQueue = ViewBindings.findChildViewById(rootView, id);
      if (customqDialogQueue == null) {
        break missingId;
      }

      id = R.id.customq_dialog_title;
      TextView customqDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (customqDialogTitle == null) {
        break missingId;
      }

      return new DialogCustomqSlotBinding((LinearLayout) rootView, customqDialogCancel,
          customqDialogMessage, customqDialogQueue, customqDialogTitle);
    }
    // Reached only through a break; getResourceName turns the integer ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
