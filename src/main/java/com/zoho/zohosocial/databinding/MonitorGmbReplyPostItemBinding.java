/*
 * Collects the views of the monitor_gmb_reply_post_item layout, rooted in a LinearLayout, into
 * final fields. Many fields come in pairs with and without a reply prefix, such as userName and
 * replyUserName, time and replyTime, or totalFrame and replyTotalFrame. Each view in a pair has
 * its own id and its own lookup. inflate builds the tree and calls bind, which resolves every
 * field by child id in one fixed order and throws a NullPointerException naming the first id it
 * cannot find. Otherwise bind passes all references to the private constructor. No public field
 * refers to the root, so getRoot is the only way to reach it.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MonitorGmbReplyPostItemBinding implements ViewBinding {
  /**
   * Top LinearLayout of the bound tree; unlike in the other item bindings, no public field refers
   * to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final TextView endOfLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final TextView reply;

  @NonNull
  public final RelativeLayout replyImageLayout;

  @NonNull
  public final TextView replyIndicator;

  @NonNull
  public final ImageView replyNetworkIcon;

  @NonNull
  public final TextView replyTime;

  /**
   * A separate LinearLayout from totalFrame, found by its own id; both are required.
   */
  @NonNull
  public final LinearLayout replyTotalFrame;

  @NonNull
  public final ImageView replyUserImage;

  @NonNull
  public final TextView replyUserName;

  @NonNull
  public final TextView replyViewmore;

  /**
   * reviewStar1 to reviewStar5 are five separate required ImageViews, each with its own id.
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
  public final LinearLayout totalFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  /**
   * Private: bind is the only caller, and it passes arguments in the order the fields are
   * declared. A new view must therefore go in at matching places in the field list, this parameter
   * list and the constructor call in bind.
   */
  private MonitorGmbReplyPostItemBinding(@NonNull LinearLayout rootView, @NonNull TextView delete,
      @NonNull TextView edit, @NonNull TextView endOfLayout, @NonNull RelativeLayout imageLayout,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon, @NonNull TextView reply,
      @NonNull RelativeLayout replyImageLayout, @NonNull TextView replyIndicator,
      @NonNull ImageView replyNetworkIcon, @NonNull TextView replyTime,
      @NonNull LinearLayout replyTotalFrame, @NonNull ImageView replyUserImage,
      @NonNull TextView replyUserName, @NonNull TextView replyViewmore,
      @NonNull ImageView reviewStar1, @NonNull ImageView reviewStar2, @NonNull ImageView reviewStar3,
      @NonNull ImageView reviewStar4, @NonNull ImageView reviewStar5, @NonNull TextView status,
      @NonNull TextView time, @NonNull LinearLayout totalFrame, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.delete = delete;
    this.edit = edit;
    this.endOfLayout = endOfLayout;
    this.imageLayout = imageLayout;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.reply = reply;
    this.replyImageLayout = replyImageLayout;
    this.replyIndicator = replyIndicator;
    this.replyNetworkIcon = replyNetworkIcon;
    this.replyTime = replyTime;
    this.replyTotalFrame = replyTotalFrame;
    this.replyUserImage = replyUserImage;
    this.replyUserName = replyUserName;
    this.replyViewmore = replyViewmore;
    this.reviewStar1 = reviewStar1;
    this.reviewStar2 = reviewStar2;
    this.reviewStar3 = reviewStar3;
    this.reviewStar4 = reviewStar4;
    this.reviewStar5 = reviewStar5;
    this.status = status;
    this.time = time;
    this.totalFrame = totalFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the caller must attach the returned root itself.
   */
  @NonNull
  public static MonitorGmbReplyPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is used for layout params while inflating, and for addView only when attachToParent is
   * true, which needs a non-null parent. bind runs after that addView, so a failed bind leaves the
   * root already attached.
   */
  @NonNull
  public static MonitorGmbReplyPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.monitor_gmb_reply_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorGmbReplyPostItemBinding bind(@NonNull View rootView) {
    // Set before every lookup, so that when a break leaves the labeled block, id names the view
    // that came back null.
    int id;
    missingId: {
      // Lookups run in alphabetical order of field name, and the first null stops all later ones,
      // so views after it are never checked.
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.endOfLayout;
      TextView endOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (endOfLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      // reply and the reply-prefixed views that follow all have different ids, so finding one
      // tells nothing about whether the others exist.
      id = R.id.reply;
      TextView reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyImageLayout;
      RelativeLayout replyImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyImageLayout == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      TextView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.replyNetworkIcon;
      ImageView replyNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyNetworkIcon == null) {
        break missingId;
      }

      id = R.id.replyTime;
      TextView replyTime = ViewBindings.findChildViewById(rootView, id);
      if (replyTime == null) {
        break missingId;
      }

      id = R.id.replyTotalFrame;
      LinearLayout replyTotalFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyTotalFrame == null) {
        break missingId;
      }

      id = R.id.replyUserImage;
      ImageView replyUserImage = ViewBindings.findChildViewById(rootView, id);
      if (replyUserImage == null) {
        break missingId;
      }

      id = R.id.replyUserName;
      TextView replyUserName = ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      id = R.id.replyViewmore;
      TextView replyViewmore = ViewBindings.findChildViewById(rootView, id);
      if (replyViewmore == null) {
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

      // totalFrame is looked up only after every reply-prefixed view and star has been found, so a
      // missing replyTotalFrame is reported even if totalFrame is also absent.
      id = R.id.totalFrame;
      LinearLayout totalFrame = ViewBindings.findChildViewById(rootView, id);
      if (totalFrame == null) {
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

      // Every lookup has returned non-null. The root is cast to LinearLayout only here, so a root
      // of another type throws ClassCastException only after all child lookups have succeeded.
      return new MonitorGmbReplyPostItemBinding((LinearLayout) rootView, delete, edit, endOfLayout,
          imageLayout, moreFrame, networkIcon, reply, replyImageLayout, replyIndicator,
          replyNetworkIcon, replyTime, replyTotalFrame, replyUserImage, replyUserName, replyViewmore,
          reviewStar1, reviewStar2, reviewStar3, reviewStar4, reviewStar5, status, time, totalFrame,
          userImage, userName, viewmore);
    }
    // Example: if replyTime and status were both missing, the break after the replyTime lookup
    // leaves id at R.id.replyTime. getResourceName turns that id into its full resource name, and
    // only that name appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
