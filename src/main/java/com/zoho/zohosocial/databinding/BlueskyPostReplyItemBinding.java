/*
 * Binds the views of the bluesky_post_reply_item layout to typed, final fields so callers can
 * reach each child without their own id lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an existing root to bind. Both inflate methods end in bind,
 * which finds all 36 required children by id in a fixed order and hands them to the private
 * constructor. If any child is absent, bind throws before any instance exists, so every instance
 * holds a full set of non-null views.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

/**
 * Holds the root ConstraintLayout and one reference per required child view. The private
 * constructor means instances come only from bind, directly or through inflate.
 */
public final class BlueskyPostReplyItemBinding implements ViewBinding {
  /**
   * Returned by getRoot to meet the ViewBinding contract; it is the same object given to bind,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds one view found under the root by its id. All are final and set
   * once in the constructor, and bind never builds an instance with any of them null.
   */
  @NonNull
  public final RelativeLayout bottomFooterFrame;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView endOfLayout;

  @NonNull
  public final FrameLayout frmDelete;

  @NonNull
  public final FrameLayout frmHorizontalLine;

  @NonNull
  public final CardView imageCard;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView ivReplies;

  @NonNull
  public final FrameLayout likeFrame;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final CardView linkcard;

  @NonNull
  public final LinearLayout llReplies;

  @NonNull
  public final LinearLayout llViewMoreReplies;

  @NonNull
  public final TextView replyIndicator;

  @NonNull
  public final ProgressBar replyLoadingProgress;

  @NonNull
  public final FrameLayout retweetFrame;

  @NonNull
  public final RelativeLayout rlLinkContent;

  @NonNull
  public final TextView screenName;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final LinearLayout totalFrame;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvHorizontalLine;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvViewMoreReplies;

  @NonNull
  public final ImageView twLike;

  @NonNull
  public final ImageView twRetweet;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final ImageView verifiedIcon;

  @NonNull
  public final TextView viewmore;

  /**
   * Only stores references and does no lookups or null checks, so bind must verify every argument
   * first. Argument order must match the call in bind exactly: many neighbouring parameters share
   * a type, so a swap would still compile but wire the wrong view to a field.
   */
  private BlueskyPostReplyItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout bottomFooterFrame, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView endOfLayout,
      @NonNull FrameLayout frmDelete, @NonNull FrameLayout frmHorizontalLine,
      @NonNull CardView imageCard, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull ImageView ivReplies, @NonNull FrameLayout likeFrame, @NonNull TextView linkContent,
      @NonNull ImageView linkImage, @NonNull TextView linkTitle, @NonNull CardView linkcard,
      @NonNull LinearLayout llReplies, @NonNull LinearLayout llViewMoreReplies,
      @NonNull TextView replyIndicator, @NonNull ProgressBar replyLoadingProgress,
      @NonNull FrameLayout retweetFrame, @NonNull RelativeLayout rlLinkContent,
      @NonNull TextView screenName, @NonNull TextView status, @NonNull TextView time,
      @NonNull LinearLayout totalFrame, @NonNull TextView tvDelete,
      @NonNull TextView tvHorizontalLine, @NonNull TextView tvLine,
      @NonNull TextView tvViewMoreReplies, @NonNull ImageView twLike, @NonNull ImageView twRetweet,
      @NonNull ImageView userImage, @NonNull TextView userName, @NonNull ImageView verifiedIcon,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.bottomFooterFrame = bottomFooterFrame;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.endOfLayout = endOfLayout;
    this.frmDelete = frmDelete;
    this.frmHorizontalLine = frmHorizontalLine;
    this.imageCard = imageCard;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.ivReplies = ivReplies;
    this.likeFrame = likeFrame;
    this.linkContent = linkContent;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkcard = linkcard;
    this.llReplies = llReplies;
    this.llViewMoreReplies = llViewMoreReplies;
    this.replyIndicator = replyIndicator;
    this.replyLoadingProgress = replyLoadingProgress;
    this.retweetFrame = retweetFrame;
    this.rlLinkContent = rlLinkContent;
    this.screenName = screenName;
    this.status = status;
    this.time = time;
    this.totalFrame = totalFrame;
    this.tvDelete = tvDelete;
    this.tvHorizontalLine = tvHorizontalLine;
    this.tvLine = tvLine;
    this.tvViewMoreReplies = tvViewMoreReplies;
    this.twLike = twLike;
    this.twRetweet = twRetweet;
    this.userImage = userImage;
    this.userName = userName;
    this.verifiedIcon = verifiedIcon;
    this.viewmore = viewmore;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers get the concrete root type
   * without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and no attaching. With no parent,
   * the inflater has no container to build layout params from, so the root's own layout_
   * attributes are not applied until the caller adds the view somewhere.
   */
  @NonNull
  public static BlueskyPostReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one step. The parent, when given, lets the inflater build
   * layout params for the root even if the view is not attached here.
   */
  @NonNull
  public static BlueskyPostReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned object the inflated layout root rather than the parent.
    // bind and its ConstraintLayout cast depend on this, and attaching is done by hand on the next
    // lines instead.
    View root = inflater.inflate(R.layout.bluesky_post_reply_item, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is already attached at this point if requested, so bind only searches its children
    // and does not change the hierarchy.
    return bind(root);
  }

  /**
   * Checks the required children one at a time, stopping at the first one absent. A full pass
   * costs 36 id searches under rootView.
   */
  @NonNull
  public static BlueskyPostReplyItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Each break jumps past the return to the error code below, so reaching the end of this block
    // means all 36 lookups succeeded.
    missingId: {
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when no child has the id. For example, if dotsIndicator were absent, id would still hold
      // R.id.dotsIndicator at the break, and the lookups after it would be skipped.
      id = R.id.bottom_footer_frame;
      RelativeLayout bottomFooterFrame = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.frmDelete;
      FrameLayout frmDelete = ViewBindings.findChildViewById(rootView, id);
      if (frmDelete == null) {
        break missingId;
      }

      id = R.id.frmHorizontalLine;
      FrameLayout frmHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (frmHorizontalLine == null) {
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

      id = R.id.ivReplies;
      ImageView ivReplies = ViewBindings.findChildViewById(rootView, id);
      if (ivReplies == null) {
        break missingId;
      }

      id = R.id.like_frame;
      FrameLayout likeFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeFrame == null) {
        break missingId;
      }

      id = R.id.linkContent;
      TextView linkContent = ViewBindings.findChildViewById(rootView, id);
      if (linkContent == null) {
        break missingId;
      }

      id = R.id.linkImage;
      ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
      if (linkImage == null) {
        break missingId;
      }

      id = R.id.linkTitle;
      TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
      if (linkTitle == null) {
        break missingId;
      }

      id = R.id.linkcard;
      CardView linkcard = ViewBindings.findChildViewById(rootView, id);
      if (linkcard == null) {
        break missingId;
      }

      id = R.id.llReplies;
      LinearLayout llReplies = ViewBindings.findChildViewById(rootView, id);
      if (llReplies == null) {
        break missingId;
      }

      id = R.id.llViewMoreReplies;
      LinearLayout llViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (llViewMoreReplies == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      TextView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.replyLoadingProgress;
      ProgressBar replyLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (replyLoadingProgress == null) {
        break missingId;
      }

      id = R.id.retweet_frame;
      FrameLayout retweetFrame = ViewBindings.findChildViewById(rootView, id);
      if (retweetFrame == null) {
        break missingId;
      }

      id = R.id.rlLinkContent;
      RelativeLayout rlLinkContent = ViewBindings.findChildViewById(rootView, id);
      if (rlLinkContent == null) {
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

      id = R.id.totalFrame;
      LinearLayout totalFrame = ViewBindings.findChildViewById(rootView, id);
      if (totalFrame == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      TextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tvHorizontalLine;
      TextView tvHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (tvHorizontalLine == null) {
        break missingId;
      }

      id = R.id.tvLine;
      TextView tvLine = ViewBindings.findChildViewById(rootView, id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tvViewMoreReplies;
      TextView tvViewMoreReplies = ViewBindings.findChildViewById(rootView, id);
      if (tvViewMoreReplies == null) {
        break missingId;
      }

      id = R.id.tw_like;
      ImageView twLike = ViewBindings.findChildViewById(rootView, id);
      if (twLike == null) {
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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a ConstraintLayout, as the inflated layout's root is
      // here. A root of another type would throw ClassCastException, and only after every lookup
      // had passed.
      return new BlueskyPostReplyItemBinding((ConstraintLayout) rootView, bottomFooterFrame,
          dotsFrame, dotsIndicator, endOfLayout, frmDelete, frmHorizontalLine, imageCard,
          imageFrame, imageLayout, imageViewPager, ivReplies, likeFrame, linkContent, linkImage,
          linkTitle, linkcard, llReplies, llViewMoreReplies, replyIndicator, replyLoadingProgress,
          retweetFrame, rlLinkContent, screenName, status, time, totalFrame, tvDelete,
          tvHorizontalLine, tvLine, tvViewMoreReplies, twLike, twRetweet, userImage, userName,
          verifiedIcon, viewmore);
    }
    // Turns the numeric id left by the failing lookup into its full resource name, in
    // package:type/entry form, so the message names the view, not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown even though no null was dereferenced. Callers that catch it
    // should expect this message rather than a stack from a real null access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
