/*
 * Holds typed references to the views of the post detail item layout, so callers can reach them
 * without their own lookups. Callers either get an instance from inflate, which builds the view
 * tree and hands it to bind, or call bind directly on an existing tree. bind resolves every
 * required child before it runs the private constructor. The result is either a fully populated
 * object whose fields all point into the tree under getRoot(), or an exception naming the first
 * view that could not be found. The post body section is exposed as its own nested binding rather
 * than as a plain view.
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
 * Instances cannot change: every field is final and set once by the private constructor, which
 * only bind calls, so each reference on an instance is non-null for its lifetime.
 */
public final class TwitterPostDetailItemBinding implements ViewBinding {
  /**
   * This is the top view of the tree, returned by getRoot(). bind obtains it by casting the view
   * it is given, so that view has to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * This is a nested binding over the post body subtree, not a view. Its children are reached
   * through its own fields, starting from the view found under R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * This view is not looked up by id: bind assigns the root view itself here, so postFrame and
   * getRoot() are the same object.
   */
  @NonNull
  public final LinearLayout postFrame;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final FrameLayout replyFrame;

  @NonNull
  public final FrameLayout retweetFrame;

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
  public final ImageView twLike;

  @NonNull
  public final TextView twLikeText;

  @NonNull
  public final ImageView twReply;

  @NonNull
  public final ImageView twRetweet;

  @NonNull
  public final TextView twRetweetText;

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
   * The constructor stores its arguments without checking them and relies on bind to pass only
   * views it has already found.
   */
  private TwitterPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull FrameLayout likeFrame, @NonNull ImageView networkIcon,
      @NonNull PostBodyBinding postBody, @NonNull LinearLayout postFrame,
      @NonNull ProgressBar progress, @NonNull FrameLayout replyFrame,
      @NonNull FrameLayout retweetFrame, @NonNull TextView screenName,
      @NonNull FrameLayout statusFrame, @NonNull ImageView statusIcon, @NonNull TextView statusText,
      @NonNull TextView time, @NonNull FrameLayout topFooterFrame, @NonNull ImageView twLike,
      @NonNull TextView twLikeText, @NonNull ImageView twReply, @NonNull ImageView twRetweet,
      @NonNull TextView twRetweetText, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull ImageView verifiedIcon, @NonNull FrameLayout viewMoreCommentsFrame,
      @NonNull TextView viewMoreCommentsLabel) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.likeFrame = likeFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.progress = progress;
    this.replyFrame = replyFrame;
    this.retweetFrame = retweetFrame;
    this.screenName = screenName;
    this.statusFrame = statusFrame;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.twLike = twLike;
    this.twLikeText = twLikeText;
    this.twReply = twReply;
    this.twRetweet = twRetweet;
    this.twRetweetText = twRetweetText;
    this.userImage = userImage;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
    this.viewMoreCommentsFrame = viewMoreCommentsFrame;
    this.viewMoreCommentsLabel = viewMoreCommentsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false, so parent only supplies layout parameters and inflate returns the
    // new root rather than parent; bind needs that root.
    View root = inflater.inflate(R.layout.twitter_post_detail_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static TwitterPostDetailItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so when a break leaves the block it still holds the failing
      // id. For example, if like_frame is absent, the four lookups before it succeed and the
      // message names like_frame.
      id = R.id.bottom_footer_frame;
      LinearLayout bottomFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterFrame == null) {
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

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.postBody;
      // Only this view's presence is checked here; its typed children are resolved by
      // PostBodyBinding.bind on the next line.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The nested bind runs before progress and the later ids are checked, so any failure it
      // raises surfaces first.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // The cast sits in the middle of the sequence. If every earlier lookup succeeds but the root
      // is not a LinearLayout, a ClassCastException is thrown here instead of the missing-view
      // exception.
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

      id = R.id.retweet_frame;
      FrameLayout retweetFrame = ViewBindings.findChildViewById(rootView, id);
      if (retweetFrame == null) {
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

      id = R.id.tw_like;
      ImageView twLike = ViewBindings.findChildViewById(rootView, id);
      if (twLike == null) {
        break missingId;
      }

      id = R.id.tw_like_text;
      TextView twLikeText = ViewBindings.findChildViewById(rootView, id);
      if (twLikeText == null) {
        break missingId;
      }

      id = R.id.tw_reply;
      ImageView twReply = ViewBindings.findChildViewById(rootView, id);
      if (twReply == null) {
        break missingId;
      }

      id = R.id.tw_retweet;
      ImageView twRetweet = ViewBindings.findChildViewById(rootView, id);
      if (twRetweet == null) {
        break missingId;
      }

      id = R.id.tw_retweet_text;
      TextView twRetweetText = ViewBindings.findChildViewById(rootView, id);
      if (twRetweetText == null) {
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

      // This is reached only when every lookup returned non-null, so all constructor arguments
      // meet their non-null annotations.
      return new TwitterPostDetailItemBinding((LinearLayout) rootView, bottomFooterFrame,
          headerFrame, imageLayout, likeCountLayout, likeFrame, networkIcon, binding_postBody,
          postFrame, progress, replyFrame, retweetFrame, screenName, statusFrame, statusIcon,
          statusText, time, topFooterFrame, twLike, twLikeText, twReply, twRetweet, twRetweetText,
          userImage, userName, verifiedIcon, viewMoreCommentsFrame, viewMoreCommentsLabel);
    }
    // getResourceName turns the numeric id into its package-qualified entry name for the message.
    // This line is reached only through a break.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required id is reported as a NullPointerException whose message carries
    // the resource name, not the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
