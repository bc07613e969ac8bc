/*
 * Binds the four TextViews of R.layout.dialog_instagram_publishing to final fields of one object
 * whose root is a LinearLayout. Callers either inflate, which builds the layout and then delegates
 * to bind, or call bind on a tree inflated elsewhere. bind looks up the four ids in a fixed order
 * and only builds the object when all are present, so no field is ever null after construction.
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

public final class DialogInstagramPublishingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView instagramDialogCancel;

  @NonNull
  public final TextView instagramDialogMessage;

  @NonNull
  public final TextView instagramDialogPreview;

  @NonNull
  public final TextView instagramDialogTitle;

  private DialogInstagramPublishingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView instagramDialogCancel, @NonNull TextView instagramDialogMessage,
      @NonNull TextView instagramDialogPreview, @NonNull TextView instagramDialogTitle) {
    this.rootView = rootView;
    this.instagramDialogCancel = instagramDialogCancel;
    this.instagramDialogMessage = instagramDialogMessage;
    this.instagramDialogPreview = instagramDialogPreview;
    this.instagramDialogTitle = instagramDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInstagramPublishingBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the result is detached and the root's layout parameters are
    // not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInstagramPublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself; attaching, when
    // asked for, is done separately below.
    View root = inflater.inflate(R.layout.dialog_instagram_publishing, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null, so that
      // combination must not be passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInstagramPublishingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each failed lookup breaks out of this labelled block with id already set, which skips the
    // constructor call and lets a single throw below cover all four lookups.
    missingId: {
      id = R.id.instagram_dialog_cancel;
      TextView instagramDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (instagramDialogCancel == null) {
        break missingId;
      }

      id = R.id.instagram_dialog_message;
      TextView instagramDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (instagramDialogMessage == null) {
        break missingId;
      }

      id = R.id.instagram_dialog_preview;
      TextView instagramDialogPreview = ViewBindings.findChildViewById(rootView, id);
      if (instagramDialogPreview == null) {
        break missingId;
      }

      id = R.id.instagram_dialog_title;
      TextView instagramDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (instagramDialogTitle == null) {
        break missingId;
      }

      // All four TextViews were found by this point; the cast fails with ClassCastException if the
      // root view is not a LinearLayout.
      return new DialogInstagramPublishingBinding((LinearLayout) rootView, instagramDialogCancel,
          instagramDialogMessage, instagramDialogPreview, instagramDialogTitle);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception says
    // which view, e.g. instagram_dialog_preview, the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
