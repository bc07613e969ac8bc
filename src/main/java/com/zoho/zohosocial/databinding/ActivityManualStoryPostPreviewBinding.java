/*
 * Binds the preview screen's layout to typed view references so callers reach each child view
 * through a field instead of looking it up by id. The two inflate methods build the view tree from
 * the layout resource and pass its root to bind. bind looks up all thirty-three child views by id
 * in a fixed order and stops at the first one that is absent. Only a complete set of views reaches
 * the private constructor, so every public field holds a non-null view for as long as the binding
 * object exists.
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

/**
 * Instances come only from bind, directly or through inflate. Each holds references to one
 * inflated view tree and adds no other state, so a fresh tree needs a fresh binding.
 */
public final class ActivityManualStoryPostPreviewBinding implements ViewBinding {
  /**
   * This is the same object as rlRoot, because bind passes one root view into both parameters. It
   * is kept private and exposed as RelativeLayout through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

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

  /**
   * The field is camel-case but the layout id is point_four. The same holds for pointOne,
   * pointThree and pointTwo, while their label fields use camel-case ids such as pointFourLabel.
   */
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

  /**
   * This is the root view itself, cast in bind, not a child found by id, so it never causes the
   * missing-view error.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final RelativeLayout shimmers;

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

  /**
   * The parameter order must match the single call in bind exactly. Many neighbouring parameters
   * share a type, such as the TextViews, so a swapped pair would still compile but wire the wrong
   * views to the fields.
   */
  private ActivityManualStoryPostPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull LinearLayout headerFrame,
      @NonNull TextView headerLabel, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull RelativeLayout imageFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ViewPager imageViewPager,
      @NonNull FrameLayout infoFrame, @NonNull TextView learnMore, @NonNull ImageView networkIcon,
      @NonNull LinearLayout openInstagram, @NonNull TextView openInstagramLabel,
      @NonNull TextView pointFour, @NonNull TextView pointFourLabel, @NonNull TextView pointOne,
      @NonNull TextView pointOneLabel, @NonNull TextView pointThree,
      @NonNull TextView pointThreeLabel, @NonNull TextView pointTwo,
      @NonNull TextView pointTwoLabel, @NonNull RelativeLayout rlRoot,
      @NonNull LinearLayout shimmerText, @NonNull ImageView shimmeriv,
      @NonNull RelativeLayout shimmers, @NonNull TextView time,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.backFrame = backFrame;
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
    this.rlRoot = rlRoot;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.shimmers = shimmers;
    this.time = time;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.userImage = userImage;
    this.userName = userName;
  }

  /**
   * This returns the view that was given to bind, which callers pass to setContentView or attach
   * to a container.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container against which to resolve the root's layout
   * parameters, so the result is meant to be set as the whole content of a window.
   */
  @NonNull
  public static ActivityManualStoryPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent is true only when the caller passes a non-null parent. A true flag with a null
   * parent fails at addView with a NullPointerException.
   */
  @NonNull
  public static ActivityManualStoryPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout parameters are built for that container. The flag
    // is always false here, so attaching happens below through addView rather than inside the
    // inflater.
    View root = inflater.inflate(R.layout.activity_manual_story_post_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * This throws NullPointerException rather than returning null, so an outdated layout or a wrong
   * root fails right away. The failure names the first id, in lookup order, that could not be
   * found.
   */
  @NonNull
  public static ActivityManualStoryPostPreviewBinding bind(@NonNull View rootView) {
    // This variable is declared outside the labeled block. After a break it still holds the id
    // that failed, which the code after the block uses to build the message.
    int id;
    // Every break leaves this block and skips the return. Control only reaches the error-reporting
    // lines after the block when some lookup returned null.
    missingId: {
      id = R.id.backFrame;
      // The lookup searches the children of rootView, so a view with this id anywhere beneath the
      // root is found. A null result means the inflated layout lacks that id.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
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

      // Here the id is written with underscores even though the field is named pointFour. Renaming
      // either the id or the field means changing both this line and the layout resource.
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

      // This cast has no check. If the root is not a RelativeLayout, a ClassCastException is
      // thrown here instead of the missing-view error. Because the cast comes after the
      // pointTwoLabel lookup, an absent earlier view is still reported first.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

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

      // The root is cast a second time. rootView and rlRoot therefore refer to one object, so
      // changing either one changes the other.
      return new ActivityManualStoryPostPreviewBinding((RelativeLayout) rootView, backFrame,
          headerFrame, headerLabel, illustrationContent, illustrationFrame, illustrationImage,
          illustrationTitle, imageFrame, imageLayout, imageViewPager, infoFrame, learnMore,
          networkIcon, openInstagram, openInstagramLabel, pointFour, pointFourLabel, pointOne,
          pointOneLabel, pointThree, pointThreeLabel, pointTwo, pointTwoLabel, rlRoot, shimmerText,
          shimmeriv, shimmers, time, titleheader, toolbarTitle, tryAgain, userImage, userName);
    }
    // id holds the id of the lookup that broke out of the block. For example, if shimmeriv were
    // absent, getResourceName would give the package name, then ":id/shimmeriv", and that text
    // would be appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // concat is used on a fixed prefix. The resulting message names the resource that the layout
    // has to provide for bind to succeed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
