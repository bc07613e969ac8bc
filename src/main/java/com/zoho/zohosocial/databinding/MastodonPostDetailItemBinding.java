/*
 * Gives typed references to the views of the mastodon_post_detail_item layout. inflate builds the
 * tree from that layout and passes its root to bind. bind can also be called directly on a tree
 * inflated elsewhere. bind resolves every required child by id, wraps the nested post body in a
 * PostBodyBinding, and hands all of them to the private constructor. All fields are final and set
 * once, so they keep pointing at the views that existed when bind ran, even if the tree is changed
 * later. A tree lacking any required id fails at bind time with a NullPointerException that names
 * that id.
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

public final class MastodonPostDetailItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind requires it to be a LinearLayout, and getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound to R.id.bottom_footer_frame. likeFrame, replyFrame, retweetFrame, twLike, twReply and
   * twRetweet follow the same mapping from snake_case ids; all other fields use their own name as
   * the id.
   */
  @NonNull
  public final LinearLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * A binding for the included layout with id postBody rather than a raw view, so that layout's
   * children are reached through this object.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Not looked up as a separate child. bind sets it to the root itself, so postFrame and getRoot()
   * are the same LinearLayout.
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
  public final ImageView twLike;

  @NonNull
  public final ImageView twReply;

  @NonNull
  public final ImageView twRetweet;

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
   * Private so that instances come only from bind, where every argument has already been checked
   * as non-null. The constructor itself stores the references without checks.
   */
  private MastodonPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull FrameLayout likeFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull LinearLayout postFrame, @NonNull ProgressBar progress,
      @NonNull FrameLayout replyFrame, @NonNull FrameLayout retweetFrame,
      @NonNull TextView screenName, @NonNull FrameLayout statusFrame, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView time, @NonNull ImageView twLike,
      @NonNull ImageView twReply, @NonNull ImageView twRetweet, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon,
      @NonNull FrameLayout viewMoreCommentsFrame, @NonNull TextView viewMoreCommentsLabel) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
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
    this.twLike = twLike;
    this.twReply = twReply;
    this.twRetweet = twRetweet;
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
  public static MastodonPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not resolved against any container, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MastodonPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so the result is the layout root
    // rather than parent. Passing parent still lets it supply layout params.
    View root = inflater.inflate(R.layout.mastodon_post_detail_item, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MastodonPostDetailItemBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; on the first missing one, breaks out
    // with its id so the error can name it.
    int id;
    // Lookups run in a fixed order, so when several ids are absent only the first one checked is
    // reported. Each step overwrites id before searching, so at the break id holds exactly the one
    // that failed.
    missingId: {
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
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Delegates to PostBodyBinding.bind, so the included layout's own children are resolved into
      // their own binding.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // The cast throws ClassCastException if the root is not a LinearLayout. id is not updated
      // here, so that failure never reaches the missing-id message below.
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

      id = R.id.tw_like;
      ImageView twLike = ViewBindings.findChildViewById(rootView, id);
      if (twLike == null) {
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

      // Reached only when every lookup succeeded. The root is cast again for rootView, which is
      // the same object as postFrame.
      return new MastodonPostDetailItemBinding((LinearLayout) rootView, bottomFooterFrame,
          headerFrame, imageLayout, likeFrame, networkIcon, binding_postBody, postFrame, progress,
          replyFrame, retweetFrame, screenName, statusFrame, statusIcon, statusText, time, twLike,
          twReply, twRetweet, userImage, userName, verifiedIcon, viewMoreCommentsFrame,
          viewMoreCommentsLabel);
    }
    // Converts the numeric id to its full resource name. For example, a missing userName gives
    // "Missing required view with ID: <package>:id/userName".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
