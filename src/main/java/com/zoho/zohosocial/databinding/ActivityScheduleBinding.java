/*
 * Gives typed access to the views of the activity_schedule layout, including an events calendar
 * and an included details section wrapped in a ScheduleDetailsBinding. inflate creates the tree
 * and passes it to bind. bind looks up ten children by id in a fixed order and binds the details
 * subtree as soon as its view is found. It builds the instance only if every lookup succeeds and
 * reports the first absent id in a NullPointerException.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.eventscalendar.views.EventsCalendar;

public final class ActivityScheduleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Nested binding over the included details view. bind builds it instead of storing the found
   * view directly.
   */
  @NonNull
  public final ScheduleDetailsBinding details;

  @NonNull
  public final EventsCalendar eventsCalendar;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView reset;

  @NonNull
  public final RelativeLayout rlreset;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final ProgressBar scheduleProgress;

  @NonNull
  public final FrameLayout scheduleframe;

  @NonNull
  public final TextView selectedDateLabel;

  private ActivityScheduleBinding(@NonNull RelativeLayout rootView, @NonNull ImageView back,
      @NonNull ScheduleDetailsBinding details, @NonNull EventsCalendar eventsCalendar,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView reset,
      @NonNull RelativeLayout rlreset, @NonNull TextView schedule,
      @NonNull ProgressBar scheduleProgress, @NonNull FrameLayout scheduleframe,
      @NonNull TextView selectedDateLabel) {
    this.rootView = rootView;
    this.back = back;
    this.details = details;
    this.eventsCalendar = eventsCalendar;
    this.relativeLayout = relativeLayout;
    this.reset = reset;
    this.rlreset = rlreset;
    this.schedule = schedule;
    this.scheduleProgress = scheduleProgress;
    this.scheduleframe = scheduleframe;
    this.selectedDateLabel = selectedDateLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent set to true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScheduleBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.details;
      View details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }
      // The details subtree is bound before eventsCalendar and the later ids are checked. Any
      // exception from this call therefore surfaces before a missing later view could be reported.
      ScheduleDetailsBinding binding_details = ScheduleDetailsBinding.bind(details);

      // From here on, the order of the lookups decides which id is reported. For example, if both
      // reset and schedule are absent, the break at reset fires first and the message names reset.
      id = R.id.eventsCalendar;
      EventsCalendar eventsCalendar = ViewBindings.findChildViewById(rootView, id);
      if (eventsCalendar == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.rlreset;
      RelativeLayout rlreset = ViewBindings.findChildViewById(rootView, id);
      if (rlreset == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.scheduleProgress;
      ProgressBar scheduleProgress = ViewBindings.findChildViewById(rootView, id);
      if (scheduleProgress == null) {
        break missingId;
      }

      id = R.id.scheduleframe;
      FrameLayout scheduleframe = ViewBindings.findChildViewById(rootView, id);
      if (scheduleframe == null) {
        break missingId;
      }

      id = R.id.selectedDateLabel;
      TextView selectedDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout. Any other root type fails with
      // ClassCastException, even after every child lookup has passed.
      return new ActivityScheduleBinding((RelativeLayout) rootView, back, binding_details,
          eventsCalendar, relativeLayout, reset, rlreset, schedule, scheduleProgress, scheduleframe,
          selectedDateLabel);
    }
    // id still holds the value set just before the failed lookup, so this resolves to the name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
