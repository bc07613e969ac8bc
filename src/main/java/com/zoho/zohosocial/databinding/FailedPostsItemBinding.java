/*
 * Gives typed access to the failed_posts_item layout, whose LinearLayout root must contain 25
 * required child views of TextView, ImageView, FrameLayout, LinearLayout, RelativeLayout,
 * CardView, ViewPager and DotsIndicator types. Both inflate overloads inflate the layout and route
 * its root into bind, which also accepts roots inflated elsewhere. bind checks the 25 IDs one
 * after another in a fixed order and only then builds the binding through the private constructor.
 * So every public field of a returned instance refers to a view that was found.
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
 * Instances come only from bind, the sole caller of the private constructor; all fields are final,
 * so a binding never switches to a different view after it is built.
 */
public final class FailedPostsItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final TextView ctaLabel;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * DotsIndicator is a view type from the app's own package; bind finds it by ID like the platform
   * widgets, and it is just as required.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final TextView errorinfo;

  @NonNull
  public final LinearLayout gmbCtaFrame;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final RelativeLayout imageFrame;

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

  @NonNull
  public final TextView scheduledtime;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView viewmore;

  /**
   * Takes the root plus the 25 children in the order bind passes them, which is sorted by ID name;
   * many neighbours share a type such as TextView, so a misplaced argument would still compile and
   * bind the wrong view.
   */
  private FailedPostsItemBinding(@NonNull LinearLayout rootView, @NonNull TextView callToAction,
      @NonNull TextView ctaLabel, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull TextView errorinfo,
      @NonNull LinearLayout gmbCtaFrame, @NonNull LinearLayout headerFrame,
      @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull TextView linkContent, @NonNull ImageView linkImage, @NonNull TextView linkTitle,
      @NonNull CardView linkcard, @NonNull LinearLayout lnrNetwork, @NonNull FrameLayout moreFrame,
      @NonNull FrameLayout reelIconFrame, @NonNull CardView reelTagFrame,
      @NonNull ImageView repeativ, @NonNull TextView repeattime, @NonNull TextView scheduledtime,
      @NonNull TextView status, @NonNull TextView txtTag, @NonNull ImageView userImage,
      @NonNull TextView username, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.ctaLabel = ctaLabel;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.errorinfo = errorinfo;
    this.gmbCtaFrame = gmbCtaFrame;
    this.headerFrame = headerFrame;
    this.imageFrame = imageFrame;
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
    this.scheduledtime = scheduledtime;
    this.status = status;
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
  public static FailedPostsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached; to get layout params built for a container,
    // use the three-argument overload with that container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FailedPostsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here; with attachToParent true the view is added by addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.failed_posts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FailedPostsItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out and is reported by its ID.
    int id;
    missingId: {
      // With 25 lookups in sequence, id is reset before each one so that, after a break, it holds
      // exactly the ID that was not found.
      id = R.id.callToAction;
      // bind checks only that each view is present and never changes its visibility, so views that
      // are normally hidden must still exist in the layout.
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
      // The lookup's generic return type is taken from this variable, so a view with this ID of
      // some other class throws ClassCastException here instead of reaching the missing-view
      // message.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.errorinfo;
      TextView errorinfo = ViewBindings.findChildViewById(rootView, id);
      if (errorinfo == null) {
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
      // A view with this ID that is not a ViewPager likewise fails with ClassCastException rather
      // than the missing-view message.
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

      // Reached only once all 25 lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FailedPostsItemBinding((LinearLayout) rootView, callToAction, ctaLabel, dotsFrame,
          dotsIndicator, errorinfo, gmbCtaFrame, headerFrame, imageFrame, imageViewPager,
          linkContent, linkImage, linkTitle, linkcard, lnrNetwork, moreFrame, reelIconFrame,
          reelTagFrame, repeativ, repeattime, scheduledtime, status, txtTag, userImage, username,
          viewmore);
    }
    // If userImage and viewmore are both absent, lookups stop at userImage, the 23rd, and viewmore
    // is never searched. The message then ends with that view's resource name, for example ending
    // in id/userImage.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
