/*
 * Wraps an inflated compose-story layout, whose root is a RelativeLayout, and exposes 44 of its
 * descendant views as typed final fields so callers never call findViewById themselves. Either
 * inflate overload turns the layout resource into a view tree and hands it to bind. bind looks up
 * every required child by id in a fixed order and calls the private constructor only when all
 * lookups succeed. Any binding that exists therefore holds no null field, and getRoot returns the
 * tree so an activity can pass it to setContentView.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

/**
 * Implementing ViewBinding lets code that only knows the interface reach the root through getRoot,
 * while code that knows this type reads the public fields directly.
 */
public final class ActivityComposeStoryBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with the narrower
   * RelativeLayout type instead of plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, set once by the constructor and never null, because bind throws
   * before construction if any of these ids has no matching view.
   */
  @NonNull
  public final ImageView addChannels;

  @NonNull
  public final FrameLayout addStoryFrame;

  @NonNull
  public final LinearLayout bottomoptions;

  @NonNull
  public final ImageView brandArrow;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final RelativeLayout brandNameFrame;

  @NonNull
  public final ImageView btnAddStory;

  @NonNull
  public final ProgressBar channelProgress;

  /**
   * A RecyclerView reference only; this class attaches no adapter or layout manager, so whatever
   * fills the list must be set up by the caller.
   */
  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final RelativeLayout constraintFrame;

  @NonNull
  public final ProgressBar dataProgress;

  @NonNull
  public final ProgressBar downloadProgress;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView imageConstraintLabel;

  @NonNull
  public final LinearLayout imageFrame;

  /**
   * A second RecyclerView, distinct from channelsRecyclerView; both share a type, so mixing them
   * up still compiles.
   */
  @NonNull
  public final RecyclerView imagesRecyclerVw;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView instagramLabel;

  @NonNull
  public final TextView lblManualPublish;

  @NonNull
  public final TextView lblManualPublishInstruction;

  @NonNull
  public final TextView lblMediaCount;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RelativeLayout lblTitleFrame;

  @NonNull
  public final RelativeLayout linkFrame;

  @NonNull
  public final ProgressBar linkProgress;

  @NonNull
  public final RelativeLayout nextActionFrame;

  /**
   * A Material Components switch, so its on or off state is read and set through the usual
   * CompoundButton checked-state methods.
   */
  @NonNull
  public final SwitchMaterial optManualPublish;

  @NonNull
  public final RelativeLayout optManualPublishFrame;

  @NonNull
  public final TextView pausedLabel;

  @NonNull
  public final RelativeLayout pausedStatus;

  @NonNull
  public final RelativeLayout portalFrame;

  @NonNull
  public final TextView portalName;

  @NonNull
  public final ImageView proceedError;

  @NonNull
  public final LinearLayout publish;

  @NonNull
  public final TextView publishLabel;

  @NonNull
  public final ProgressBar publishProgress;

  @NonNull
  public final ImageView scheduleBannerIv;

  @NonNull
  public final RelativeLayout scheduleFrame;

  @NonNull
  public final TextView scheduleInfo;

  @NonNull
  public final RelativeLayout titleheader;

  /**
   * Typed only as View, so callers get no subclass methods without a cast, and any kind of view
   * with this id satisfies bind.
   */
  @NonNull
  public final View tvLineSeparatorTop;

  @NonNull
  public final ImageView warningIcon;

  private ActivityComposeStoryBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addChannels, @NonNull FrameLayout addStoryFrame,
      @NonNull LinearLayout bottomoptions, @NonNull ImageView brandArrow,
      @NonNull ImageView brandImage, @NonNull TextView brandName,
      @NonNull RelativeLayout brandNameFrame, @NonNull ImageView btnAddStory,
      @NonNull ProgressBar channelProgress, @NonNull RecyclerView channelsRecyclerView,
      @NonNull FrameLayout closeFrame, @NonNull RelativeLayout constraintFrame,
      @NonNull ProgressBar dataProgress, @NonNull ProgressBar downloadProgress,
      @NonNull RelativeLayout header, @NonNull TextView imageConstraintLabel,
      @NonNull LinearLayout imageFrame, @NonNull RecyclerView imagesRecyclerVw,
      @NonNull ImageView imgclose, @NonNull TextView instagramLabel,
      @NonNull TextView lblManualPublish, @NonNull TextView lblManualPublishInstruction,
      @NonNull TextView lblMediaCount, @NonNull TextView lblTitle,
      @NonNull RelativeLayout lblTitleFrame, @NonNull RelativeLayout linkFrame,
      @NonNull ProgressBar linkProgress, @NonNull RelativeLayout nextActionFrame,
      @NonNull SwitchMaterial optManualPublish, @NonNull RelativeLayout optManualPublishFrame,
      @NonNull TextView pausedLabel, @NonNull RelativeLayout pausedStatus,
      @NonNull RelativeLayout portalFrame, @NonNull TextView portalName,
      @NonNull ImageView proceedError, @NonNull LinearLayout publish,
      @NonNull TextView publishLabel, @NonNull ProgressBar publishProgress,
      @NonNull ImageView scheduleBannerIv, @NonNull RelativeLayout scheduleFrame,
      @NonNull TextView scheduleInfo, @NonNull RelativeLayout titleheader,
      @NonNull View tvLineSeparatorTop, @NonNull ImageView warningIcon) {
    // Plain assignments in parameter order; because every field is final, these are the only
    // writes the fields ever receive.
    this.rootView = rootView;
    this.addChannels = addChannels;
    this.addStoryFrame = addStoryFrame;
    this.bottomoptions = bottomoptions;
    this.brandArrow = brandArrow;
    this.brandImage = brandImage;
    this.brandName = brandName;
    this.brandNameFrame = brandNameFrame;
    this.btnAddStory = btnAddStory;
    this.channelProgress = channelProgress;
    this.channelsRecyclerView = channelsRecyclerView;
    this.closeFrame = closeFrame;
    this.constraintFrame = constraintFrame;
    this.dataProgress = dataProgress;
    this.downloadProgress = downloadProgress;
    this.header = header;
    this.imageConstraintLabel = imageConstraintLabel;
    this.imageFrame = imageFrame;
    this.imagesRecyclerVw = imagesRecyclerVw;
    this.imgclose = imgclose;
    this.instagramLabel = instagramLabel;
    this.lblManualPublish = lblManualPublish;
    this.lblManualPublishInstruction = lblManualPublishInstruction;
    this.lblMediaCount = lblMediaCount;
    this.lblTitle = lblTitle;
    this.lblTitleFrame = lblTitleFrame;
    this.linkFrame = linkFrame;
    this.linkProgress = linkProgress;
    this.nextActionFrame = nextActionFrame;
    this.optManualPublish = optManualPublish;
    this.optManualPublishFrame = optManualPublishFrame;
    this.pausedLabel = pausedLabel;
    this.pausedStatus = pausedStatus;
    this.portalFrame = portalFrame;
    this.portalName = portalName;
    this.proceedError = proceedError;
    this.publish = publish;
    this.publishLabel = publishLabel;
    this.publishProgress = publishProgress;
    this.scheduleBannerIv = scheduleBannerIv;
    this.scheduleFrame = scheduleFrame;
    this.scheduleInfo = scheduleInfo;
    this.titleheader = titleheader;
    this.tvLineSeparatorTop = tvLineSeparatorTop;
    this.warningIcon = warningIcon;
  }

  /**
   * Returns the exact RelativeLayout that bind received, so the root and the field views always
   * belong to the same tree.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no ViewGroup to build LayoutParams from and the
   * root's layout_ attributes take effect only once it is added to a parent.
   */
  @NonNull
  public static ActivityComposeStoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A parent given with attachToParent false still supplies LayoutParams during inflation but does
   * not receive the view; a caller passing true must also pass a non-null parent, since addView is
   * called on it.
   */
  @NonNull
  public static ActivityComposeStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by hand afterwards, so the
    // value returned here is the new root and never the parent.
    View root = inflater.inflate(R.layout.activity_compose_story, parent, false);
    // Attaching happens before bind runs, so if a required view is missing the root is already
    // inside the parent when the exception leaves this method.
    if (attachToParent) {
      parent.addView(root);
    }
    // Returns the binding rather than the parent, which differs from LayoutInflater.inflate, which
    // returns the parent when it attaches.
    return bind(root);
  }

  /**
   * Accepts any view tree, whether inflated here or elsewhere, and searches its descendants for
   * each id; the root must be a RelativeLayout, otherwise the cast at the end fails with
   * ClassCastException, and that check happens only after all 44 lookups have succeeded.
   */
  @NonNull
  public static ActivityComposeStoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The normal path returns from inside this labeled block, so the statements after it run only
    // after a break. Lookups stop at the first failure: if both addChannels and header were
    // absent, only addChannels would be reported.
    missingId: {
      // id is updated before each lookup so that, at any break, it holds exactly the id that was
      // just tried.
      id = R.id.addChannels;
      // The target type is inferred from the variable; if a view with this id exists but is of
      // another class, the assignment throws ClassCastException instead of taking the missing-view
      // path.
      ImageView addChannels = ViewBindings.findChildViewById(rootView, id);
      if (addChannels == null) {
        break missingId;
      }

      id = R.id.addStoryFrame;
      FrameLayout addStoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (addStoryFrame == null) {
        break missingId;
      }

      id = R.id.bottomoptions;
      LinearLayout bottomoptions = ViewBindings.findChildViewById(rootView, id);
      if (bottomoptions == null) {
        break missingId;
      }

      id = R.id.brandArrow;
      ImageView brandArrow = ViewBindings.findChildViewById(rootView, id);
      if (brandArrow == null) {
        break missingId;
      }

      id = R.id.brandImage;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brandName;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.brandNameFrame;
      RelativeLayout brandNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandNameFrame == null) {
        break missingId;
      }

      id = R.id.btnAddStory;
      ImageView btnAddStory = ViewBindings.findChildViewById(rootView, id);
      if (btnAddStory == null) {
        break missingId;
      }

      // Each of the several ProgressBar lookups uses its own id, so a missing one is reported by
      // its own resource name even though they share a type.
      id = R.id.channelProgress;
      ProgressBar channelProgress = ViewBindings.findChildViewById(rootView, id);
      if (channelProgress == null) {
        break missingId;
      }

      id = R.id.channelsRecyclerView;
      RecyclerView channelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (channelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.constraintFrame;
      RelativeLayout constraintFrame = ViewBindings.findChildViewById(rootView, id);
      if (constraintFrame == null) {
        break missingId;
      }

      id = R.id.dataProgress;
      ProgressBar dataProgress = ViewBindings.findChildViewById(rootView, id);
      if (dataProgress == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBar downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imageConstraintLabel;
      TextView imageConstraintLabel = ViewBindings.findChildViewById(rootView, id);
      if (imageConstraintLabel == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      LinearLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imagesRecyclerVw;
      RecyclerView imagesRecyclerVw = ViewBindings.findChildViewById(rootView, id);
      if (imagesRecyclerVw == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.instagramLabel;
      TextView instagramLabel = ViewBindings.findChildViewById(rootView, id);
      if (instagramLabel == null) {
        break missingId;
      }

      id = R.id.lblManualPublish;
      TextView lblManualPublish = ViewBindings.findChildViewById(rootView, id);
      if (lblManualPublish == null) {
        break missingId;
      }

      id = R.id.lblManualPublishInstruction;
      TextView lblManualPublishInstruction = ViewBindings.findChildViewById(rootView, id);
      if (lblManualPublishInstruction == null) {
        break missingId;
      }

      id = R.id.lblMediaCount;
      TextView lblMediaCount = ViewBindings.findChildViewById(rootView, id);
      if (lblMediaCount == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lblTitleFrame;
      RelativeLayout lblTitleFrame = ViewBindings.findChildViewById(rootView, id);
      if (lblTitleFrame == null) {
        break missingId;
      }

      id = R.id.linkFrame;
      RelativeLayout linkFrame = ViewBindings.findChildViewById(rootView, id);
      if (linkFrame == null) {
        break missingId;
      }

      id = R.id.linkProgress;
      ProgressBar linkProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkProgress == null) {
        break missingId;
      }

      id = R.id.nextActionFrame;
      RelativeLayout nextActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (nextActionFrame == null) {
        break missingId;
      }

      // The view with this id must be a SwitchMaterial or a subclass, not just any switch, or the
      // inferred cast fails.
      id = R.id.optManualPublish;
      SwitchMaterial optManualPublish = ViewBindings.findChildViewById(rootView, id);
      if (optManualPublish == null) {
        break missingId;
      }

      id = R.id.optManualPublishFrame;
      RelativeLayout optManualPublishFrame = ViewBindings.findChildViewById(rootView, id);
      if (optManualPublishFrame == null) {
        break missingId;
      }

      id = R.id.pausedLabel;
      TextView pausedLabel = ViewBindings.findChildViewById(rootView, id);
      if (pausedLabel == null) {
        break missingId;
      }

      id = R.id.pausedStatus;
      RelativeLayout pausedStatus = ViewBindings.findChildViewById(rootView, id);
      if (pausedStatus == null) {
        break missingId;
      }

      id = R.id.portalFrame;
      RelativeLayout portalFrame = ViewBindings.findChildViewById(rootView, id);
      if (portalFrame == null) {
        break missingId;
      }

      id = R.id.portalName;
      TextView portalName = ViewBindings.findChildViewById(rootView, id);
      if (portalName == null) {
        break missingId;
      }

      id = R.id.proceedError;
      ImageView proceedError = ViewBindings.findChildViewById(rootView, id);
      if (proceedError == null) {
        break missingId;
      }

      id = R.id.publish;
      LinearLayout publish = ViewBindings.findChildViewById(rootView, id);
      if (publish == null) {
        break missingId;
      }

      id = R.id.publishLabel;
      TextView publishLabel = ViewBindings.findChildViewById(rootView, id);
      if (publishLabel == null) {
        break missingId;
      }

      id = R.id.publishProgress;
      ProgressBar publishProgress = ViewBindings.findChildViewById(rootView, id);
      if (publishProgress == null) {
        break missingId;
      }

      id = R.id.scheduleBannerIv;
      ImageView scheduleBannerIv = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBannerIv == null) {
        break missingId;
      }

      id = R.id.scheduleFrame;
      RelativeLayout scheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleFrame == null) {
        break missingId;
      }

      id = R.id.scheduleInfo;
      TextView scheduleInfo = ViewBindings.findChildViewById(rootView, id);
      if (scheduleInfo == null) {
        break missingId;
      }

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      // Looked up as plain View, so this is the one check that only demands that the id exists,
      // whatever the view type.
      id = R.id.tvLineSeparatorTop;
      View tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorTop == null) {
        break missingId;
      }

      // Last lookup in the chain; getting past it means all 44 required views were found and
      // construction can go ahead.
      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Arguments must stay in the same order as the constructor's parameters; many share a type,
      // such as the ImageViews and TextViews, so a swap would compile and silently bind a field to
      // the wrong view.
      return new ActivityComposeStoryBinding((RelativeLayout) rootView, addChannels, addStoryFrame,
          bottomoptions, brandArrow, brandImage, brandName, brandNameFrame, btnAddStory,
          channelProgress, channelsRecyclerView, closeFrame, constraintFrame, dataProgress,
          downloadProgress, header, imageConstraintLabel, imageFrame, imagesRecyclerVw, imgclose,
          instagramLabel, lblManualPublish, lblManualPublishInstruction, lblMediaCount, lblTitle,
          lblTitleFrame, linkFrame, linkProgress, nextActionFrame, optManualPublish,
          optManualPublishFrame, pausedLabel, pausedStatus, portalFrame, portalName, proceedError,
          publish, publishLabel, publishProgress, scheduleBannerIv, scheduleFrame, scheduleInfo,
          titleheader, tvLineSeparatorTop, warningIcon);
    }
    // Reached only after a break; getResourceName turns the integer id into the readable
    // package:type/entry form so the message names the view instead of printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the resource name in the message, so a caller never
    // receives a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
