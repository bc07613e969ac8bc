/*
 * Wraps the activity_smart_q layout, whose root is a ConstraintLayout, in an object whose final
 * fields give typed access to 14 child views. The inflate overloads build the view tree and pass
 * its root to bind. bind looks up each child by id, stops at the first one that is absent, and
 * reports it by resource name in a NullPointerException. Otherwise it hands them all, in field
 * order, to the private constructor, and nothing changes them afterwards.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.SelectiveViewPager;

public final class ActivitySmartQBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout backFrame;

  /**
   * Bound to R.id.c_layout. This is the one field whose name differs from its id, so searching the
   * layout for cLayout finds nothing.
   */
  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final FrameLayout illusFrame;

  @NonNull
  public final ImageView illustration;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView schedule;

  @NonNull
  public final ProgressBar smartqProgress;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView titleLabel;

  /**
   * The view under this id must be a SelectiveViewPager or a subclass of it; any other type fails
   * with ClassCastException when bind assigns it.
   */
  @NonNull
  public final SelectiveViewPager viewpager;

  /**
   * Arguments are matched by position. save, schedule and the other TextView parameters can be
   * swapped at the call in bind without a compile error, which would bind fields to the wrong
   * views.
   */
  private ActivitySmartQBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout,
      @NonNull FrameLayout illusFrame, @NonNull ImageView illustration,
      @NonNull TextView illustrationContent, @NonNull TextView illustrationTitle,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView save, @NonNull TextView schedule,
      @NonNull ProgressBar smartqProgress, @NonNull TabLayout tabs, @NonNull TextView titleLabel,
      @NonNull SelectiveViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.illusFrame = illusFrame;
    this.illustration = illustration;
    this.illustrationContent = illustrationContent;
    this.illustrationTitle = illustrationTitle;
    this.relativeLayout = relativeLayout;
    this.save = save;
    this.schedule = schedule;
    this.smartqProgress = smartqProgress;
    this.tabs = tabs;
    this.titleLabel = titleLabel;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmartQBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmartQBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout's root, which bind requires; parent
    // only supplies the layout parameters. Adding the root to parent is done separately below.
    View root = inflater.inflate(R.layout.activity_smart_q, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmartQBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // A break here skips the constructor and leads straight to the exception code, so a partly
    // bound instance is never returned.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      // The id name is c_layout, not cLayout, so this is the lookup to match when the layout's id
      // is renamed.
      id = R.id.c_layout;
      CoordinatorLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.illusFrame;
      FrameLayout illusFrame = ViewBindings.findChildViewById(rootView, id);
      if (illusFrame == null) {
        break missingId;
      }

      id = R.id.illustration;
      ImageView illustration = ViewBindings.findChildViewById(rootView, id);
      if (illustration == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.schedule;
      TextView schedule = ViewBindings.findChildViewById(rootView, id);
      if (schedule == null) {
        break missingId;
      }

      id = R.id.smartqProgress;
      ProgressBar smartqProgress = ViewBindings.findChildViewById(rootView, id);
      if (smartqProgress == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SelectiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // Runs only once all 14 lookups have succeeded. The cast assumes a ConstraintLayout root, so
      // any other root type fails here with ClassCastException.
      return new ActivitySmartQBinding((ConstraintLayout) rootView, back, backFrame, cLayout,
          illusFrame, illustration, illustrationContent, illustrationTitle, relativeLayout, save,
          schedule, smartqProgress, tabs, titleLabel, viewpager);
    }
    // Converts the numeric id to its package:type/entry name, so the message reads, for example,
    // as ending in id/tabs when tabs is the one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
