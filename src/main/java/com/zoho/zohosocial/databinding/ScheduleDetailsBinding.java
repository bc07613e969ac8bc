/*
 * Gives typed access to the schedule_details layout, whose root is a ScrollView holding time,
 * repeat and until views. inflate builds the view tree and hands it to bind. bind resolves
 * thirteen required descendants in declaration order and either returns a binding that holds all
 * of them or throws on the first absent id. The fields are final, so a binding keeps pointing at
 * the tree it was bound to.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Binding the same root again yields a new object that holds the same view references, since every
 * lookup is repeated on the same tree.
 */
public final class ScheduleDetailsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout clearRepeat;

  @NonNull
  public final TextView none;

  @NonNull
  public final FrameLayout picker;

  @NonNull
  public final ImageView repeatArrow;

  @NonNull
  public final TextView repeatLabel;

  @NonNull
  public final FrameLayout repeatframe;

  @NonNull
  public final TextView scheduleInfo;

  /**
   * A LinearLayout found among the root's descendants; it is not the ScrollView returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout scrollView;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeview;

  @NonNull
  public final LinearLayout untilData;

  @NonNull
  public final TextView untilLabel1;

  @NonNull
  public final TextView untilLabel2;

  private ScheduleDetailsBinding(@NonNull ScrollView rootView, @NonNull FrameLayout clearRepeat,
      @NonNull TextView none, @NonNull FrameLayout picker, @NonNull ImageView repeatArrow,
      @NonNull TextView repeatLabel, @NonNull FrameLayout repeatframe,
      @NonNull TextView scheduleInfo, @NonNull LinearLayout scrollView,
      @NonNull TextView timeLabel, @NonNull TextView timeview, @NonNull LinearLayout untilData,
      @NonNull TextView untilLabel1, @NonNull TextView untilLabel2) {
    this.rootView = rootView;
    this.clearRepeat = clearRepeat;
    this.none = none;
    this.picker = picker;
    this.repeatArrow = repeatArrow;
    this.repeatLabel = repeatLabel;
    this.repeatframe = repeatframe;
    this.scheduleInfo = scheduleInfo;
    this.scrollView = scrollView;
    this.timeLabel = timeLabel;
    this.timeview = timeview;
    this.untilData = untilData;
    this.untilLabel1 = untilLabel1;
    this.untilLabel2 = untilLabel2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout parameters and stays
   * detached.
   */
  @NonNull
  public static ScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given here shapes the root's layout parameters even when attachToParent is false; the
   * root is attached afterwards through addView, before bind runs, and passing true needs a
   * non-null parent.
   */
  @NonNull
  public static ScheduleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast to ScrollView only at construction, after all thirteen lookups pass, so a
   * missing child is reported before a wrong root type can surface as ClassCastException.
   */
  @NonNull
  public static ScheduleDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // id is reassigned before each lookup; example: if clearRepeat through repeatframe exist but
      // scheduleInfo does not, the break leaves id equal to R.id.scheduleInfo and the later
      // children are never searched.
      id = R.id.clearRepeat;
      FrameLayout clearRepeat = ViewBindings.findChildViewById(rootView, id);
      if (clearRepeat == null) {
        break missingId;
      }

      id = R.id.none;
      TextView none = ViewBindings.findChildViewById(rootView, id);
      if (none == null) {
        break missingId;
      }

      id = R.id.picker;
      FrameLayout picker = ViewBindings.findChildViewById(rootView, id);
      if (picker == null) {
        break missingId;
      }

      id = R.id.repeatArrow;
      ImageView repeatArrow = ViewBindings.findChildViewById(rootView, id);
      if (repeatArrow == null) {
        break missingId;
      }

      id = R.id.repeatLabel;
      TextView repeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatLabel == null) {
        break missingId;
      }

      id = R.id.repeatframe;
      FrameLayout repeatframe = ViewBindings.findChildViewById(rootView, id);
      if (repeatframe == null) {
        break missingId;
      }

      id = R.id.scheduleInfo;
      TextView scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // A view that has this id but is not a LinearLayout fails the implied generic cast with
      // ClassCastException, not with the missing-view exception.
      LinearLayout scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      id = R.id.timeview;
      TextView timeview = ViewBindings.findChildViewById(rootView, id);
      if (timeview == null) {
        break missingId;
      }

      id = R.id.untilData;
      LinearLayout untilData = ViewBindings.findChildViewById(rootView, id);
      if (untilData == null) {
        break missingId;
      }

      id = R.id.untilLabel1;
      TextView untilLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (untilLabel1 == null) {
        break missingId;
      }

      id = R.id.untilLabel2;
      TextView untilLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (untilLabel2 == null) {
        break missingId;
      }

      return new ScheduleDetailsBinding((ScrollView) rootView, clearRepeat, none, picker,
          repeatArrow, repeatLabel, repeatframe, scheduleInfo, scrollView, timeLabel, timeview,
          untilData, untilLabel1, untilLabel2);
    }
    // Turns the id that failed into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
