/*
 * Binds the time_format layout. bind finds the clock image and the time text by id, takes the root
 * FrameLayout itself as timeLayout, and returns a binding only when both lookups succeed;
 * otherwise it throws a NullPointerException naming the first id not found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TimeFormatBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgClck;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timetxt;

  private TimeFormatBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgClck,
      @NonNull FrameLayout timeLayout, @NonNull TextView timetxt) {
    this.rootView = rootView;
    this.imgClck = imgClck;
    this.timeLayout = timeLayout;
    this.timetxt = timetxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFormatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent only supplies layout params here; attaching happens afterward through
    // addView, and only when requested.
    View root = inflater.inflate(R.layout.time_format, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgClck;
      ImageView imgClck = ViewBindings.findChildViewById(rootView, id);
      if (imgClck == null) {
        break missingId;
      }

      // timeLayout is the root cast, not a lookup, so it sits between the two lookups without
      // changing id; a root that is not a FrameLayout throws ClassCastException.
      FrameLayout timeLayout = (FrameLayout) rootView;

      id = R.id.timetxt;
      TextView timetxt = ViewBindings.findChildViewById(rootView, id);
      if (timetxt == null) {
        break missingId;
      }

      return new TimeFormatBinding((FrameLayout) rootView, imgClck, timeLayout, timetxt);
    }
    // Example: if imgClck exists but timetxt does not, id was last set to R.id.timetxt, and that
    // resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
