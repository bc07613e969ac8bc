/*
 * Holds typed references to every required view of the scheduled_posts_detail_item layout, whose
 * LinearLayout root contains header and user views, an image ViewPager with a DotsIndicator, a
 * link card, call-to-action text, reel tag views, and schedule time and status text. inflate
 * creates the tree and forwards it to bind, which searches for twenty-seven descendants in a fixed
 * order and stops at the first one absent. Success yields a binding whose fields all point into
 * that one tree; failure throws with the missing view's resource name, and no binding object is
 * created.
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
 * Every field is final and set once in the private constructor, so a binding cannot be pointed at
 * another tree; a new tree needs a new bind call.
 */
public final class ScheduledPostsDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView ctaLabel;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * The DotsIndicator and the ViewPager are bound as separate fields; this class does not connect
   * them, so any linking is left to the code that uses the binding.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout gmbCtaFrame;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final RelativeLayout infoFooter;

  @NonNull
  public final FrameLayout infoFrame;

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

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Parameter order matches the field order and the constructor call in bind; adding a view means
   * updating the field, this signature and that call together.
   */
  private ScheduledPostsDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView callToAction, @NonNull TextView ctaLabel,
      @NonNull FrameLayout dotsFrame, @NonNull DotsIndicator dotsIndicator,
      @NonNull LinearLayout gmbCtaFrame, @NonNull LinearLayout headerFrame,
      @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull RelativeLayout infoFooter, @NonNull FrameLayout infoFrame,
      @NonNull TextView linkContent, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull CardView linkcard, @NonNull LinearLayout lnrNetwork, @NonNull FrameLayout moreFrame,
      @NonNull FrameLayout reelIconFrame, @NonNull CardView reelTagFrame,
      @NonNull ImageView repeativ, @NonNull TextView repeattime, @NonNull TextView scheduledtime,
      @NonNull TextView status, @NonNull TextView txtInfo, @NonNull TextView txtTag,
      @NonNull ImageView userImage, @NonNull TextView username, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.ctaLabel = ctaLabel;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.gmbCtaFrame = gmbCtaFrame;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.infoFooter = infoFooter;
    this.infoFrame = infoFrame;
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
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.txtInfo = txtInfo;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.username = username;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false: no parent-derived layout parameters and no
   * attachment.
   */
  @NonNull
  public static ScheduledPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent but attachToParent false the root still gets that parent's layout parameters;
   * addView then attaches it when asked, which needs a non-null parent, and bind runs after that
   * on the attached root.
   */
  @NonNull
  public static ScheduledPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.scheduled_posts_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each required view costs one descendant search per bind call, not one per field access,
   * because the results are stored in final fields.
   */
  @NonNull
  public static ScheduledPostsDetailItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // Example: if the tree has callToAction and ctaLabel but no dotsFrame, id is R.id.dotsFrame
      // when the break runs and the remaining twenty-four views are never searched.
      id = R.id.callToAction;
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

      id = R.id.imageViewPager;
      // A view that has this id but is not a ViewPager fails the implied generic cast with
      // ClassCastException, not with the missing-view exception.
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
      // Found among the descendants like every other field; the root itself is a LinearLayout, not
      // a CardView.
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

      id = R.id.txtInfo;
      TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtInfo == null) {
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

      // The root is cast to LinearLayout only here, after all lookups pass, so a different root
      // type surfaces as ClassCastException only when every child is present.
      return new ScheduledPostsDetailItemBinding((LinearLayout) rootView, callToAction, ctaLabel,
          dotsFrame, dotsIndicator, gmbCtaFrame, headerFrame, imageFrame, imageViewPager,
          infoFooter, infoFrame, linkContent, linkImage, linkTitle, linkcard, lnrNetwork, moreFrame,
          reelIconFrame, reelTagFrame, repeativ, repeattime, scheduledtime, status, txtInfo, txtTag,
          userImage, username, viewmore);
    }
    // getResourceName gives the id's full name, in the form package:id/entry, so the message
    // identifies the view by its layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing null is dereferenced, so code
    // that handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
