/*
 * Binds the layout dialog_queue_add_time, resolving thirteen required views under a LinearLayout
 * root: eleven TextViews, a TimePicker and a nested LinearLayout. inflate creates the hierarchy
 * without attaching, attaches it manually when asked, and passes the root to bind. bind checks
 * every id in turn and either constructs the object with all thirteen references or throws naming
 * the first missing one, so callers can use any field without null checks.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogQueueAddTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addTimeSlot;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView friday;

  @NonNull
  public final TextView monday;

  @NonNull
  public final TextView saturday;

  @NonNull
  public final TextView selectDaysLabel;

  @NonNull
  public final TextView setTimeLabel;

  @NonNull
  public final TextView sunday;

  @NonNull
  public final TextView thursday;

  @NonNull
  public final TimePicker timepicker;

  @NonNull
  public final TextView tuesday;

  @NonNull
  public final TextView wednesday;

  /**
   * A LinearLayout held apart from rootView, found by its own id among the root's descendants.
   */
  @NonNull
  public final LinearLayout weeklyview;

  /**
   * Parameters arrive in the order bind passes them; since most share the TextView type, swapping
   * two arguments would still compile but point fields at the wrong views.
   */
  private DialogQueueAddTimeBinding(@NonNull LinearLayout rootView, @NonNull TextView addTimeSlot,
      @NonNull TextView cancel, @NonNull TextView friday, @NonNull TextView monday,
      @NonNull TextView saturday, @NonNull TextView selectDaysLabel, @NonNull TextView setTimeLabel,
      @NonNull TextView sunday, @NonNull TextView thursday, @NonNull TimePicker timepicker,
      @NonNull TextView tuesday, @NonNull TextView wednesday, @NonNull LinearLayout weeklyview) {
    this.rootView = rootView;
    this.addTimeSlot = addTimeSlot;
    this.cancel = cancel;
    this.friday = friday;
    this.monday = monday;
    this.saturday = saturday;
    this.selectDaysLabel = selectDaysLabel;
    this.setTimeLabel = setTimeLabel;
    this.sunday = sunday;
    this.thursday = thursday;
    this.timepicker = timepicker;
    this.tuesday = tuesday;
    this.wednesday = wednesday;
    this.weeklyview = weeklyview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQueueAddTimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root without container layout params; the caller positions it when placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQueueAddTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as this layout's LinearLayout; had the inflater
    // attached, it would return parent and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.dialog_queue_add_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQueueAddTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are checked alphabetically, so the days are not in calendar order; with both monday and
    // sunday absent, monday is checked first and is the one named in the exception.
    missingId: {
      id = R.id.addTimeSlot;
      TextView addTimeSlot = ViewBindings.findChildViewById(rootView, id);
      if (addTimeSlot == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.friday;
      TextView friday = ViewBindings.findChildViewById(rootView, id);
      if (friday == null) {
        break missingId;
      }

      id = R.id.monday;
      TextView monday = ViewBindings.findChildViewById(rootView, id);
      if (monday == null) {
        break missingId;
      }

      id = R.id.saturday;
      TextView saturday = ViewBindings.findChildViewById(rootView, id);
      if (saturday == null) {
        break missingId;
      }

      id = R.id.selectDaysLabel;
      TextView selectDaysLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectDaysLabel == null) {
        break missingId;
      }

      id = R.id.setTimeLabel;
      TextView setTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (setTimeLabel == null) {
        break missingId;
      }

      id = R.id.sunday;
      TextView sunday = ViewBindings.findChildViewById(rootView, id);
      if (sunday == null) {
        break missingId;
      }

      id = R.id.thursday;
      TextView thursday = ViewBindings.findChildViewById(rootView, id);
      if (thursday == null) {
        break missingId;
      }

      id = R.id.timepicker;
      // The generic findChildViewById infers TimePicker from the assignment, so a view of another
      // class under this id would fail with ClassCastException here.
      TimePicker timepicker = ViewBindings.findChildViewById(rootView, id);
      if (timepicker == null) {
        break missingId;
      }

      id = R.id.tuesday;
      TextView tuesday = ViewBindings.findChildViewById(rootView, id);
      if (tuesday == null) {
        break missingId;
      }

      id = R.id.wednesday;
      TextView wednesday = ViewBindings.findChildViewById(rootView, id);
      if (wednesday == null) {
        break missingId;
      }

      id = R.id.weeklyview;
      LinearLayout weeklyview = ViewBindings.findChildViewById(rootView, id);
      if (weeklyview == null) {
        break missingId;
      }

      // Only reached once all thirteen lookups returned non-null.
      return new DialogQueueAddTimeBinding((LinearLayout) rootView, addTimeSlot, cancel, friday,
          monday, saturday, selectDaysLabel, setTimeLabel, sunday, thursday, timepicker, tuesday,
          wednesday, weeklyview);
    }
    // For an id looked up above, getResourceName yields a form such as package:id/weeklyview,
    // giving the exception a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
