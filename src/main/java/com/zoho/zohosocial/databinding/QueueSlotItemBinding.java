/*
 * Binds the queue_slot_item layout, whose LinearLayout root is also exposed as rootLayout, to
 * typed fields. inflate makes the view tree and calls bind. bind finds four child views by ID and
 * takes rootLayout directly from the root, then builds the instance. A missing child view makes
 * bind throw a NullPointerException that names its ID.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class QueueSlotItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView check;

  @NonNull
  public final RelativeLayout editFrame;

  /**
   * Same object as rootView; it is not searched for by ID.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView uncheck;

  private QueueSlotItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView check,
      @NonNull RelativeLayout editFrame, @NonNull LinearLayout rootLayout, @NonNull TextView time,
      @NonNull ImageView uncheck) {
    this.rootView = rootView;
    this.check = check;
    this.editFrame = editFrame;
    this.rootLayout = rootLayout;
    this.time = time;
    this.uncheck = uncheck;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QueueSlotItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached item with no parent layout parameters applied to its root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QueueSlotItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because the inflater is never asked to attach.
    View root = inflater.inflate(R.layout.queue_slot_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QueueSlotItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      id = R.id.check;
      // The lookup order decides which ID is reported: if check and uncheck are both missing, the
      // message names check.
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.editFrame;
      RelativeLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      // Taken from the root rather than looked up, so this step cannot break out, and id still
      // holds R.id.editFrame until the next assignment.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.uncheck;
      ImageView uncheck = ViewBindings.findChildViewById(rootView, id);
      if (uncheck == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and rootLayout reference one view.
      return new QueueSlotItemBinding((LinearLayout) rootView, check, editFrame, rootLayout, time,
          uncheck);
    }
    // Only the four lookups set id, so the message always names check, editFrame, time or uncheck.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
