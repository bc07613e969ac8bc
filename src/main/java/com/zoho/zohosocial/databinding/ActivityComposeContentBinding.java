/*
 * Binds the views of the activity_compose_content layout to typed, final fields, so callers reach
 * them without doing their own id lookups. A caller either inflates the layout, which creates the
 * view tree and hands its root to bind, or calls bind on a tree it already has. bind looks up each
 * required view by id under that root and wraps the activity_compose child in its own nested
 * binding. It builds the object only when every view is found; otherwise it throws, naming the
 * first id that was absent. The private constructor sets each field once, and none changes
 * afterwards.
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

import com.zoho.zohosocial.R;

/**
 * Holds one reference per required view. Every field is non-null once bind returns, because bind
 * throws before construction if any lookup fails.
 */
public final class ActivityComposeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A nested binding rather than a plain view: bind finds the view with the activity_compose id
   * and passes that view, not the outer root, to ActivityComposeBinding.bind.
   */
  @NonNull
  public final ActivityComposeBinding activityCompose;

  @NonNull
  public final ImageView addChannels;

  @NonNull
  public final ImageView brandArrow;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayout brandNameFrame;

  @NonNull
  public final ProgressBar channelProgress;

  @NonNull
  public final RecyclerView channelsRecyclerView;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final RelativeLayout lblTitleFrame;

  @NonNull
  public final ProgressBar linkProgress;

  @NonNull
  public final TextView moreCount;

  @NonNull
  public final RelativeLayout moreFrame;

  @NonNull
  public final RelativeLayout nextActionFrame;

  @NonNull
  public final TextView pausedLabel;

  @NonNull
  public final RelativeLayout pausedStatus;

  @NonNull
  public final ImageView proceedError;

  @NonNull
  public final LinearLayout publish;

  @NonNull
  public final TextView publishLabel;

  @NonNull
  public final ProgressBar publishProgress;

  @NonNull
  public final LinearLayout titleheader;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View tvLineSeparatorTop;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor only stores references and does no checking of its own.
   */
  private ActivityComposeContentBinding(@NonNull RelativeLayout rootView,
      @NonNull ActivityComposeBinding activityCompose, @NonNull ImageView addChannels,
      @NonNull ImageView brandArrow, @NonNull ImageView brandImage, @NonNull TextView brandName,
      @NonNull LinearLayout brandNameFrame, @NonNull ProgressBar channelProgress,
      @NonNull RecyclerView channelsRecyclerView, @NonNull FrameLayout closeFrame,
      @NonNull FrameLayout header, @NonNull ImageView imgclose, @NonNull TextView lblTitle,
      @NonNull RelativeLayout lblTitleFrame, @NonNull ProgressBar linkProgress,
      @NonNull TextView moreCount, @NonNull RelativeLayout moreFrame,
      @NonNull RelativeLayout nextActionFrame, @NonNull TextView pausedLabel,
      @NonNull RelativeLayout pausedStatus, @NonNull ImageView proceedError,
      @NonNull LinearLayout publish, @NonNull TextView publishLabel,
      @NonNull ProgressBar publishProgress, @NonNull LinearLayout titleheader,
      @NonNull View tvLineSeparatorTop, @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.activityCompose = activityCompose;
    this.addChannels = addChannels;
    this.brandArrow = brandArrow;
    this.brandImage = brandImage;
    this.brandName = brandName;
    this.brandNameFrame = brandNameFrame;
    this.channelProgress = channelProgress;
    this.channelsRecyclerView = channelsRecyclerView;
    this.closeFrame = closeFrame;
    this.header = header;
    this.imgclose = imgclose;
    this.lblTitle = lblTitle;
    this.lblTitleFrame = lblTitleFrame;
    this.linkProgress = linkProgress;
    this.moreCount = moreCount;
    this.moreFrame = moreFrame;
    this.nextActionFrame = nextActionFrame;
    this.pausedLabel = pausedLabel;
    this.pausedStatus = pausedStatus;
    this.proceedError = proceedError;
    this.publish = publish;
    this.publishLabel = publishLabel;
    this.publishProgress = publishProgress;
    this.titleheader = titleheader;
    this.tvLineSeparatorTop = tvLineSeparatorTop;
    this.warningIcon = warningIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same root view that was given to bind, narrowed to RelativeLayout, so it is the
    // view to attach or display.
    return rootView;
  }

  @NonNull
  public static ActivityComposeContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add it itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityComposeContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the new layout root rather than the
    // parent. The parent is still passed so the root's layout params are generated for it.
    // Attachment, when asked for, is done separately by addView.
    View root = inflater.inflate(R.layout.activity_compose_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityComposeContentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and its id is reported below.
    int id;
    // A labeled block. Each failed lookup breaks out while id still holds the id just tried, so
    // the code after the block reports exactly that one. Lookups run in field order, so if several
    // views are absent, only the first in that order is named.
    missingId: {
      id = R.id.activity_compose;
      // findChildViewById searches the views under rootView for this id and yields null when none
      // matches, which triggers the break.
      View activityCompose = ViewBindings.findChildViewById(rootView, id);
      if (activityCompose == null) {
        break missingId;
      }
      // The view found for activity_compose is the root handed to the nested bind, so that binding
      // is built over this subtree only.
      ActivityComposeBinding binding_activityCompose = ActivityComposeBinding.bind(activityCompose);

      id = R.id.addChannels;
      ImageView addChannels = ViewBindings.findChildViewById(rootView, id);
      if (addChannels == null) {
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
      LinearLayout brandNameFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandNameFrame == null) {
        break missingId;
      }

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

      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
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

      id = R.id.linkProgress;
      ProgressBar linkProgress = ViewBindings.findChildViewById(rootView, id);
      if (linkProgress == null) {
        break missingId;
      }

      id = R.id.moreCount;
      TextView moreCount = ViewBindings.findChildViewById(rootView, id);
      if (moreCount == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      RelativeLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.nextActionFrame;
      RelativeLayout nextActionFrame = ViewBindings.findChildViewById(rootView, id);
      if (nextActionFrame == null) {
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

      id = R.id.titleheader;
      LinearLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.tvLineSeparatorTop;
      View tvLineSeparatorTop = ViewBindings.findChildViewById(rootView, id);
      if (tvLineSeparatorTop == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast still throws ClassCastException if the
      // root view is not a RelativeLayout, even when all children were found.
      return new ActivityComposeContentBinding((RelativeLayout) rootView, binding_activityCompose,
          addChannels, brandArrow, brandImage, brandName, brandNameFrame, channelProgress,
          channelsRecyclerView, closeFrame, header, imgclose, lblTitle, lblTitleFrame, linkProgress,
          moreCount, moreFrame, nextActionFrame, pausedLabel, pausedStatus, proceedError, publish,
          publishLabel, publishProgress, titleheader, tvLineSeparatorTop, warningIcon);
    }
    // id now holds the id of the absent view. For example, if brandName is the first view not
    // found, the lookups for activity_compose through brandImage have already passed, id equals
    // R.id.brandName, and getResourceName turns it into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as a NullPointerException carrying the resource name, so the
    // layout must declare every id looked up above for bind to return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
