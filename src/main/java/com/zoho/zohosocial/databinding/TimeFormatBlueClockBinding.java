/*
 * Binds the time_format_blue_clock layout to a LinearLayout timeFrame, the time text and the root
 * FrameLayout, which bind reuses as timeLayout instead of looking it up. inflate builds the view
 * tree and forwards its root to bind. bind throws a NullPointerException naming the first absent
 * id, so no partial binding is returned.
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

public final class TimeFormatBlueClockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout timeFrame;

  @NonNull
  public final FrameLayout timeLayout;

  @NonNull
  public final TextView timetxt;

  /**
   * Stores the references without checking them; only bind calls it, after every lookup succeeds.
   */
  private TimeFormatBlueClockBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout timeFrame, @NonNull FrameLayout timeLayout,
      @NonNull TextView timetxt) {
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
  public static TimeFormatBlueClockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeFormatBlueClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true, addView attaches the root and
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.time_format_blue_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeFormatBlueClockBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeFrame;
      LinearLayout timeFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeFrame == null) {
        break missingId;
      }

      // A cast rather than a lookup: failure here is a ClassCastException, and id still holds
      // R.id.timeFrame.
      FrameLayout timeLayout = (FrameLayout) rootView;

      id = R.id.timetxt;
      TextView timetxt = ViewBindings.findChildViewById(rootView, id);
      if (timetxt == null) {
        break missingId;
      }

      return new TimeFormatBlueClockBinding((FrameLayout) rootView, timeFrame, timeLayout,
          timetxt);
    }
    // Example: with timeFrame found and timetxt absent, the message names R.id.timetxt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
