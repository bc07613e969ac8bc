/*
 * Binds the smart_q_item layout. inflate creates a LinearLayout item and passes it to bind, which
 * looks up four children by id and reuses the root itself as frame. getRoot and frame therefore
 * return the same object.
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

public final class SmartQItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView count;

  @NonNull
  public final LinearLayout frame;

  @NonNull
  public final TextView reach;

  @NonNull
  public final TextView scheduledTime;

  @NonNull
  public final ImageView tickFrame;

  private SmartQItemBinding(@NonNull LinearLayout rootView, @NonNull TextView count,
      @NonNull LinearLayout frame, @NonNull TextView reach, @NonNull TextView scheduledTime,
      @NonNull ImageView tickFrame) {
    this.rootView = rootView;
    this.count = count;
    this.frame = frame;
    this.reach = reach;
    this.scheduledTime = scheduledTime;
    this.tickFrame = tickFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmartQItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmartQItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout params; attaching is done with addView so bind receives
    // the item. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.smart_q_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmartQItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.count;
      TextView count = ViewBindings.findChildViewById(rootView, id);
      if (count == null) {
        break missingId;
      }

      // frame is not looked up: it is the root, which findChildViewById, searching only below the
      // root, could not return, so it is cast directly. A root that is not a LinearLayout throws
      // ClassCastException here, after count was already found.
      LinearLayout frame = (LinearLayout) rootView;

      id = R.id.reach;
      TextView reach = ViewBindings.findChildViewById(rootView, id);
      if (reach == null) {
        break missingId;
      }

      id = R.id.scheduledTime;
      TextView scheduledTime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTime == null) {
        break missingId;
      }

      id = R.id.tickFrame;
      ImageView tickFrame = ViewBindings.findChildViewById(rootView, id);
      if (tickFrame == null) {
        break missingId;
      }

      // The root is passed as both rootView and frame.
      return new SmartQItemBinding((LinearLayout) rootView, count, frame, reach, scheduledTime,
          tickFrame);
    }
    // Names the first missing id; with count present but reach absent, the message ends with
    // id/reach.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
