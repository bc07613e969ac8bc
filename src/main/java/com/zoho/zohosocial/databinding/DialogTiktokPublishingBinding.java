/*
 * Binds the title, message, preview and cancel text views of a publishing dialog to one object
 * whose root is a LinearLayout. Creation runs from inflate to bind to the private constructor.
 * bind is the only place views are searched, and it either returns a binding with every field set
 * or throws.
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

public final class DialogTiktokPublishingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are the camel-case forms of ids written with underscores, here
   * tiktok_dialog_cancel.
   */
  @NonNull
  public final TextView tiktokDialogCancel;

  @NonNull
  public final TextView tiktokDialogMessage;

  @NonNull
  public final TextView tiktokDialogPreview;

  @NonNull
  public final TextView tiktokDialogTitle;

  private DialogTiktokPublishingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tiktokDialogCancel, @NonNull TextView tiktokDialogMessage,
      @NonNull TextView tiktokDialogPreview, @NonNull TextView tiktokDialogTitle) {
    this.rootView = rootView;
    this.tiktokDialogCancel = tiktokDialogCancel;
    this.tiktokDialogMessage = tiktokDialogMessage;
    this.tiktokDialogPreview = tiktokDialogPreview;
    this.tiktokDialogTitle = tiktokDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind was given.
    return rootView;
  }

  @NonNull
  public static DialogTiktokPublishingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTiktokPublishingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the view joins parent solely through the addView
    // below when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_tiktok_publishing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTiktokPublishingBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById is generic, so a view of another type under this id fails with
      // ClassCastException at this assignment rather than returning null.
      id = R.id.tiktok_dialog_cancel;
      TextView tiktokDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (tiktokDialogCancel == null) {
        break missingId;
      }

      id = R.id.tiktok_dialog_message;
      TextView tiktokDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (tiktokDialogMessage == null) {
        break missingId;
      }

      id = R.id.tiktok_dialog_preview;
      TextView tiktokDialogPreview = ViewBindings.findChildViewById(rootView, id);
      if (tiktokDialogPreview == null) {
        break missingId;
      }

      id = R.id.tiktok_dialog_title;
      TextView tiktokDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tiktokDialogTitle == null) {
        break missingId;
      }

      return new DialogTiktokPublishingBinding((LinearLayout) rootView, tiktokDialogCancel,
          tiktokDialogMessage, tiktokDialogPreview, tiktokDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With no view named tiktok_dialog_preview, for example, the cancel and message lookups pass,
    // id is left at tiktok_dialog_preview, and its name ends the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
