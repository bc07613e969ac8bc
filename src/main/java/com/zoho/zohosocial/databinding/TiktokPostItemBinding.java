/*
 * Wraps one inflated post-item layout as a set of typed, final view references, so callers can
 * reach its twenty-one public fields without repeated lookups. Either inflate overload inflates
 * R.layout.tiktok_post_item and hands the root to bind. bind finds each required child by id in a
 * fixed order, turns the postBody subtree into a PostBodyBinding, and only then calls the private
 * constructor. Any absent id stops binding with a NullPointerException that names that id, so a
 * returned instance has every field set. getRoot returns the RelativeLayout passed to bind, which
 * is also exposed as postFrame.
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

public final class TiktokPostItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout; getRoot returns it, and bind stores the same object in postFrame.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commentCountLayout;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final ImageView fbComment;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final TextView inCommentText;

  @NonNull
  public final TextView inLikeText;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final LinearLayout llShareCount;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * A nested binding, not a plain view: bind builds it with PostBodyBinding.bind from the view
   * found under R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Same object as rootView, because bind fills it by casting the root instead of looking up an
   * id.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final FrameLayout repostFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout topFooterFrame;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewCount;

  @NonNull
  public final LinearLayout viewCountFrame;

  /**
   * Private, so instances come only through bind, after every lookup has succeeded; it stores the
   * references without checking them.
   */
  private TiktokPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commentCountLayout, @NonNull FrameLayout commentFrame,
      @NonNull ImageView fbComment, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull TextView inCommentText,
      @NonNull TextView inLikeText, @NonNull LinearLayout likeCountLayout,
      @NonNull LinearLayout llShareCount, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull RelativeLayout postFrame, @NonNull FrameLayout repostFrame, @NonNull TextView time,
      @NonNull LinearLayout topFooterFrame, @NonNull TextView tvShareCount,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView viewCount,
      @NonNull LinearLayout viewCountFrame) {
    this.rootView = rootView;
    this.commentCountLayout = commentCountLayout;
    this.commentFrame = commentFrame;
    this.fbComment = fbComment;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.inCommentText = inCommentText;
    this.inLikeText = inLikeText;
    this.likeCountLayout = likeCountLayout;
    this.llShareCount = llShareCount;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.repostFrame = repostFrame;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.tvShareCount = tvShareCount;
    this.userImage = userImage;
    this.userName = userName;
    this.viewCount = viewCount;
    this.viewCountFrame = viewCountFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so no container turns the root's layout attributes into layout
   * params, and the view is left unattached for the caller to place.
   */
  @NonNull
  public static TiktokPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, so a given parent only supplies layout params;
   * addView then attaches the root only when attachToParent is true, and a null parent in that
   * case throws a NullPointerException.
   */
  @NonNull
  public static TiktokPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tiktok_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required child of rootView is found, searching through
   * ViewBindings.findChildViewById. rootView must be a RelativeLayout, since it is cast for both
   * rootView and postFrame; otherwise a ClassCastException is thrown. Any exception from
   * PostBodyBinding.bind is not caught here.
   */
  @NonNull
  public static TiktokPostItemBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step sets it before searching, so after a break
    // it names the first id that was not found.
    int id;
    // Labeled block: a break on any null lookup jumps to the error path below, while reaching the
    // return inside the block ends normally.
    missingId: {
      id = R.id.comment_count_layout;
      LinearLayout commentCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentCountLayout == null) {
        break missingId;
      }

      id = R.id.comment_frame;
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.fb_comment;
      ImageView fbComment = ViewBindings.findChildViewById(rootView, id);
      if (fbComment == null) {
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

      id = R.id.in_comment_text;
      TextView inCommentText = ViewBindings.findChildViewById(rootView, id);
      if (inCommentText == null) {
        break missingId;
      }

      id = R.id.in_like_text;
      TextView inLikeText = ViewBindings.findChildViewById(rootView, id);
      if (inLikeText == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.llShareCount;
      LinearLayout llShareCount = ViewBindings.findChildViewById(rootView, id);
      if (llShareCount == null) {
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

      id = R.id.postBody;
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The found view is bound as its own nested binding before the remaining lookups continue.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // No lookup here: the root itself serves as postFrame, so id keeps its previous value and
      // this step never leads to the missing-id path.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.repostFrame;
      FrameLayout repostFrame = ViewBindings.findChildViewById(rootView, id);
      if (repostFrame == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.top_footer_frame;
      LinearLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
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

      id = R.id.viewCount;
      TextView viewCount = ViewBindings.findChildViewById(rootView, id);
      if (viewCount == null) {
        break missingId;
      }

      id = R.id.viewCountFrame;
      LinearLayout viewCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewCountFrame == null) {
        break missingId;
      }

      // The same root object is passed both as rootView and, through postFrame, as a second field.
      return new TiktokPostItemBinding((RelativeLayout) rootView, commentCountLayout, commentFrame,
          fbComment, headerFrame, imageLayout, inCommentText, inLikeText, likeCountLayout,
          llShareCount, moreFrame, networkIcon, binding_postBody, postFrame, repostFrame, time,
          topFooterFrame, tvShareCount, userImage, userName, viewCount, viewCountFrame);
    }
    // Reached only by a break. Example: if comment_count_layout and comment_frame exist but
    // fb_comment does not, id is R.id.fb_comment here, and getResourceName turns it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
