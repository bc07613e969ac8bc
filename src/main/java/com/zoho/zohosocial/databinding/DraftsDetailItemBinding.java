/*
 * Binds the drafts detail item layout to typed, non-null references for its child views, so
 * callers reach them as fields instead of searching by id. Either inflate method builds the layout
 * and passes its root to bind, or a caller can hand bind a view that is already inflated. bind
 * looks up each required child in a fixed order and passes them all to the private constructor,
 * which stores them in final fields. If any child is absent, bind throws and no instance is made.
 * getRoot gives back the root view so it can be placed in a parent or handed to a list adapter.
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
 * Every field is final and is set only by the private constructor, which only bind calls after
 * every lookup has succeeded, so a caller never sees a null view in an instance.
 */
public final class DraftsDetailItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as rootLayout, because both
   * come from the view passed to bind.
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

  /**
   * Refers to the root view itself, not a child found by id, so changing this field's view changes
   * the whole item.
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
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  private DraftsDetailItemBinding(@NonNull LinearLayout rootView, @NonNull TextView callToAction,
      @NonNull TextView ctaLabel, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout gmbCtaFrame,
      @NonNull LinearLayout headerFrame, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull RelativeLayout infoFooter, @NonNull FrameLayout infoFrame,
      @NonNull TextView linkContent, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull CardView linkcard, @NonNull LinearLayout lnrNetwork, @NonNull FrameLayout moreFrame,
      @NonNull FrameLayout reelIconFrame, @NonNull CardView reelTagFrame,
      @NonNull ImageView repeativ, @NonNull TextView repeattime, @NonNull LinearLayout rootLayout,
      @NonNull TextView scheduledtime, @NonNull TextView status, @NonNull ImageView statusIcon,
      @NonNull TextView txtInfo, @NonNull TextView txtTag, @NonNull ImageView userImage,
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
    this.rootLayout = rootLayout;
    this.scheduledtime = scheduledtime;
    this.status = status;
    this.statusIcon = statusIcon;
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

  @NonNull
  public static DraftsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build LayoutParams for the root from its layout
    // attributes, so those take effect only once some parent adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DraftsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets LayoutParams that suit it, but attach is always false
    // here. When attach is true, LayoutInflater returns the parent rather than the new view, and
    // bind must receive the inflated root itself.
    View root = inflater.inflate(R.layout.drafts_detail_item, parent, false);
    // Attaching is done by hand after inflation. A true flag therefore needs a non-null parent,
    // because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DraftsDetailItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Code after this labelled block runs only on failure: every break leaves it with id still set
    // to the missing view, and the success path returns from inside it.
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first missing one in
      // this sequence is reported.
      id = R.id.callToAction;
      // findChildViewById searches the root's descendants but skips the root itself, which is why
      // the root's own id is never looked up this way.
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

      // No id lookup or null check is needed here, because the root itself is this view. A root
      // that is not a LinearLayout fails this cast with a ClassCastException instead of the
      // missing-view error.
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

      // The root is cast again for the rootView field, so rootView and rootLayout end up as the
      // same object.
      return new DraftsDetailItemBinding((LinearLayout) rootView, callToAction, ctaLabel, dotsFrame,
          dotsIndicator, gmbCtaFrame, headerFrame, imageFrame, imageLayout, imageViewPager,
          infoFooter, infoFrame, linkContent, linkImage, linkTitle, linkcard, lnrNetwork, moreFrame,
          reelIconFrame, reelTagFrame, repeativ, repeattime, rootLayout, scheduledtime, status,
          statusIcon, txtInfo, txtTag, userImage, username, viewmore);
    }
    // Turns the numeric id left by the failed lookup into its readable resource name. For example,
    // if the status view is absent, id still holds R.id.status and the message ends with that id's
    // full package, type and entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so a caller that wants to handle a
    // layout without all these children must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
