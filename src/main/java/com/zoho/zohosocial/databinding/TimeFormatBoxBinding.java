/*
 * Binds the time_format_box layout: a LinearLayout timeFrame, four text views timetxt0 to
 * timetxt3, and the root FrameLayout reused as timeLayout. inflate creates the tree and passes its
 * root to bind, which looks up the five children in order and builds the binding only once all are
 * found. The first absent id aborts with a NullPointerException naming it, so every field of a
 * returned instance is set.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TimeFormatBoxBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout timeFrame;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timetxt0;

  @NonNull
  public final TextView timetxt1;

  @NonNull
  public final TextView timetxt2;

  @NonNull
  public final TextView timetxt3;

  private TimeFormatBoxBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout timeFrame,
      @NonNull FrameLayout timeLayout, @NonNull TextView timetxt0, @NonNull TextView timetxt1,
      @NonNull TextView timetxt2, @NonNull TextView timetxt3) {
    this.rootView = rootView;
    this.timeFrame = timeFrame;
    this.timeLayout = timeLayout;
    this.timetxt0 = timetxt0;
    this.timetxt1 = timetxt1;
    this.timetxt2 = timetxt2;
    this.timetxt3 = timetxt3;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFormatBoxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation. A supplied parent gives only layout params, and
    // addView attaches the root afterward when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.time_format_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatBoxBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeFrame;
      LinearLayout timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      // The root itself, cast to FrameLayout, fills timeLayout; a root of another type throws
      // ClassCastException here.
      FrameLayout timeLayout = (FrameLayout) rootView;

      // The four text views are checked in index order, so the lowest-numbered absent one is the
      // one reported.
      id = R.id.timetxt0;
      TextView timetxt0 = ViewBindings.findChildViewById(rootView, id);
      if (timetxt0 == null) {
        break missingId;
      }

      id = R.id.timetxt1;
      TextView timetxt1 = ViewBindings.findChildViewById(rootView, id);
      if (timetxt1 == null) {
        break missingId;
      }

      id = R.id.timetxt2;
      TextView timetxt2 = ViewBindings.findChildViewById(rootView, id);
      if (timetxt2 == null) {
        break missingId;
      }

      id = R.id.timetxt3;
      TextView timetxt3 = ViewBindings.findChildViewById(rootView, id);
      if (timetxt3 == null) {
        break missingId;
      }

      return new TimeFormatBoxBinding((FrameLayout) rootView, timeFrame, timeLayout, timetxt0,
          timetxt1, timetxt2, timetxt3);
    }
    // Example: if timetxt0 and timetxt1 exist but timetxt2 does not, id is R.id.timetxt2, and
    // getResourceName puts its full resource name into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
