/*
 * Turns the activity_instagram_preview layout into a typed holder whose public final fields point
 * straight at that layout's views. Callers get an instance through either inflate overload, which
 * inflates the layout and hands its root to bind, or by calling bind on a root they already have.
 * bind looks up each view id under the root in a fixed order and calls the private constructor
 * only when every lookup succeeded. Otherwise it throws a NullPointerException naming the first id
 * it could not find. Fields are set once in the constructor and never change, so an instance has
 * no other state.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

/**
 * The only way to get an instance is inflate or bind, because the constructor is private, so every
 * instance comes from a root in which all the expected ids were found.
 */
public final class ActivityInstagramPreviewBinding implements ViewBinding {
  /**
   * This is the layout's top-level view. It is not found by id: bind casts it from the passed
   * root, and getRoot hands it back.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * This holds the app's own DotsIndicator view, so bind looks its id up with that type. A layout
   * entry of another class under the same id would fail the implicit cast when bind assigns the
   * lookup result.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout headerFrame;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final FrameLayout infoFrame;

  @NonNull
  public final TextView learnMore;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final LinearLayout openInstagram;

  @NonNull
  public final TextView openInstagramLabel;

  @NonNull
  public final TextView pointFour;

  @NonNull
  public final TextView pointFourLabel;

  @NonNull
  public final TextView pointOne;

  @NonNull
  public final TextView pointOneLabel;

  @NonNull
  public final TextView pointThree;

  @NonNull
  public final TextView pointThreeLabel;

  @NonNull
  public final TextView pointTwo;

  @NonNull
  public final TextView pointTwoLabel;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final RelativeLayout shimmers;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  private ActivityInstagramPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout headerFrame,
      @NonNull TextView headerLabel, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull FrameLayout infoFrame, @NonNull TextView learnMore, @NonNull ImageView networkIcon,
      @NonNull LinearLayout openInstagram, @NonNull TextView openInstagramLabel,
      @NonNull TextView pointFour, @NonNull TextView pointFourLabel, @NonNull TextView pointOne,
      @NonNull TextView pointOneLabel, @NonNull TextView pointThree,
      @NonNull TextView pointThreeLabel, @NonNull TextView pointTwo,
      @NonNull TextView pointTwoLabel, @NonNull LinearLayout shimmerText,
      @NonNull ImageView shimmeriv, @NonNull RelativeLayout shimmers, @NonNull TextView status,
      @NonNull TextView time, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle, @NonNull TextView tryAgain, @NonNull ImageView userImage,
      @NonNull TextView userName, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.headerFrame = headerFrame;
    this.headerLabel = headerLabel;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.imageViewPager = imageViewPager;
    this.infoFrame = infoFrame;
    this.learnMore = learnMore;
    this.networkIcon = networkIcon;
    this.openInstagram = openInstagram;
    this.openInstagramLabel = openInstagramLabel;
    this.pointFour = pointFour;
    this.pointFourLabel = pointFourLabel;
    this.pointOne = pointOne;
    this.pointOneLabel = pointOneLabel;
    this.pointThree = pointThree;
    this.pointThreeLabel = pointThreeLabel;
    this.pointTwo = pointTwo;
    this.pointTwoLabel = pointTwoLabel;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.shimmers = shimmers;
    this.status = status;
    this.time = time;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  /**
   * Returns the RelativeLayout that bind was given, so it is the same object that inflate created
   * or that the caller passed to bind.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached anywhere. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityInstagramPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false. With true and a null parent, the
   * addView call below throws before bind runs.
   */
  @NonNull
  public static ActivityInstagramPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so that LayoutInflater can build the root's LayoutParams from it, but
    // attachToRoot is always false. Attaching is done by hand below, so that bind receives the
    // layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_instagram_preview, parent, false);
    // Adding the root to the parent before bind means lookups run on a view that is already in the
    // parent's hierarchy. bind searches only under root, so the parent's other children cannot
    // satisfy an id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a root the caller inflated itself, for example from a fragment's onCreateView,
   * as long as that root is a RelativeLayout holding every id below. Lookups run in field order,
   * and the first one that returns null decides the id named in the exception.
   */
  @NonNull
  public static ActivityInstagramPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error below.
    int id;
    // The labelled block lets every failed check leave through one break to the shared throw after
    // the block. Success leaves only through the return at its end, so reaching the code after the
    // block always means a view is missing.
    missingId: {
      id = R.id.backFrame;
      // `id` is assigned before each lookup so that, when a lookup fails, it still holds the id
      // that failed when the break lands after the block.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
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

      id = R.id.headerFrame;
      LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.headerLabel;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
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

      id = R.id.infoFrame;
      FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
      if (infoFrame == null) {
        break missingId;
      }

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.openInstagram;
      LinearLayout openInstagram = ViewBindings.findChildViewById(rootView, id);
      if (openInstagram == null) {
        break missingId;
      }

      id = R.id.openInstagramLabel;
      TextView openInstagramLabel = ViewBindings.findChildViewById(rootView, id);
      if (openInstagramLabel == null) {
        break missingId;
      }

      // The resource id here is point_four, not pointFour. The field names differ from several id
      // names (point_one, point_two, point_three, shimmer_text), so renaming or searching must use
      // the id spelling from the layout.
      id = R.id.point_four;
      TextView pointFour = ViewBindings.findChildViewById(rootView, id);
      if (pointFour == null) {
        break missingId;
      }

      id = R.id.pointFourLabel;
      TextView pointFourLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointFourLabel == null) {
        break missingId;
      }

      id = R.id.point_one;
      TextView pointOne = ViewBindings.findChildViewById(rootView, id);
      if (pointOne == null) {
        break missingId;
      }

      id = R.id.pointOneLabel;
      TextView pointOneLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointOneLabel == null) {
        break missingId;
      }

      id = R.id.point_three;
      TextView pointThree = ViewBindings.findChildViewById(rootView, id);
      if (pointThree == null) {
        break missingId;
      }

      id = R.id.pointThreeLabel;
      TextView pointThreeLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointThreeLabel == null) {
        break missingId;
      }

      id = R.id.point_two;
      TextView pointTwo = ViewBindings.findChildViewById(rootView, id);
      if (pointTwo == null) {
        break missingId;
      }

      id = R.id.pointTwoLabel;
      TextView pointTwoLabel = ViewBindings.findChildViewById(rootView, id);
      if (pointTwoLabel == null) {
        break missingId;
      }

      // The field is shimmerText, but the layout id is shimmer_text.
      id = R.id.shimmer_text;
      LinearLayout shimmerText = ViewBindings.findChildViewById(rootView, id);
      if (shimmerText == null) {
        break missingId;
      }

      id = R.id.shimmeriv;
      ImageView shimmeriv = ViewBindings.findChildViewById(rootView, id);
      if (shimmeriv == null) {
        break missingId;
      }

      id = R.id.shimmers;
      RelativeLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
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

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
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

      // The cast assumes the layout's top-level element is a RelativeLayout. A root of any other
      // class passes all the id lookups and then fails here with a ClassCastException, not the
      // missing-view error.
      return new ActivityInstagramPreviewBinding((RelativeLayout) rootView, backFrame, dotsFrame,
          dotsIndicator, headerFrame, headerLabel, illustrationContent, illustrationFrame,
          illustrationImage, illustrationTitle, imageFrame, imageLayout, imageViewPager, infoFrame,
          learnMore, networkIcon, openInstagram, openInstagramLabel, pointFour, pointFourLabel,
          pointOne, pointOneLabel, pointThree, pointThreeLabel, pointTwo, pointTwoLabel,
          shimmerText, shimmeriv, shimmers, status, time, titleheader, toolbarTitle, tryAgain,
          userImage, userName, viewmore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view readably rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returned as null, so
    // callers never get a partially bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
