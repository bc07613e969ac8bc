/*
 * Binds the dialog_compose_new_drag_drop layout so callers reach its LinearLayout root, one
 * ImageView and three TextViews through fields. bind does the work for both inflate overloads,
 * finding each child in a fixed order and throwing on the first miss, so getRoot and all the
 * public fields are set once construction succeeds.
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

public final class DialogComposeNewDragDropBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView dragDropGif;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final TextView newLabel;

  private DialogComposeNewDragDropBinding(@NonNull LinearLayout rootView, @NonNull TextView done,
      @NonNull ImageView dragDropGif, @NonNull TextView infoLabel, @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.done = done;
    this.dragDropGif = dragDropGif;
    this.infoLabel = infoLabel;
    this.newLabel = newLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeNewDragDropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attach false, so no parent's layout params are applied to root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComposeNewDragDropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_new_drag_drop, parent, false);
    if (attachToParent) {
      // parent is @Nullable in the signature but must be non-null whenever attachToParent is true,
      // since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeNewDragDropBinding bind(@NonNull View rootView) {
    // On the first view not found, break out with its id still held in "id".
    int id;
    missingId: {
      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.dragDropGif;
      ImageView dragDropGif = ViewBindings.findChildViewById(rootView, id);
      if (dragDropGif == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = ViewBindings.findChildViewById(rootView, id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.newLabel;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      // All four lookups passed; the cast needs the layout root to be a LinearLayout.
      return new DialogComposeNewDragDropBinding((LinearLayout) rootView, done, dragDropGif,
          infoLabel, newLabel);
    }
    // Example: done found but dragDropGif missing leaves id equal to R.id.dragDropGif, which
    // becomes the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
