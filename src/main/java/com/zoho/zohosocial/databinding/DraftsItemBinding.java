/*
 * Binds the drafts_item layout to typed references. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and stops at the first one that is absent;
 * otherwise it passes the root and every view it found to the private constructor. The object then
 * only holds final references set once, and getRoot returns the same root that bind received. The
 * root must be a LinearLayout, and that one object is exposed both through getRoot and through the
 * rootLayout field.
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
 * Instances only come from bind, directly or through inflate, so every public field refers to a
 * view that was present in the tree when bind ran. The fields hold the views themselves, so
 * changes made through them act on the displayed tree.
 */
public final class DraftsItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to LinearLayout; it is the value getRoot returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView ctaLabel;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout gmbCtaFrame;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TextView linkContent;

  @NonNull
  public final ImageView linkImage;

  @NonNull
  public final TextView linkTitle;

  @NonNull
  public final CardView linkcard;

  @NonNull
  public final LinearLayout lnrNetwork;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final FrameLayout reelIconFrame;

  @NonNull
  public final CardView reelTagFrame;

  @NonNull
  public final ImageView repeativ;

  @NonNull
  public final TextView repeattime;

  /**
   * Not looked up by id: bind assigns the root itself here, so rootLayout and getRoot refer to the
   * same view.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Only assigns. The null checks happen earlier in bind, which is why every parameter can be
   * marked non-null.
   */
  private DraftsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView callToAction,
      @NonNull TextView ctaLabel, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout gmbCtaFrame,
      @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull TextView linkContent, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull CardView linkcard, @NonNull LinearLayout lnrNetwork,
      @NonNull FrameLayout moreFrame, @NonNull FrameLayout reelIconFrame,
      @NonNull CardView reelTagFrame, @NonNull ImageView repeativ, @NonNull TextView repeattime,
      @NonNull LinearLayout rootLayout, @NonNull TextView scheduledtime, @NonNull TextView status,
      @NonNull ImageView statusIcon, @NonNull TextView txtTag, @NonNull ImageView userImage,
      @NonNull TextView username, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.ctaLabel = ctaLabel;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.gmbCtaFrame = gmbCtaFrame;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.linkContent = linkContent;
    this.linkImage = linkImage;
    this.linkTitle = linkTitle;
    this.linkcard = linkcard;
    this.lnrNetwork = lnrNetwork;
    this.moreFrame = moreFrame;
    this.reelIconFrame = reelIconFrame;
    this.reelTagFrame = reelTagFrame;
    this.repeativ = repeativ;
    this.repeattime = repeattime;
    this.rootLayout = rootLayout;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.statusIcon = statusIcon;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  /**
   * Satisfies ViewBinding with the narrower LinearLayout return type, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent. With no parent to build layout params
   * from, the layout_ attributes on the XML root are not applied here.
   */
  @NonNull
  public static DraftsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Passing the parent only lets the inflater build layout params of
    // the parent's type. The add is done by hand below so that bind receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.drafts_item, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftsItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The lookups run in a fixed order, so when several views are absent the one reported is the
    // earliest in this sequence. For example, if both ctaLabel and status are missing, the block
    // is left at ctaLabel and the message names it.
    missingId: {
      id = R.id.callToAction;
      // findChildViewById searches only below the root, through its children, so the root's own id
      // never matches. If the root is not a ViewGroup, every lookup returns null and the view
      // reported missing is callToAction.
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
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
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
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

      id = R.id.lnrNetwork;
      LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lnrNetwork == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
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

      // The root is used as it is rather than found by id, so it cannot trigger the missing-view
      // path. A root that is not a LinearLayout fails here with a ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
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

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The root is cast again for the
      // rootView field, so both references are the same object.
      return new DraftsItemBinding((LinearLayout) rootView, callToAction, ctaLabel, dotsFrame,
          dotsIndicator, gmbCtaFrame, headerFrame, imageFrame, imageLayout, imageViewPager,
          linkContent, linkImage, linkTitle, linkcard, lnrNetwork, moreFrame, reelIconFrame,
          reelTagFrame, repeativ, repeattime, rootLayout, scheduledtime, status, statusIcon, txtTag,
          userImage, username, viewmore);
    }
    // id still holds the last value assigned before the break, which is the id of the missing
    // view. It is turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so a layout that lacks any required view fails inside bind
    // rather than later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
