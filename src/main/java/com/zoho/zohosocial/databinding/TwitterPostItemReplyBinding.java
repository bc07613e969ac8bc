/*
 * Wraps one inflated row layout and gives direct, typed access to thirty-two of its child views,
 * so callers never search the tree themselves. Both inflate overloads build the tree from
 * R.layout.twitter_post_item_reply and then pass it to bind. bind looks up every required child by
 * id in a fixed order and calls the private constructor only when all of them are found. If a
 * child is missing, the search stops at the first absent id and raises a NullPointerException
 * naming it, so a returned binding never holds a null field; the object keeps no state beyond
 * these final view references.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class TwitterPostItemReplyBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot; bind fills it by
   * casting the view it receives to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is the descendant that bind found under the matching R.id, set once by
   * the constructor and never reassigned, so it is non-null for the binding's whole life.
   */
  @NonNull
  public final LinearLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView endOfLayout;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final LinearLayout likeCountLayout;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final TextView qScreenName;

  @NonNull
  public final TextView qStatus;

  @NonNull
  public final TextView qUserName;

  @NonNull
  public final FrameLayout quoteFrame;

  @NonNull
  public final FrameLayout replyFrame;

  @NonNull
  public final TextView replyIndicator;

  @NonNull
  public final FrameLayout retweetFrame;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final FrameLayout topFooterFrame;

  @NonNull
  public final LinearLayout totalFrame;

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
  public final TextView viewmore;

  /**
   * Private, so only bind can create a binding, and only after every lookup has passed; the
   * constructor itself does no checks and just stores each argument in the field of the same name.
   */
  private TwitterPostItemReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomFooterFrame, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView endOfLayout,
      @NonNull CardView imageCard, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull LinearLayout likeCountLayout, @NonNull FrameLayout likeFrame,
      @NonNull FrameLayout moreFrame, @NonNull TextView qScreenName, @NonNull TextView qStatus,
      @NonNull TextView qUserName, @NonNull FrameLayout quoteFrame, @NonNull FrameLayout replyFrame,
      @NonNull TextView replyIndicator, @NonNull FrameLayout retweetFrame,
      @NonNull TextView screenName, @NonNull TextView status, @NonNull TextView time,
      @NonNull FrameLayout topFooterFrame, @NonNull LinearLayout totalFrame,
      @NonNull ImageView twLike, @NonNull TextView twLikeText, @NonNull ImageView twReply,
      @NonNull ImageView twRetweet, @NonNull TextView twRetweetText, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull ImageView verifiedIcon, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.endOfLayout = endOfLayout;
    this.imageCard = imageCard;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.likeCountLayout = likeCountLayout;
    this.likeFrame = likeFrame;
    this.moreFrame = moreFrame;
    this.qScreenName = qScreenName;
    this.qStatus = qStatus;
    this.qUserName = qUserName;
    this.quoteFrame = quoteFrame;
    this.replyFrame = replyFrame;
    this.replyIndicator = replyIndicator;
    this.retweetFrame = retweetFrame;
    this.screenName = screenName;
    this.status = status;
    this.time = time;
    this.topFooterFrame = topFooterFrame;
    this.totalFrame = totalFrame;
    this.twLike = twLike;
    this.twLikeText = twLikeText;
    this.twReply = twReply;
    this.twRetweet = twRetweet;
    this.twRetweetText = twRetweetText;
    this.userImage = userImage;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
    this.viewmore = viewmore;
  }

  /**
   * Narrows ViewBinding.getRoot to LinearLayout, so callers get the root without casting; it is
   * the same view object that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the layout_ attributes on the root element produce no layout params and
   * the view is not attached; the caller must place it in a container itself.
   */
  @NonNull
  public static TwitterPostItemReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostItemReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater build layout params for
    // the root from the parent's type without adding it; attachment, if requested, is done
    // explicitly just below.
    View root = inflater.inflate(R.layout.twitter_post_item_reply, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run on the same root whether or not it was attached, so getRoot on the result is
    // the view now inside parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose descendants carry the required ids. The lookups run in
   * alphabetical order of field name, which decides which id is reported when several are missing.
   */
  @NonNull
  public static TwitterPostItemReplyBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with its id when the view is missing.
    int id;
    // Leaving this block by break skips the return below, so control reaches the throw with id
    // still holding the lookup that failed. For example, if bottom_footer_frame and dotsFrame are
    // found but dotsIndicator is not, id is R.id.dotsIndicator at the break and the later ids are
    // never searched.
    missingId: {
      // id is assigned before each lookup rather than after, so that when a lookup returns null
      // the variable already names the view that was not found.
      id = R.id.bottom_footer_frame;
      // findChildViewById searches below rootView and returns null when no descendant has the id.
      // Its generic result is cast to the local's type, so a view of some other class under that
      // id fails with ClassCastException instead of the missing-view error.
      LinearLayout bottomFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterFrame == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.endOfLayout;
      TextView endOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (endOfLayout == null) {
        break missingId;
      }

      id = R.id.imageCard;
      CardView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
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

      id = R.id.q_screenName;
      TextView qScreenName = ViewBindings.findChildViewById(rootView, id);
      if (qScreenName == null) {
        break missingId;
      }

      id = R.id.q_status;
      TextView qStatus = ViewBindings.findChildViewById(rootView, id);
      if (qStatus == null) {
        break missingId;
      }

      id = R.id.q_userName;
      TextView qUserName = ViewBindings.findChildViewById(rootView, id);
      if (qUserName == null) {
        break missingId;
      }

      id = R.id.quoteFrame;
      FrameLayout quoteFrame = ViewBindings.findChildViewById(rootView, id);
      if (quoteFrame == null) {
        break missingId;
      }

      id = R.id.reply_frame;
      FrameLayout replyFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyFrame == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      TextView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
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

      id = R.id.top_footer_frame;
      FrameLayout topFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (topFooterFrame == null) {
        break missingId;
      }

      id = R.id.totalFrame;
      LinearLayout totalFrame = ViewBindings.findChildViewById(rootView, id);
      if (totalFrame == null) {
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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups succeeded. The cast of rootView to LinearLayout
      // happens only here, so a root of another type throws ClassCastException after every child
      // has been found.
      return new TwitterPostItemReplyBinding((LinearLayout) rootView, bottomFooterFrame, dotsFrame,
          dotsIndicator, endOfLayout, imageCard, imageFrame, imageLayout, imageViewPager,
          likeCountLayout, likeFrame, moreFrame, qScreenName, qStatus, qUserName, quoteFrame,
          replyFrame, replyIndicator, retweetFrame, screenName, status, time, topFooterFrame,
          totalFrame, twLike, twLikeText, twReply, twRetweet, twRetweetText, userImage, userName,
          verifiedIcon, viewmore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, resolved through
    // rootView's own resources, so the message shows an id name such as one ending in
    // id/like_frame rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required child is reported as a NullPointerException carrying the resolved id
    // name, consistent with the @NonNull contract on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
