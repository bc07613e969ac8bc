/*
 * Holds typed references to the forty-two required child views of one inflated detail layout,
 * found once by id so that callers can use them as fields. The inflate methods inflate that layout
 * and pass its root to bind, which can also be given a view inflated elsewhere. bind looks up each
 * child in a fixed order and calls the private constructor only when all are found. Otherwise it
 * throws, naming the first id it could not find. The root must be a LinearLayout, and getRoot
 * returns it unchanged.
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

public final class ApprovalPostsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every field is final and set once in the constructor, so a binding always points at views from
   * a single inflation, and none of them is null once bind has returned.
   */
  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView createdtime;

  @NonNull
  public final TextView ctaLabel;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * DotsIndicator is a view class from this app; bind accepts only a view of that class, or a
   * subclass, under this id.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * Each of these single icon views from facebook to twitter is a separate required field, so
   * every one must be present in the layout for bind to succeed.
   */
  @NonNull
  public final ImageView facebook;

  @NonNull
  public final ImageView fbgroup;

  @NonNull
  public final ImageView gmb;

  @NonNull
  public final LinearLayout gmbCtaFrame;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * Typed as the androidx ViewPager, so the layout must use that class, or a subclass, under this
   * id.
   */
  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final RelativeLayout infoFooter;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final CardView linkcard;

  @NonNull
  public final ImageView linkedin;

  @NonNull
  public final ImageView linkedinprofile;

  @NonNull
  public final LinearLayout lnrNetwork;

  @NonNull
  public final ImageView mastodon;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView pinterest;

  @NonNull
  public final FrameLayout reelIconFrame;

  @NonNull
  public final CardView reelTagFrame;

  @NonNull
  public final LinearLayout repeatFrame;

  @NonNull
  public final ImageView repeativ;

  @NonNull
  public final TextView repeattime;

  @NonNull
  public final LinearLayout scheduledTimeFrame;

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final FrameLayout statusFrame;

  @NonNull
  public final ImageView tiktok;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Private; the only caller is bind. Many parameters share the type TextView or ImageView, so two
   * swapped arguments would still compile and silently bind the wrong views.
   */
  private ApprovalPostsDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callToAction, @NonNull TextView createdtime, @NonNull TextView ctaLabel,
      @NonNull FrameLayout dotsFrame, @NonNull DotsIndicator dotsIndicator,
      @NonNull ImageView facebook, @NonNull ImageView fbgroup, @NonNull ImageView gmb,
      @NonNull LinearLayout gmbCtaFrame, @NonNull LinearLayout headerFrame,
      @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull RelativeLayout infoFooter, @NonNull FrameLayout infoFrame,
      @NonNull ImageView instagram, @NonNull TextView linkContent, @NonNull ImageView linkImage,
      @NonNull TextView linkTitle, @NonNull CardView linkcard, @NonNull ImageView linkedin,
      @NonNull ImageView linkedinprofile, @NonNull LinearLayout lnrNetwork,
      @NonNull ImageView mastodon, @NonNull FrameLayout moreFrame, @NonNull ImageView pinterest,
      @NonNull FrameLayout reelIconFrame, @NonNull CardView reelTagFrame,
      @NonNull LinearLayout repeatFrame, @NonNull ImageView repeativ, @NonNull TextView repeattime,
      @NonNull LinearLayout scheduledTimeFrame, @NonNull TextView scheduledtime,
      @NonNull TextView status, @NonNull FrameLayout statusFrame, @NonNull ImageView tiktok,
      @NonNull ImageView twitter, @NonNull TextView txtInfo, @NonNull TextView txtStatus,
      @NonNull TextView txtTag, @NonNull ImageView userImage, @NonNull TextView username,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.createdtime = createdtime;
    this.ctaLabel = ctaLabel;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.facebook = facebook;
    this.fbgroup = fbgroup;
    this.gmb = gmb;
    this.gmbCtaFrame = gmbCtaFrame;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.infoFooter = infoFooter;
    this.infoFrame = infoFrame;
    this.instagram = instagram;
    this.linkContent = linkContent;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkcard = linkcard;
    this.linkedin = linkedin;
    this.linkedinprofile = linkedinprofile;
    this.lnrNetwork = lnrNetwork;
    this.mastodon = mastodon;
    this.moreFrame = moreFrame;
    this.pinterest = pinterest;
    this.reelIconFrame = reelIconFrame;
    this.reelTagFrame = reelTagFrame;
    this.repeatFrame = repeatFrame;
    this.repeativ = repeativ;
    this.repeattime = repeattime;
    this.scheduledTimeFrame = scheduledTimeFrame;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.statusFrame = statusFrame;
    this.tiktok = tiktok;
    this.twitter = twitter;
    this.txtInfo = txtInfo;
    this.txtStatus = txtStatus;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  /**
   * Narrows the View return type of ViewBinding to LinearLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ApprovalPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ApprovalPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout params and bind runs on a
    // tree that is not yet attached. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.approval_posts_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because addView runs before bind, a throw from bind leaves the new view inside parent.
    return bind(root);
  }

  @NonNull
  public static ApprovalPostsDetailItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block
    // and its id is reported.
    int id;
    missingId: {
      // Lookups run in the same order as the fields, callToAction first and viewmore last; e.g. a
      // layout lacking both ctaLabel and viewmore reports only ctaLabel, and viewmore is reported
      // on a later run once ctaLabel is present.
      id = R.id.callToAction;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.createdtime;
      TextView createdtime = ViewBindings.findChildViewById(rootView, id);
      if (createdtime == null) {
        break missingId;
      }

      id = R.id.ctaLabel;
      TextView ctaLabel = ViewBindings.findChildViewById(rootView, id);
      if (ctaLabel == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      // The lookup is generic, so a view with this id but of another class throws a
      // ClassCastException at this assignment, not the missing-view message below.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.fbgroup;
      ImageView fbgroup = ViewBindings.findChildViewById(rootView, id);
      if (fbgroup == null) {
        break missingId;
      }

      id = R.id.gmb;
      ImageView gmb = ViewBindings.findChildViewById(rootView, id);
      if (gmb == null) {
        break missingId;
      }

      id = R.id.gmbCtaFrame;
      LinearLayout gmbCtaFrame = ViewBindings.findChildViewById(rootView, id);
      if (gmbCtaFrame == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.infoFooter;
      RelativeLayout infoFooter = ViewBindings.findChildViewById(rootView, id);
      if (infoFooter == null) {
        break missingId;
      }

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = ViewBindings.findChildViewById(rootView, id);
      if (instagram == null) {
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

      id = R.id.linkedin;
      ImageView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
        break missingId;
      }

      id = R.id.linkedinprofile;
      ImageView linkedinprofile = ViewBindings.findChildViewById(rootView, id);
      if (linkedinprofile == null) {
        break missingId;
      }

      id = R.id.lnrNetwork;
      LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lnrNetwork == null) {
        break missingId;
      }

      id = R.id.mastodon;
      ImageView mastodon = ViewBindings.findChildViewById(rootView, id);
      if (mastodon == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.pinterest;
      ImageView pinterest = ViewBindings.findChildViewById(rootView, id);
      if (pinterest == null) {
        break missingId;
      }

      id = R.id.reelIconFrame;
      FrameLayout reelIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (reelIconFrame == null) {
        break missingId;
      }

      id = R.id.reelTagFrame;
      CardView reelTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (reelTagFrame == null) {
        break missingId;
      }

      id = R.id.repeatFrame;
      LinearLayout repeatFrame = ViewBindings.findChildViewById(rootView, id);
      if (repeatFrame == null) {
        break missingId;
      }

      id = R.id.repeativ;
      ImageView repeativ = ViewBindings.findChildViewById(rootView, id);
      if (repeativ == null) {
        break missingId;
      }

      id = R.id.repeattime;
      TextView repeattime = ViewBindings.findChildViewById(rootView, id);
      if (repeattime == null) {
        break missingId;
      }

      // Each frame and the views shown inside it, such as scheduledTimeFrame and scheduledtime,
      // are searched for from rootView, not from the frame, so the lookups do not depend on how
      // the layout nests them.
      id = R.id.scheduledTimeFrame;
      LinearLayout scheduledTimeFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduledTimeFrame == null) {
        break missingId;
      }

      id = R.id.scheduledtime;
      TextView scheduledtime = ViewBindings.findChildViewById(rootView, id);
      if (scheduledtime == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      FrameLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.tiktok;
      ImageView tiktok = ViewBindings.findChildViewById(rootView, id);
      if (tiktok == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // Getting here means the first forty-one lookups succeeded, so a failure at this point
      // always reports viewmore.
      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a LinearLayout. The argument order must
      // match the constructor's parameter list one for one.
      return new ApprovalPostsDetailItemBinding((LinearLayout) rootView, callToAction, createdtime,
          ctaLabel, dotsFrame, dotsIndicator, facebook, fbgroup, gmb, gmbCtaFrame, headerFrame,
          imageFrame, imageViewPager, infoFooter, infoFrame, instagram, linkContent, linkImage,
          linkTitle, linkcard, linkedin, linkedinprofile, lnrNetwork, mastodon, moreFrame,
          pinterest, reelIconFrame, reelTagFrame, repeatFrame, repeativ, repeattime,
          scheduledTimeFrame, scheduledtime, status, statusFrame, tiktok, twitter, txtInfo,
          txtStatus, txtTag, userImage, username, viewmore);
    }
    // getResourceName gives the full package:type/entry name for the id that failed. The method
    // throws instead of returning null, so bind never returns a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
