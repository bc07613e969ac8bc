/*
 * Binds the views of the bluesky_post_detail_item layout to typed fields, so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds each required child by id in a fixed order, wraps the included post body in its
 * own PostBodyBinding, and only then calls the private constructor. The resulting object holds
 * final references to views owned by the inflated tree and keeps no other state. A layout missing
 * any required id makes bind throw instead of returning a partly filled binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Instances exist only through bind, so each field is a non-null view under the same root, checked
 * when the binding is built.
 */
public final class BlueskyPostDetailItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; the same object is also exposed as postFrame.
   */
  @NonNull
  private final LinearLayout rootView;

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
  public final ImageView networkIcon;

  /**
   * Nested binding for the included post body, so its inner views are reached through postBody's
   * own fields rather than directly here.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Not looked up by id: bind casts the root itself into this field, so this and getRoot always
   * return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout postFrame;

  @NonNull
  public final ProgressBar progress;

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

  @NonNull
  public final FrameLayout viewMoreCommentsFrame;

  @NonNull
  public final TextView viewMoreCommentsLabel;

  /**
   * Private so that bind is the only way in; it stores the references without checking them and
   * relies on bind's null checks having passed.
   */
  private BlueskyPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout frameLike,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull ImageView ivLike, @NonNull ImageView ivRepost, @NonNull LinearLayout likeCountLayout,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull LinearLayout postFrame, @NonNull ProgressBar progress,
      @NonNull FrameLayout replyFrame, @NonNull FrameLayout repostFrame,
      @NonNull TextView screenName, @NonNull FrameLayout statusFrame, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView time, @NonNull FrameLayout topFooterFrame,
      @NonNull TextView tvLikeCount, @NonNull TextView tvReplyCount,
      @NonNull TextView tvRepostCount, @NonNull ImageView twReply, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon,
      @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.frameLike = frameLike;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.ivLike = ivLike;
    this.ivRepost = ivRepost;
    this.likeCountLayout = likeCountLayout;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.progress = progress;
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
    this.viewMoreCommentsFrame = viewMoreCommentsFrame;
    this.viewMoreCommentsLabel = viewMoreCommentsLabel;
  }

  /**
   * Returns the LinearLayout root required by ViewBinding; this is the view a caller adds to a
   * container or hands to a list, not any child.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes from the XML are not turned into
   * layout params until the view is added somewhere.
   */
  @NonNull
  public static BlueskyPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so layout params can be generated for it, always with
   * attachToRoot false. The view is then added here when attachToParent is true, and parent must
   * be non-null in that case or addView fails on null.
   */
  @NonNull
  public static BlueskyPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bluesky_post_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static BlueskyPostDetailItemBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in a fixed order and stop at the first miss. For example, if only ivLike were
      // absent, the four views before it resolve, id ends as R.id.ivLike, and nothing after it is
      // searched.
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

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.postBody;
      // Typed as plain View because the id marks an included layout whose own type is handled by
      // PostBodyBinding.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Delegates to PostBodyBinding.bind, so any view missing inside the included layout is
      // reported by that call rather than through this method's id.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // findChildViewById searches only below the root, so the root itself is taken by cast. A
      // root that is not a LinearLayout throws ClassCastException here, after the earlier lookups
      // have passed.
      LinearLayout postFrame = (LinearLayout) rootView;

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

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

      id = R.id.viewMoreCommentsFrame;
      FrameLayout viewMoreCommentsFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsFrame == null) {
        break missingId;
      }

      id = R.id.viewMoreCommentsLabel;
      TextView viewMoreCommentsLabel = ViewBindings.findChildViewById(rootView, id);
      if (viewMoreCommentsLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again for rootView, so rootView
      // and postFrame are the same object.
      return new BlueskyPostDetailItemBinding((LinearLayout) rootView, bottomFooterFrame, frameLike,
          headerFrame, imageLayout, ivLike, ivRepost, likeCountLayout, networkIcon,
          binding_postBody, postFrame, progress, replyFrame, repostFrame, screenName, statusFrame,
          statusIcon, statusText, time, topFooterFrame, tvLikeCount, tvReplyCount, tvRepostCount,
          twReply, userImage, userName, verifiedIcon, viewMoreCommentsFrame, viewMoreCommentsLabel);
    }
    // Turns the numeric id kept from the failed lookup into its resource name, in
    // package:type/entry form, so the message names the view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked exception, so inflate and bind callers need no catch, but a
    // mismatched layout fails at binding time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
