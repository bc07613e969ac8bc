/*
 * Gives typed access to the failed_stories_detail_item layout, whose LinearLayout root must
 * contain 19 child views of ImageView, TextView, LinearLayout, RelativeLayout, FrameLayout,
 * CardView and RecyclerView types. The inflate overloads inflate that layout and send its root to
 * bind. bind looks up the 19 IDs one after another and calls the private constructor only when
 * none is missing. A caller therefore gets either a binding whose every field refers to a found
 * view, or a NullPointerException naming the first absent ID.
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

/**
 * Holds no state beyond the final view references that bind sets once, so one instance stays tied
 * to one inflated root.
 */
public final class FailedStoriesDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * The RecyclerView is only located here; bind sets no adapter or layout manager, so the caller
   * must supply them before any items appear.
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
   * Parameters follow bind's lookup order, sorted by ID name. Seven are TextViews and four are
   * ImageViews, so two swapped arguments of one type would still compile and bind the wrong views.
   */
  private FailedStoriesDetailItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView facebook,
      @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull RecyclerView imagesRecyclerVw, @NonNull RelativeLayout infoFooter,
      @NonNull FrameLayout infoFrame, @NonNull ImageView instagram, @NonNull FrameLayout moreFrame,
      @NonNull ImageView repeativ, @NonNull TextView repeattime, @NonNull TextView scheduledtime,
      @NonNull TextView status, @NonNull FrameLayout storyIconFrame,
      @NonNull CardView storyTagFrame, @NonNull TextView txtInfo, @NonNull TextView txtStoryTag,
      @NonNull ImageView userImage, @NonNull TextView username, @NonNull TextView viewmore) {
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
  public static FailedStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument overload with no parent and no attaching, so the root gets no
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; the explicit addView below runs only when
    // attachToParent is true, and then it requires parent to be non-null.
    View root = inflater.inflate(R.layout.failed_stories_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedStoriesDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // IDs are checked from facebook through viewmore; a layout that lacks only infoFrame fails
      // on the sixth lookup, after the first five succeed.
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
      // If the view with this ID is not a RecyclerView, the cast implied by the generic lookup
      // throws ClassCastException rather than reaching the missing-ID message.
      RecyclerView imagesRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerVw == null) {
        break missingId;
      }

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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Runs only after all 19 lookups pass; the root must itself be a LinearLayout, or this cast
      // throws ClassCastException.
      return new FailedStoriesDetailItemBinding((LinearLayout) rootView, facebook, headerFrame,
          imageFrame, imagesRecyclerVw, infoFooter, infoFrame, instagram, moreFrame, repeativ,
          repeattime, scheduledtime, status, storyIconFrame, storyTagFrame, txtInfo, txtStoryTag,
          userImage, username, viewmore);
    }
    // id was last set by the failed lookup, so getResourceName reports that view's full resource
    // name, for example ending in id/infoFrame in the case above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
