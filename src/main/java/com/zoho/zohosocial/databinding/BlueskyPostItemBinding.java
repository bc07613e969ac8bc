/*
 * Binds the views of the bluesky_post_item layout, whose root is a RelativeLayout, to typed final
 * fields. inflate builds the tree without attaching it, optionally adds it to the parent, and then
 * passes the root to bind. bind resolves each required id in order, wraps the included post body
 * in a PostBodyBinding, and builds the object through the private constructor. Unlike the detail
 * binding, this one has a moreFrame view and no progress bar or view-more-comments views. Any
 * missing id aborts bind with an exception, so a returned binding has every field set.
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

/**
 * Only bind creates instances, so every public field refers to a view found under the same root.
 */
public final class BlueskyPostItemBinding implements ViewBinding {
  /**
   * The inflated root; postFrame holds this same RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout frameLike;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivRepost;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Wraps the included post body, whose inner views are reached through this nested binding.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Filled by casting the root rather than by an id lookup, so it is identical to getRoot.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final FrameLayout replyFrame;

  @NonNull
  public final FrameLayout repostFrame;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvReplyCount;

  @NonNull
  public final TextView tvRepostCount;

  @NonNull
  public final ImageView twReply;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Private so instances come only from bind after all null checks; the constructor itself only
   * stores the arguments.
   */
  private BlueskyPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout frameLike,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView ivLike, @NonNull ImageView ivRepost, @NonNull LinearLayout likeCountLayout,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull PostBodyBinding postBody, @NonNull RelativeLayout postFrame,
      @NonNull FrameLayout replyFrame, @NonNull FrameLayout repostFrame,
      @NonNull TextView screenName, @NonNull FrameLayout statusFrame, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView time, @NonNull FrameLayout topFooterFrame,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
      @NonNull TextView tvRepostCount, @NonNull ImageView twReply, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.frameLike = frameLike;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.ivLike = ivLike;
    this.ivRepost = ivRepost;
    this.likeCountLayout = likeCountLayout;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.replyFrame = replyFrame;
    this.repostFrame = repostFrame;
    this.screenName = screenName;
    this.statusFrame = statusFrame;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.tvLikeCount = tvLikeCount;
    this.tvReplyCount = tvReplyCount;
    this.tvRepostCount = tvRepostCount;
    this.twReply = twReply;
    this.userImage = userImage;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
  }

  /**
   * Returns the RelativeLayout root that ViewBinding requires; this is the view to place in a
   * container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into layout params
   * until it is added somewhere.
   */
  @NonNull
  public static BlueskyPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueskyPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the parent only supplies layout params, and attaching is
    // left to the check below.
    View root = inflater.inflate(R.layout.bluesky_post_item, parent, false);
    // With attachToParent true, parent must be non-null or addView fails on null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a missing view throws while the root is already in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static BlueskyPostItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Each lookup sets id before searching, so the id left at a break is the one that was
      // missing.
      id = R.id.bottom_footer_frame;
      LinearLayout bottomFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterFrame == null) {
        break missingId;
      }

      id = R.id.frameLike;
      FrameLayout frameLike = ViewBindings.findChildViewById(rootView, id);
      if (frameLike == null) {
        break missingId;
      }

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

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivRepost;
      ImageView ivRepost = ViewBindings.findChildViewById(rootView, id);
      if (ivRepost == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      // moreFrame is the eighth lookup. If it alone were absent, the seven before it resolve, id
      // holds R.id.moreFrame, and the message names that view.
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

      id = R.id.postBody;
      // Kept as a plain View since it is the root of an included layout, handed on to
      // PostBodyBinding.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Failures inside the included layout surface from PostBodyBinding.bind, not through this
      // method's id.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // findChildViewById does not match the root itself, so the root is cast instead. A root that
      // is not a RelativeLayout throws ClassCastException at this point.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.reply_frame;
      FrameLayout replyFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyFrame == null) {
        break missingId;
      }

      id = R.id.repostFrame;
      FrameLayout repostFrame = ViewBindings.findChildViewById(rootView, id);
      if (repostFrame == null) {
        break missingId;
      }

      id = R.id.screenName;
      TextView screenName = ViewBindings.findChildViewById(rootView, id);
      if (screenName == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_footer_frame;
      FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvReplyCount;
      TextView tvReplyCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyCount == null) {
        break missingId;
      }

      id = R.id.tvRepostCount;
      TextView tvRepostCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRepostCount == null) {
        break missingId;
      }

      id = R.id.tw_reply;
      ImageView twReply = ViewBindings.findChildViewById(rootView, id);
      if (twReply == null) {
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

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // Reached only after every lookup found its view; the root is cast again, making rootView
      // and postFrame one object.
      return new BlueskyPostItemBinding((RelativeLayout) rootView, bottomFooterFrame, frameLike,
          headerFrame, imageLayout, ivLike, ivRepost, likeCountLayout, moreFrame, networkIcon,
          binding_postBody, postFrame, replyFrame, repostFrame, screenName, statusFrame, statusIcon,
          statusText, time, topFooterFrame, tvLikeCount, tvReplyCount, tvRepostCount, twReply,
          userImage, userName, verifiedIcon);
    }
    // Resolves the id kept from the failed lookup into its package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
