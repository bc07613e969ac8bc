/*
 * Binds a layout with a LinearLayout root and 19 required child views, among them a RecyclerView,
 * two CardViews and several image, text and frame views, each exposed as a final field. Every
 * instance is created through bind, whether the tree comes from inflate using
 * R.layout.scheduled_stories_detail_item or from a view the caller already holds. bind looks up
 * each child once, in a fixed order, and aborts with an exception naming the first absent id. It
 * also requires the root itself to be a LinearLayout.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ScheduledStoriesDetailItemBinding implements ViewBinding {
  /**
   * The root handed to bind. It is kept private and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * Nothing in this class configures this RecyclerView; no adapter or layout manager is set.
   * Callers must set them up after binding.
   */
  @NonNull
  public final RecyclerView imagesRecyclerVw;

  @NonNull
  public final RelativeLayout infoFooter;

  @NonNull
  public final FrameLayout infoFrame;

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
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStoryTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * There are 20 parameters, and several share the ImageView, TextView or FrameLayout types. The
   * call in bind must pass the arguments in exactly this order, or views are silently stored in
   * the wrong fields.
   */
  private ScheduledStoriesDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView facebook, @NonNull LinearLayout headerFrame,
      @NonNull RelativeLayout imageFrame, @NonNull RecyclerView imagesRecyclerVw,
      @NonNull RelativeLayout infoFooter, @NonNull FrameLayout infoFrame,
      @NonNull ImageView instagram, @NonNull FrameLayout moreFrame, @NonNull ImageView repeativ,
      @NonNull TextView repeattime, @NonNull TextView scheduledtime, @NonNull TextView status,
      @NonNull FrameLayout storyIconFrame, @NonNull CardView storyTagFrame,
      @NonNull TextView txtInfo, @NonNull TextView txtStoryTag, @NonNull ImageView userImage,
      @NonNull TextView username, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imagesRecyclerVw = imagesRecyclerVw;
    this.infoFooter = infoFooter;
    this.infoFrame = infoFrame;
    this.instagram = instagram;
    this.moreFrame = moreFrame;
    this.repeativ = repeativ;
    this.repeattime = repeattime;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.storyIconFrame = storyIconFrame;
    this.storyTagFrame = storyTagFrame;
    this.txtInfo = txtInfo;
    this.txtStoryTag = txtStoryTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduledStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params come from a parent and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduledStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the return value, so bind searches the right tree. When
    // attachToParent is true, addView attaches the view afterwards, and a null parent fails there.
    View root = inflater.inflate(R.layout.scheduled_stories_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduledStoriesDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checks follow ASCII order of the id names, from facebook to viewmore. If several views are
      // missing, the exception names the earliest one in this order.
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

      id = R.id.imagesRecyclerVw;
      RecyclerView imagesRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerVw == null) {
        break missingId;
      }

      // infoFooter is checked before infoFrame because o sorts before r. A layout lacking both of
      // them reports infoFooter.
      id = R.id.infoFooter;
      RelativeLayout infoFooter = ViewBindings.findChildViewById(rootView, id);
      if (infoFooter == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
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

      // The view with this id must be a CardView. The generic lookup's cast fails with
      // ClassCastException for any other class.
      id = R.id.storyTagFrame;
      CardView storyTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (storyTagFrame == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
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

      // This is the final check. Once it passes, all 19 children are non-null.
      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The root is cast, not looked up, since findChildViewById searches only below it. A root
      // that is not a LinearLayout throws ClassCastException here.
      return new ScheduledStoriesDetailItemBinding((LinearLayout) rootView, facebook, headerFrame,
          imageFrame, imagesRecyclerVw, infoFooter, infoFrame, instagram, moreFrame, repeativ,
          repeattime, scheduledtime, status, storyIconFrame, storyTagFrame, txtInfo, txtStoryTag,
          userImage, username, viewmore);
    }
    // id keeps the value of the lookup that failed, so the message carries that view's full
    // resource name. For example, when only txtInfo is absent, the message ends in id/txtInfo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
