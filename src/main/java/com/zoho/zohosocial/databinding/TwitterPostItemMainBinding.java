/*
 * Wraps an inflated twitter_post_item_main layout, whose root is a LinearLayout, in typed final
 * references to its child views. These include a ViewPager and a RecyclerView for images, and a
 * SocialTextView for the post text. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and throws on the first one it cannot find. No nested
 * binding is used here, and the root is reachable only through getRoot. After construction no
 * further lookups happen, so the fields stay tied to the view tree given to bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialTextView;

public final class TwitterPostItemMainBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; unlike the sibling item binding, no public field duplicates
   * the root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final FrameLayout imageDotsFrame;

  @NonNull
  public final RecyclerView imageDotsRecyclerView;

  @NonNull
  public final FrameLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final FrameLayout replyFrame;

  @NonNull
  public final FrameLayout retweetFrame;

  /**
   * Typed as the app's SocialTextView. If the layout puts a view of another class under
   * R.id.status, bind fails with ClassCastException at the assignment, not with the missing-view
   * exception.
   */
  @NonNull
  public final SocialTextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView twLike;

  @NonNull
  public final TextView twLikeText;

  @NonNull
  public final ImageView twReply;

  @NonNull
  public final TextView twReplyText;

  @NonNull
  public final ImageView twRetweet;

  @NonNull
  public final TextView twRetweetText;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; the references are
   * stored unchecked.
   */
  private TwitterPostItemMainBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull FrameLayout imageDotsFrame,
      @NonNull RecyclerView imageDotsRecyclerView, @NonNull FrameLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull FrameLayout likeFrame, @NonNull FrameLayout moreFrame, @NonNull FrameLayout replyFrame,
      @NonNull FrameLayout retweetFrame, @NonNull SocialTextView status, @NonNull TextView time,
      @NonNull ImageView twLike, @NonNull TextView twLikeText, @NonNull ImageView twReply,
      @NonNull TextView twReplyText, @NonNull ImageView twRetweet, @NonNull TextView twRetweetText,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageDotsFrame = imageDotsFrame;
    this.imageDotsRecyclerView = imageDotsRecyclerView;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.likeFrame = likeFrame;
    this.moreFrame = moreFrame;
    this.replyFrame = replyFrame;
    this.retweetFrame = retweetFrame;
    this.status = status;
    this.time = time;
    this.twLike = twLike;
    this.twLikeText = twLikeText;
    this.twReply = twReply;
    this.twReplyText = twReplyText;
    this.twRetweet = twRetweet;
    this.twRetweetText = twRetweetText;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterPostItemMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's layout_* attributes are not applied
    // until the view is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostItemMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; when requested, attaching is done by addView below, after
    // layout params have been built from parent.
    View root = inflater.inflate(R.layout.twitter_post_item_main, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every required id. The LinearLayout cast happens only
   * in the return statement, so a root of another type with all ids present fails with
   * ClassCastException.
   */
  @NonNull
  public static TwitterPostItemMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before testing, so a break leaves the id of the failed lookup for the
    // message after the block. Normal completion returns inside the block.
    missingId: {
      id = R.id.headerFrame;
      // The search covers the root's descendants only, never the root itself.
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageDotsFrame;
      FrameLayout imageDotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageDotsFrame == null) {
        break missingId;
      }

      id = R.id.imageDotsRecyclerView;
      RecyclerView imageDotsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (imageDotsRecyclerView == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      FrameLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      // A ViewPager from the older androidx.viewpager library, not ViewPager2; changing the layout
      // to the other class breaks this assignment with ClassCastException.
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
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

      id = R.id.status;
      SocialTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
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

      id = R.id.tw_reply_text;
      TextView twReplyText = ViewBindings.findChildViewById(rootView, id);
      if (twReplyText == null) {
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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups succeeded, so every constructor argument is
      // non-null.
      return new TwitterPostItemMainBinding((LinearLayout) rootView, headerFrame, imageDotsFrame,
          imageDotsRecyclerView, imageFrame, imageLayout, imageViewPager, likeFrame, moreFrame,
          replyFrame, retweetFrame, status, time, twLike, twLikeText, twReply, twReplyText,
          twRetweet, twRetweetText, userImage, userName, viewmore);
    }
    // Only the first missing id in lookup order is reported. For example, with both twReplyText
    // and viewmore absent, twReplyText is checked first and is the one named.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, which keeps every field of a returned binding non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
