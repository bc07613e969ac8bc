/*
 * Holds direct, typed references to every child view of the bluesky_reply_item layout, so a caller
 * can fill in a reply row without doing its own id lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind looks up 35 required children by id in a fixed order and
 * hands them, with the root, to the private constructor. If any id is absent, bind throws
 * NullPointerException naming that id, so a returned binding always has every field set. All
 * fields are final, so one instance stays tied to the single view tree it was bound to.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class BlueskyReplyItemBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout. It is the only field not exposed directly and is
   * reached through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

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

  /**
   * A RecyclerView nested inside this item, found under the same root as the other views. This
   * class sets neither its adapter nor its layout manager.
   */
  @NonNull
  public final RecyclerView rcvReplies;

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
   * Private, so an instance can only come from bind, directly or through inflate, and bind checks
   * that none of these 36 arguments is null before calling it. The parameter order must match the
   * argument order at the end of bind, because many parameters share a type and a swap would still
   * compile but wire the wrong view to a field.
   */
  private BlueskyReplyItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout bottomFooterFrame, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView endOfLayout,
      @NonNull FrameLayout frmDelete, @NonNull FrameLayout frmHorizontalLine,
      @NonNull CardView imageCard, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull ImageView ivReplies, @NonNull FrameLayout likeFrame, @NonNull TextView linkContent,
      @NonNull ImageView linkImage, @NonNull TextView linkTitle, @NonNull CardView linkcard,
      @NonNull LinearLayout llReplies, @NonNull LinearLayout llViewMoreReplies,
      @NonNull RecyclerView rcvReplies, @NonNull ProgressBar replyLoadingProgress,
      @NonNull FrameLayout retweetFrame, @NonNull RelativeLayout rlLinkContent,
      @NonNull TextView screenName, @NonNull TextView status, @NonNull TextView time,
      @NonNull LinearLayout totalFrame, @NonNull TextView tvHorizontalLine,
      @NonNull TextView tvLine, @NonNull TextView tvViewMoreReplies, @NonNull ImageView twLike,
      @NonNull ImageView twRetweet, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull ImageView verifiedIcon, @NonNull TextView viewmore) {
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
    this.rcvReplies = rcvReplies;
    this.replyLoadingProgress = replyLoadingProgress;
    this.retweetFrame = retweetFrame;
    this.rlLinkContent = rlLinkContent;
    this.screenName = screenName;
    this.status = status;
    this.time = time;
    this.totalFrame = totalFrame;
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
   * Returns the same object bind received, so a caller that attaches or returns this root is
   * working with the tree the fields point into.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlueskyReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflater cannot build layout params for the root from one. The
    // root's layout_ attributes are ignored, and whatever parent it is later added to supplies
    // default params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlueskyReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand afterwards. When the inflater
    // attaches, it returns the parent, so this keeps root pointing at the layout's own root, while
    // parent is still used to build the root's layout params.
    View root = inflater.inflate(R.layout.bluesky_reply_item, parent, false);
    // parent may be null only when attachToParent is false; with true and a null parent, this
    // addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated tree whose root is a LinearLayout and which contains all 35 ids,
   * for example a row inflated separately by an adapter. ViewBindings.findChildViewById searches
   * the root's descendants, not the root itself.
   */
  @NonNull
  public static BlueskyReplyItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the throw below with id still set to the id that was not found.
    missingId: {
      // id is assigned before each lookup, not after, so it always names the lookup that just
      // failed. For example, if dotsFrame is missing, the break leaves id equal to R.id.dotsFrame,
      // and bottom_footer_frame, already found, is not reported.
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

      // Field names follow the ids with underscores dropped and the next letter capitalised, so
      // like_frame becomes likeFrame and tw_like becomes twLike. Renaming an id in the layout
      // renames the field every caller uses.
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

      id = R.id.rcvReplies;
      RecyclerView rcvReplies = ViewBindings.findChildViewById(rootView, id);
      if (rcvReplies == null) {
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

      // Reached only when all 35 lookups succeed. The cast throws ClassCastException if the bound
      // tree's root is not a LinearLayout, and it does so only after every lookup has already run.
      return new BlueskyReplyItemBinding((LinearLayout) rootView, bottomFooterFrame, dotsFrame,
          dotsIndicator, endOfLayout, frmDelete, frmHorizontalLine, imageCard, imageFrame,
          imageLayout, imageViewPager, ivReplies, likeFrame, linkContent, linkImage, linkTitle,
          linkcard, llReplies, llViewMoreReplies, rcvReplies, replyLoadingProgress, retweetFrame,
          rlLinkContent, screenName, status, time, totalFrame, tvHorizontalLine, tvLine,
          tvViewMoreReplies, twLike, twRetweet, userImage, userName, verifiedIcon, viewmore);
    }
    // getResourceName gives the full name of the missing id in package:type/entry form, so the
    // message names the exact view; for example, it ends in id/viewmore if that is the only view
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null is what lets every field and the return value be
    // marked @NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
