/*
 * Collects typed references to the 21 child views of a layout rooted at a ScrollView: fifteen
 * TextViews, four FrameLayouts, one RelativeLayout and one LinearLayout. inflate builds the tree
 * from the fragment_repeatuntil layout and passes it to bind. bind looks up each child in a fixed
 * order and only then calls the private constructor with the root and all 21 views. Seven fields
 * come from underscore IDs such as r_friday and appear in camel case as rFriday; the rest keep
 * their ID spelling. Because every field is final and non-null, callers can read any of them
 * without null checks.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentRepeatuntilBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView dateselected;

  @NonNull
  public final FrameLayout dayleft;

  @NonNull
  public final FrameLayout dayright;

  @NonNull
  public final TextView dayselection;

  @NonNull
  public final TextView dayselectionlabel;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView monthly;

  @NonNull
  public final RelativeLayout monthlyview;

  @NonNull
  public final TextView rFriday;

  @NonNull
  public final TextView rMonday;

  @NonNull
  public final TextView rSaturday;

  @NonNull
  public final TextView rSunday;

  @NonNull
  public final TextView rThursday;

  @NonNull
  public final TextView rTuesday;

  @NonNull
  public final TextView rWednesday;

  @NonNull
  public final FrameLayout repeatUntilFrame;

  @NonNull
  public final TextView repeatUntilRepeatLabel;

  @NonNull
  public final FrameLayout repeatuntilback;

  @NonNull
  public final TextView repeatuntillabel;

  @NonNull
  public final TextView weekly;

  @NonNull
  public final LinearLayout weeklyview;

  /**
   * Parameters arrive in the same order bind uses, which is the IDs sorted by character code, so
   * r_friday precedes repeatUntilFrame and repeatUntilFrame precedes repeatuntilback. Each is
   * stored unchanged. Since the constructor is private, an instance can only come from bind with
   * every view present.
   */
  private FragmentRepeatuntilBinding(@NonNull ScrollView rootView, @NonNull TextView dateselected,
      @NonNull FrameLayout dayleft, @NonNull FrameLayout dayright, @NonNull TextView dayselection,
      @NonNull TextView dayselectionlabel, @NonNull TextView done, @NonNull TextView monthly,
      @NonNull RelativeLayout monthlyview, @NonNull TextView rFriday, @NonNull TextView rMonday,
      @NonNull TextView rSaturday, @NonNull TextView rSunday, @NonNull TextView rThursday,
      @NonNull TextView rTuesday, @NonNull TextView rWednesday,
      @NonNull FrameLayout repeatUntilFrame, @NonNull TextView repeatUntilRepeatLabel,
      @NonNull FrameLayout repeatuntilback, @NonNull TextView repeatuntillabel,
      @NonNull TextView weekly, @NonNull LinearLayout weeklyview) {
    this.rootView = rootView;
    this.dateselected = dateselected;
    this.dayleft = dayleft;
    this.dayright = dayright;
    this.dayselection = dayselection;
    this.dayselectionlabel = dayselectionlabel;
    this.done = done;
    this.monthly = monthly;
    this.monthlyview = monthlyview;
    this.rFriday = rFriday;
    this.rMonday = rMonday;
    this.rSaturday = rSaturday;
    this.rSunday = rSunday;
    this.rThursday = rThursday;
    this.rTuesday = rTuesday;
    this.rWednesday = rWednesday;
    this.repeatUntilFrame = repeatUntilFrame;
    this.repeatUntilRepeatLabel = repeatUntilRepeatLabel;
    this.repeatuntilback = repeatuntilback;
    this.repeatuntillabel = repeatuntillabel;
    this.weekly = weekly;
    this.weeklyview = weeklyview;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRepeatuntilBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned ScrollView is
    // detached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRepeatuntilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, and attachment happens by hand just below. With
    // attachToParent true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.fragment_repeatuntil, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRepeatuntilBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // All 21 children are checked one at a time, stopping at the first absent one. The seven
    // weekday views are checked in ID order: Friday, Monday, Saturday, Sunday, Thursday, Tuesday,
    // Wednesday. So if r_monday and r_sunday were both missing, the message would name r_monday
    // only.
    missingId: {
      id = R.id.dateselected;
      TextView dateselected = ViewBindings.findChildViewById(rootView, id);
      if (dateselected == null) {
        break missingId;
      }

      id = R.id.dayleft;
      FrameLayout dayleft = ViewBindings.findChildViewById(rootView, id);
      if (dayleft == null) {
        break missingId;
      }

      id = R.id.dayright;
      FrameLayout dayright = ViewBindings.findChildViewById(rootView, id);
      if (dayright == null) {
        break missingId;
      }

      id = R.id.dayselection;
      TextView dayselection = ViewBindings.findChildViewById(rootView, id);
      if (dayselection == null) {
        break missingId;
      }

      id = R.id.dayselectionlabel;
      TextView dayselectionlabel = ViewBindings.findChildViewById(rootView, id);
      if (dayselectionlabel == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.monthly;
      TextView monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) {
        break missingId;
      }

      id = R.id.monthlyview;
      RelativeLayout monthlyview = ViewBindings.findChildViewById(rootView, id);
      if (monthlyview == null) {
        break missingId;
      }

      // The seven weekday lookups use underscore IDs such as r_friday, while the matching locals
      // and fields are named in camel case as rFriday.
      id = R.id.r_friday;
      TextView rFriday = ViewBindings.findChildViewById(rootView, id);
      if (rFriday == null) {
        break missingId;
      }

      id = R.id.r_monday;
      TextView rMonday = ViewBindings.findChildViewById(rootView, id);
      if (rMonday == null) {
        break missingId;
      }

      id = R.id.r_saturday;
      TextView rSaturday = ViewBindings.findChildViewById(rootView, id);
      if (rSaturday == null) {
        break missingId;
      }

      id = R.id.r_sunday;
      TextView rSunday = ViewBindings.findChildViewById(rootView, id);
      if (rSunday == null) {
        break missingId;
      }

      id = R.id.r_thursday;
      TextView rThursday = ViewBindings.findChildViewById(rootView, id);
      if (rThursday == null) {
        break missingId;
      }

      id = R.id.r_tuesday;
      TextView rTuesday = ViewBindings.findChildViewById(rootView, id);
      if (rTuesday == null) {
        break missingId;
      }

      id = R.id.r_wednesday;
      TextView rWednesday = ViewBindings.findChildViewById(rootView, id);
      if (rWednesday == null) {
        break missingId;
      }

      id = R.id.repeatUntilFrame;
      FrameLayout repeatUntilFrame = ViewBindings.findChildViewById(rootView, id);
      if (repeatUntilFrame == null) {
        break missingId;
      }

      id = R.id.repeatUntilRepeatLabel;
      TextView repeatUntilRepeatLabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatUntilRepeatLabel == null) {
        break missingId;
      }

      id = R.id.repeatuntilback;
      FrameLayout repeatuntilback = ViewBindings.findChildViewById(rootView, id);
      if (repeatuntilback == null) {
        break missingId;
      }

      id = R.id.repeatuntillabel;
      TextView repeatuntillabel = ViewBindings.findChildViewById(rootView, id);
      if (repeatuntillabel == null) {
        break missingId;
      }

      id = R.id.weekly;
      TextView weekly = ViewBindings.findChildViewById(rootView, id);
      if (weekly == null) {
        break missingId;
      }

      id = R.id.weeklyview;
      LinearLayout weeklyview = ViewBindings.findChildViewById(rootView, id);
      if (weeklyview == null) {
        break missingId;
      }

      // The cast requires a ScrollView root; any other root type throws ClassCastException here,
      // after all 21 lookups have already succeeded.
      return new FragmentRepeatuntilBinding((ScrollView) rootView, dateselected, dayleft, dayright,
          dayselection, dayselectionlabel, done, monthly, monthlyview, rFriday, rMonday, rSaturday,
          rSunday, rThursday, rTuesday, rWednesday, repeatUntilFrame, repeatUntilRepeatLabel,
          repeatuntilback, repeatuntillabel, weekly, weeklyview);
    }
    // Reached only by a break, with id holding the one ID whose lookup returned null.
    // getResourceName turns it into a full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
