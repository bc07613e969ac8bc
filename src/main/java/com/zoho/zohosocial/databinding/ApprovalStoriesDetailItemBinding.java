/*
 * Binds the views of the approval_stories_detail_item layout to typed fields. inflate builds the
 * view tree and hands its root to bind, which resolves 23 required children by ID before the
 * private constructor stores them. Each binding refers to a single tree through final fields. A
 * missing child makes bind throw, naming the first absent ID.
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

public final class ApprovalStoriesDetailItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it must be a LinearLayout because bind casts the
   * root to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null, because bind calls the constructor only after all 23
   * lookups have succeeded.
   */
  @NonNull
  public final TextView createdtime;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * Stored as a plain reference; this class sets no adapter or layout manager on the RecyclerView.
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
  public final LinearLayout scheduledTimeFrame;

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final FrameLayout storyIconFrame;

  @NonNull
  public final CardView storyTagFrame;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStoryTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Reachable only from bind. Parameters of the same type sit next to each other, for example the
   * four FrameLayouts, so the order must match the call in bind or views would be bound to the
   * wrong fields without any compile error.
   */
  private ApprovalStoriesDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView createdtime, @NonNull ImageView facebook,
      @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull RecyclerView imagesRecyclerVw, @NonNull RelativeLayout infoFooter,
      @NonNull FrameLayout infoFrame, @NonNull ImageView instagram, @NonNull FrameLayout moreFrame,
      @NonNull ImageView repeativ, @NonNull TextView repeattime,
      @NonNull LinearLayout scheduledTimeFrame, @NonNull TextView scheduledtime,
      @NonNull TextView status, @NonNull FrameLayout statusFrame,
      @NonNull FrameLayout storyIconFrame, @NonNull CardView storyTagFrame,
      @NonNull TextView txtInfo, @NonNull TextView txtStatus, @NonNull TextView txtStoryTag,
      @NonNull ImageView userImage, @NonNull TextView username, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.createdtime = createdtime;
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
    this.scheduledTimeFrame = scheduledTimeFrame;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.statusFrame = statusFrame;
    this.storyIconFrame = storyIconFrame;
    this.storyTagFrame = storyTagFrame;
    this.txtInfo = txtInfo;
    this.txtStatus = txtStatus;
    this.txtStoryTag = txtStoryTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  /**
   * Returns the LinearLayout given to bind, which is the top of this row's view tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so root layout attributes are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalStoriesDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only provides layout params; the optional attach
    // follows as a separate addView.
    View root = inflater.inflate(R.layout.approval_stories_detail_item, parent, false);
    // A true attachToParent with a null parent throws here, so callers must pass a parent whenever
    // they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every child ID below resolves; otherwise it throws.
   */
  @NonNull
  public static ApprovalStoriesDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss jumps to the shared error path after the block, with id still set to the failed
    // lookup. Only the first absent view is reported.
    missingId: {
      id = R.id.createdtime;
      TextView createdtime = ViewBindings.findChildViewById(rootView, id);
      if (createdtime == null) {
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

      id = R.id.imagesRecyclerVw;
      // Same descendant lookup as the others; a view with this ID that is not a RecyclerView fails
      // at this assignment with a ClassCastException.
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

      id = R.id.scheduledTimeFrame;
      LinearLayout scheduledTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeFrame == null) {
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

      id = R.id.statusFrame;
      FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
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

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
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

      // Reached only when all lookups succeeded. The LinearLayout cast is the final check; for
      // example, if txtInfo alone were missing, the break before this return would skip it
      // entirely.
      return new ApprovalStoriesDetailItemBinding((LinearLayout) rootView, createdtime, facebook,
          headerFrame, imageFrame, imagesRecyclerVw, infoFooter, infoFrame, instagram, moreFrame,
          repeativ, repeattime, scheduledTimeFrame, scheduledtime, status, statusFrame,
          storyIconFrame, storyTagFrame, txtInfo, txtStatus, txtStoryTag, userImage, username,
          viewmore);
    }
    // Converts the failing integer ID into its resource name, such as one ending in id/txtInfo, so
    // the message identifies the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so neither bind nor inflate declares it. The message is the fixed prefix followed
    // by the resolved name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
