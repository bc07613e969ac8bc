/*
 * Binds the views of the R.layout.facebook_post_item layout to typed final fields, covering
 * header, body, like/comment/share counts, post status and a video-unavailable area. inflate
 * builds the view tree and passes its root to bind. bind finds each required child by id, wraps
 * the included post body in a PostBodyBinding, and reuses the root itself as postFrame. The
 * private constructor runs only when every lookup succeeds. Otherwise bind throws, naming the
 * first missing id, and an instance never changes after it is built.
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

public final class FacebookPostItemBinding implements ViewBinding {
  /**
   * Same object as postFrame, since bind passes the root for both. getRoot exposes it typed as
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout commentFrame;

  @NonNull
  public final ImageView fbComment;

  @NonNull
  public final TextView fbCommentText;

  @NonNull
  public final ImageView fbLike;

  @NonNull
  public final TextView fbLikeText;

  @NonNull
  public final TextView fbShareText;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout likeAndComment;

  @NonNull
  public final RelativeLayout likeCommentSourceFrame;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final LinearLayout llPostStatus;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Nested binding over the included post body view, so its children are reached through this
   * field's own members.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Not looked up by id. bind assigns the root here because findChildViewById never examines the
   * root itself, only its descendants.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final TextView source;

  @NonNull
  public final TextView statusInfo;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final TextView txtVideoUnavailable;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout videoUnavailableFrame;

  /**
   * Private, so bind is the only route to an instance and every field is known to be non-null once
   * set.
   */
  private FacebookPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout commentFrame, @NonNull ImageView fbComment,
      @NonNull TextView fbCommentText, @NonNull ImageView fbLike, @NonNull TextView fbLikeText,
      @NonNull TextView fbShareText, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout likeAndComment,
      @NonNull RelativeLayout likeCommentSourceFrame, @NonNull LinearLayout likeCountLayout,
      @NonNull FrameLayout likeFrame, @NonNull LinearLayout llPostStatus,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull PostBodyBinding postBody, @NonNull RelativeLayout postFrame, @NonNull TextView source,
      @NonNull TextView statusInfo, @NonNull TextView time, @NonNull FrameLayout topFooterFrame,
      @NonNull TextView txtVideoUnavailable, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull RelativeLayout videoUnavailableFrame) {
    this.rootView = rootView;
    this.commentFrame = commentFrame;
    this.fbComment = fbComment;
    this.fbCommentText = fbCommentText;
    this.fbLike = fbLike;
    this.fbLikeText = fbLikeText;
    this.fbShareText = fbShareText;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeAndComment = likeAndComment;
    this.likeCommentSourceFrame = likeCommentSourceFrame;
    this.likeCountLayout = likeCountLayout;
    this.likeFrame = likeFrame;
    this.llPostStatus = llPostStatus;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.source = source;
    this.statusInfo = statusInfo;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.txtVideoUnavailable = txtVideoUnavailable;
    this.userImage = userImage;
    this.userName = userName;
    this.videoUnavailableFrame = videoUnavailableFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FacebookPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FacebookPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when the caller asked to attach. The parent only
    // provides layout params, and the manual addView below keeps bind working on the layout root
    // rather than on the parent.
    View root = inflater.inflate(R.layout.facebook_post_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FacebookPostItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out to the throw after this block. Lookups run in source order, so
    // the message names only the earliest absent view. For example, with moreFrame and source both
    // missing, it reports moreFrame.
    missingId: {
      id = R.id.comment_frame;
      // findChildViewById returns null when the id is not found among the root's descendants, or
      // when the root is not a ViewGroup. A match of the wrong class raises ClassCastException at
      // this assignment instead.
      FrameLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.fb_comment;
      ImageView fbComment = ViewBindings.findChildViewById(rootView, id);
      if (fbComment == null) {
        break missingId;
      }

      id = R.id.fb_comment_text;
      TextView fbCommentText = ViewBindings.findChildViewById(rootView, id);
      if (fbCommentText == null) {
        break missingId;
      }

      id = R.id.fb_like;
      ImageView fbLike = ViewBindings.findChildViewById(rootView, id);
      if (fbLike == null) {
        break missingId;
      }

      id = R.id.fb_like_text;
      TextView fbLikeText = ViewBindings.findChildViewById(rootView, id);
      if (fbLikeText == null) {
        break missingId;
      }

      id = R.id.fb_share_text;
      TextView fbShareText = ViewBindings.findChildViewById(rootView, id);
      if (fbShareText == null) {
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

      id = R.id.like_and_comment;
      LinearLayout likeAndComment = ViewBindings.findChildViewById(rootView, id);
      if (likeAndComment == null) {
        break missingId;
      }

      id = R.id.likeCommentSourceFrame;
      RelativeLayout likeCommentSourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeCommentSourceFrame == null) {
        break missingId;
      }

      id = R.id.like_count_layout;
      LinearLayout likeCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (likeCountLayout == null) {
        break missingId;
      }

      id = R.id.like_frame;
      FrameLayout likeFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeFrame == null) {
        break missingId;
      }

      id = R.id.llPostStatus;
      LinearLayout llPostStatus = ViewBindings.findChildViewById(rootView, id);
      if (llPostStatus == null) {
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
      // Kept as a plain View because only PostBodyBinding.bind needs its concrete type.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The found view is the root for the nested binding. An exception from this call propagates
      // before source, statusInfo and the later views are checked.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // Cast without updating id. If the root is not a RelativeLayout this throws
      // ClassCastException, and the missing-view path is never reached for it.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.source;
      TextView source = ViewBindings.findChildViewById(rootView, id);
      if (source == null) {
        break missingId;
      }

      id = R.id.statusInfo;
      TextView statusInfo = ViewBindings.findChildViewById(rootView, id);
      if (statusInfo == null) {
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

      id = R.id.txtVideoUnavailable;
      TextView txtVideoUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (txtVideoUnavailable == null) {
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

      id = R.id.videoUnavailableFrame;
      RelativeLayout videoUnavailableFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoUnavailableFrame == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. rootView is cast again here and passed alongside
      // postFrame, so both constructor slots hold the same root. Argument order must match the
      // constructor exactly, because many neighbours share a type and a swap would compile
      // silently.
      return new FacebookPostItemBinding((RelativeLayout) rootView, commentFrame, fbComment,
          fbCommentText, fbLike, fbLikeText, fbShareText, headerFrame, imageLayout, likeAndComment,
          likeCommentSourceFrame, likeCountLayout, likeFrame, llPostStatus, moreFrame, networkIcon,
          binding_postBody, postFrame, source, statusInfo, time, topFooterFrame, txtVideoUnavailable,
          userImage, userName, videoUnavailableFrame);
    }
    // id holds the value set just before the failed lookup, and getResourceName expands it to a
    // package:type/name string.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null is what lets bind keep its @NonNull promise to callers.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
