/*
 * Wraps an inflated twitter_post_item layout, whose root is a RelativeLayout, in typed final
 * references to its child views. Both inflate overloads end in bind, and so does a caller that
 * already has the view tree. bind looks up each required child by id, in a fixed order, and throws
 * on the first one it cannot find. The child under R.id.postBody is wrapped in its own
 * PostBodyBinding rather than kept as a plain view. After construction the binding does no more
 * lookups, so every field refers to the view tree given to bind.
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

public final class TwitterPostItemBinding implements ViewBinding {
  /**
   * The same object as postFrame, because bind passes the cast root view for both constructor
   * arguments.
   */
  @NonNull
  private final RelativeLayout rootView;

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
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * A nested binding rather than a view; its root is the child that bind found under
   * R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * This is the root view itself, not a descendant found by id, so it is identical to what getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout postFrame;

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

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null. The constructor stores the references as given, without checking them.
   */
  private TwitterPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout headerFrame,
      @NonNull RelativeLayout imageLayout, @NonNull LinearLayout likeCountLayout,
      @NonNull FrameLayout likeFrame, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull RelativeLayout postFrame, @NonNull FrameLayout replyFrame,
      @NonNull FrameLayout retweetFrame, @NonNull TextView screenName,
      @NonNull FrameLayout statusFrame, @NonNull ImageView statusIcon,
      @NonNull TextView statusText, @NonNull TextView time, @NonNull FrameLayout topFooterFrame,
      @NonNull ImageView twLike, @NonNull TextView twLikeText, @NonNull ImageView twReply,
      @NonNull ImageView twRetweet, @NonNull TextView twRetweetText, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.likeCountLayout = likeCountLayout;
    this.likeFrame = likeFrame;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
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
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means LayoutInflater has no parent from which to build layout params for the
    // root, so the root's layout_* attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when the caller asks to attach. Passing
    // parent still lets the root get layout params suited to that parent, and the optional attach
    // is done separately below.
    View root = inflater.inflate(R.layout.twitter_post_item, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this line throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout that contains every required id. The root cast happens only
   * after the postBody lookup, so a root of another type fails with ClassCastException rather than
   * the missing-view exception, provided the earlier lookups succeed.
   */
  @NonNull
  public static TwitterPostItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labelled block lets each failed lookup leave by break while id still holds the id it was
    // looking for. The success path returns from inside the block, so control reaches the code
    // after it only when a lookup failed.
    missingId: {
      id = R.id.bottom_footer_frame;
      // ViewBindings.findChildViewById searches the root's children and their descendants, not the
      // root itself. For this reason postFrame is taken from the cast root instead of being looked
      // up.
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
      // Kept as a plain View because only its own binding, built next, needs typed access to its
      // children.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, before the lookups that follow
      // it are checked.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // Takes the root by cast rather than by id, since the id search never matches the root view.
      RelativeLayout postFrame = (RelativeLayout) rootView;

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

      return new TwitterPostItemBinding((RelativeLayout) rootView, bottomFooterFrame, headerFrame,
          imageLayout, likeCountLayout, likeFrame, moreFrame, networkIcon, binding_postBody,
          postFrame, replyFrame, retweetFrame, screenName, statusFrame, statusIcon, statusText,
          time, topFooterFrame, twLike, twLikeText, twReply, twRetweet, twRetweetText, userImage,
          userName, verifiedIcon);
    }
    // Reports only the first missing id in lookup order. For example, if both time and userName
    // are absent, time is checked first, so the message names time's resource and not userName's.
    // getResourceName turns the integer id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a null field, which is what lets
    // every field be annotated NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
