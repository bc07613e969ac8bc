/*
 * Binds the views of the monitor_gmb_post_item layout, whose root is a RelativeLayout, into final
 * fields for direct access. inflate builds the tree from that layout and passes the root to bind.
 * bind resolves each required child by id in alphabetical order of field name and throws a
 * NullPointerException naming the first one it cannot find. Otherwise it hands every reference to
 * the private constructor. Each of the five reviewStar views is required on its own, so a layout
 * that lacks any one of them cannot be bound.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MonitorGmbPostItemBinding implements ViewBinding {
  /**
   * Top RelativeLayout of the bound tree; the public postFrame field refers to this same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Set from the root itself in bind, not from a child lookup.
   */
  @NonNull
  public final RelativeLayout postFrame;

  /**
   * Found under the resource id reply_frame, which is spelled differently from this field's name.
   */
  @NonNull
  public final FrameLayout replyFrame;

  /**
   * reviewStar1 through reviewStar5 are held as five separate fields, not as a collection.
   */
  @NonNull
  public final ImageView reviewStar1;

  @NonNull
  public final ImageView reviewStar2;

  @NonNull
  public final ImageView reviewStar3;

  @NonNull
  public final ImageView reviewStar4;

  @NonNull
  public final ImageView reviewStar5;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  private MonitorGmbPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView networkIcon, @NonNull RelativeLayout postFrame,
      @NonNull FrameLayout replyFrame, @NonNull ImageView reviewStar1, @NonNull ImageView reviewStar2,
      @NonNull ImageView reviewStar3, @NonNull ImageView reviewStar4, @NonNull ImageView reviewStar5,
      @NonNull TextView status, @NonNull TextView time, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.postFrame = postFrame;
    this.replyFrame = replyFrame;
    this.reviewStar1 = reviewStar1;
    this.reviewStar2 = reviewStar2;
    this.reviewStar3 = reviewStar3;
    this.reviewStar4 = reviewStar4;
    this.reviewStar5 = reviewStar5;
    this.status = status;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static MonitorGmbPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout params during inflation. The root is attached with addView when
   * attachToParent is true, which needs a non-null parent. Attaching happens before bind runs, so
   * if bind throws, the root has already been added to parent.
   */
  @NonNull
  public static MonitorGmbPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monitor_gmb_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorGmbPostItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labeled block leaves the
    // missing view's id behind for the error message.
    int id;
    missingId: {
      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout. If bind gets a root of another type, this cast throws
      // ClassCastException before any later lookup runs.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      // A missing view here is reported under the resource name reply_frame, because id holds that
      // resource rather than anything derived from replyFrame.
      id = R.id.reply_frame;
      FrameLayout replyFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyFrame == null) {
        break missingId;
      }

      id = R.id.reviewStar1;
      ImageView reviewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar1 == null) {
        break missingId;
      }

      id = R.id.reviewStar2;
      ImageView reviewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar2 == null) {
        break missingId;
      }

      id = R.id.reviewStar3;
      ImageView reviewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar3 == null) {
        break missingId;
      }

      id = R.id.reviewStar4;
      ImageView reviewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar4 == null) {
        break missingId;
      }

      id = R.id.reviewStar5;
      ImageView reviewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar5 == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point; the root is cast again for the private rootView
      // field.
      return new MonitorGmbPostItemBinding((RelativeLayout) rootView, headerFrame, imageLayout,
          networkIcon, postFrame, replyFrame, reviewStar1, reviewStar2, reviewStar3, reviewStar4,
          reviewStar5, status, time, userImage, userName, viewmore);
    }
    // Example: if the layout lacked both reviewStar3 and viewmore, the break after reviewStar3
    // leaves id at R.id.reviewStar3. getResourceName then turns that into its full resource name,
    // and only that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
