/*
 * Binds the time_format_red_clock layout. bind finds the LinearLayout timeFrame and the time text
 * by id and reuses the root FrameLayout as timeLayout. Either inflate overload inflates the layout
 * and hands its root to bind, which throws a NullPointerException naming the first absent id, so a
 * returned binding has no unset field.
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

public final class TimeFormatRedClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout timeFrame;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timetxt;

  private TimeFormatRedClockBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout timeFrame,
      @NonNull FrameLayout timeLayout, @NonNull TextView timetxt) {
    this.rootView = rootView;
    this.timeFrame = timeFrame;
    this.timeLayout = timeLayout;
    this.timetxt = timetxt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeFormatRedClockBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no container turns the root's layout attributes into layout params, and the
    // view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatRedClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.time_format_red_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatRedClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeFrame;
      LinearLayout timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      // timeLayout comes from casting the root, so it never reaches the missing-id path; a root of
      // another type throws ClassCastException.
      FrameLayout timeLayout = (FrameLayout) rootView;

      id = R.id.timetxt;
      TextView timetxt = ViewBindings.findChildViewById(rootView, id);
      if (timetxt == null) {
        break missingId;
      }

      return new TimeFormatRedClockBinding((FrameLayout) rootView, timeFrame, timeLayout, timetxt);
    }
    // Example: a layout lacking timeFrame stops at the first check with id equal to
    // R.id.timeFrame, and timetxt is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
