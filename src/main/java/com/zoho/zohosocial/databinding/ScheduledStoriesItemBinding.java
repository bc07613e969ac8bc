/*
 * Gives typed access to the views of the scheduled_stories_item layout, so callers reach each
 * child without repeated lookups. Both inflate overloads inflate that layout and pass the new root
 * to bind. bind looks up each of the eighteen required children by id and hands them, with the
 * root, to the private constructor. bind can also be called directly on a view already inflated
 * from the layout. Every field is final and set once, so a binding stays tied to the one view tree
 * it was built from.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class ScheduledStoriesItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView repeativ;

  @NonNull
  public final TextView repeattime;

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout storyIconFrame;

  @NonNull
  public final CardView storyTagFrame;

  @NonNull
  public final TextView txtStoryTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  private ScheduledStoriesItemBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull ImageView facebook,
      @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull ViewPager imageViewPager, @NonNull ImageView instagram,
      @NonNull FrameLayout moreFrame, @NonNull ImageView repeativ, @NonNull TextView repeattime,
      @NonNull TextView scheduledtime, @NonNull TextView status,
      @NonNull FrameLayout storyIconFrame, @NonNull CardView storyTagFrame,
      @NonNull TextView txtStoryTag, @NonNull ImageView userImage, @NonNull TextView username,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.facebook = facebook;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.instagram = instagram;
    this.moreFrame = moreFrame;
    this.repeativ = repeativ;
    this.repeattime = repeattime;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.storyIconFrame = storyIconFrame;
    this.storyTagFrame = storyTagFrame;
    this.txtStoryTag = txtStoryTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  /**
   * Returns the root that bind received; when built through inflate, this is the freshly inflated
   * item, attached to a parent only if attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to derive layout params from, so the root
   * element's layout_ attributes are dropped.
   */
  @NonNull
  public static ScheduledStoriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledStoriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true LayoutInflater would return
    // the parent instead of the item and bind would search the wrong tree; parent is still passed
    // so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.scheduled_stories_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects a LinearLayout root; any other root type throws ClassCastException at the final cast,
   * after all lookups have passed.
   */
  @NonNull
  public static ScheduledStoriesItemBinding bind(@NonNull View rootView) {
    // Breaks out of missingId with the id of the first child view that is not found.
    int id;
    // Lookups run in declaration order, so if several views are missing only the first is
    // reported; for example, dotsFrame is named ahead of status.
    missingId: {
      id = R.id.dotsFrame;
      // findChildViewById searches below the root, not the root itself, and returns null instead
      // of throwing when the id is absent; a view with this id but another class throws
      // ClassCastException when assigned to the typed local.
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.repeativ;
      ImageView repeativ = ViewBindings.findChildViewById(rootView, id);
      if (repeativ == null) {
        break missingId;
      }

      id = R.id.repeattime;
      TextView repeattime = ViewBindings.findChildViewById(rootView, id);
      if (repeattime == null) {
        break missingId;
      }

      id = R.id.scheduledtime;
      TextView scheduledtime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledtime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.storyIconFrame;
      FrameLayout storyIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyIconFrame == null) {
        break missingId;
      }

      id = R.id.storyTagFrame;
      CardView storyTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyTagFrame == null) {
        break missingId;
      }

      id = R.id.txtStoryTag;
      TextView txtStoryTag = ViewBindings.findChildViewById(rootView, id);
      if (txtStoryTag == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded, so every argument is non-null.
      return new ScheduledStoriesItemBinding((LinearLayout) rootView, dotsFrame, dotsIndicator,
          facebook, headerFrame, imageFrame, imageViewPager, instagram, moreFrame, repeativ,
          repeattime, scheduledtime, status, storyIconFrame, storyTagFrame, txtStoryTag, userImage,
          username, viewmore);
    }
    // Turns the numeric id into its resource name, in package:type/entry form, for example one
    // ending in id/viewmore, so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces here as an exception, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
