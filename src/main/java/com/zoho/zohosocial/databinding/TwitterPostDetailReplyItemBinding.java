/*
 * Holds typed references to the views of the reply item layout, including a ViewPager with a
 * DotsIndicator and the footer controls. inflate builds the tree and passes it to bind; bind can
 * also be called on a tree created elsewhere. bind resolves each required child by id in a fixed
 * order and calls the private constructor only when all of them are present. A caller therefore
 * gets either an object whose every field is non-null and lies under getRoot(), or a
 * NullPointerException naming the first missing id. Every field here is a plain view found under
 * the root, with no nested binding.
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

/**
 * Fields are final and assigned once by a private constructor that only bind reaches. Every
 * reference on an instance is therefore fixed and non-null, and binding a different tree needs a
 * new instance.
 */
public final class TwitterPostDetailReplyItemBinding implements ViewBinding {
  /**
   * This is taken by casting the view passed to bind, so the layout's top element must be a
   * LinearLayout. It is what getRoot() returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * The view with this id must be an instance of the app's DotsIndicator class. The generic result
   * of findChildViewById is cast on assignment, and a view of another class fails there with
   * ClassCastException; the same holds for every typed field.
   */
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
   * The constructor is private and stores its arguments unchecked, relying on bind to pass only
   * views that were found.
   */
  private TwitterPostDetailReplyItemBinding(@NonNull LinearLayout rootView,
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwitterPostDetailReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwitterPostDetailReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take its layout parameters from
    // parent. It also keeps inflate returning the new root rather than parent, which is what bind
    // must receive.
    View root = inflater.inflate(R.layout.twitter_post_detail_reply_item, parent, false);
    // A true attachToParent with a null parent fails at addView; a null parent is usable only
    // together with false.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows addView, so a missing required view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static TwitterPostDetailReplyItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each id is stored before its lookup, so the break leaves it naming the view that failed.
      // For example, with dotsFrame present but dotsIndicator absent, id holds R.id.dotsIndicator
      // when the block is left.
      id = R.id.bottom_footer_frame;
      LinearLayout bottomFooterFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFooterFrame == null) {
        break missingId;
      }

      // Only the first failure is reported. If both bottom_footer_frame and dotsFrame are absent,
      // the message names bottom_footer_frame and dotsFrame is never looked up.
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
      // The pager is checked only for presence and type here; nothing in bind connects it to
      // dotsIndicator.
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

      // The root is cast only here, after all lookups. A missing child is therefore reported
      // before a root of the wrong type, which throws ClassCastException only when every child was
      // found.
      return new TwitterPostDetailReplyItemBinding((LinearLayout) rootView, bottomFooterFrame,
          dotsFrame, dotsIndicator, endOfLayout, imageCard, imageFrame, imageLayout, imageViewPager,
          likeCountLayout, likeFrame, moreFrame, qScreenName, qStatus, qUserName, quoteFrame,
          replyFrame, replyIndicator, retweetFrame, screenName, status, time, topFooterFrame,
          totalFrame, twLike, twLikeText, twReply, twRetweet, twRetweetText, userImage, userName,
          verifiedIcon, viewmore);
    }
    // This resolves the failing id to its resource name for the message. It is reached only
    // through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException even though nothing was dereferenced; the message
    // identifies the absent view by resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
