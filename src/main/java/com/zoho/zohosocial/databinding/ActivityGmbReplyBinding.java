/*
 * Maps the views of the activity_gmb_reply layout onto typed, final fields, twenty-seven child
 * views plus the root LinearLayout. Both inflate overloads build the layout and pass its top view
 * to bind. bind searches for each child by id in a fixed order and constructs the binding only
 * after every search succeeds, so no field of a returned instance is null. The first id that
 * cannot be found ends binding with a NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.textview.SocialEditText;

public final class ActivityGmbReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView endOfLayout;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * reply is the only SocialEditText in this binding. status, which is a SocialEditText in the
   * post-edit binding, is a plain TextView here.
   */
  @NonNull
  public final SocialEditText reply;

  @NonNull
  public final RelativeLayout replyImageLayout;

  @NonNull
  public final TextView replyIndicator;

  @NonNull
  public final ImageView replyNetworkIcon;

  @NonNull
  public final LinearLayout replyTotalFrame;

  @NonNull
  public final ImageView replyUserImage;

  @NonNull
  public final TextView replyUserName;

  /**
   * The five reviewStar fields are separate ImageViews rather than a collection, so code that
   * treats them as a set has to list all five by name.
   */
  @NonNull
  public final ImageView reviewStar1;

  @NonNull
  public final ImageView reviewStar2;

  @NonNull
  public final ImageView reviewStar3;

  @NonNull
  public final ImageView reviewStar4;

  @NonNull
  public final ImageView reviewStar5;

  @NonNull
  public final TextView save;

  /**
   * A plain TextView here, so code shared with the post-edit binding cannot treat both status
   * fields as the same type.
   */
  @NonNull
  public final TextView status;

  @NonNull
  public final TextView time;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final LinearLayout totalFrame;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView viewmore;

  /**
   * Private, so bind is the only path to an instance. Many parameters share a type: nine
   * ImageViews and eleven TextViews. The compiler therefore cannot catch two of them being
   * swapped, and argument order in bind must match this parameter order exactly.
   */
  private ActivityGmbReplyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView endOfLayout,
      @NonNull RelativeLayout imageLayout, @NonNull ProgressBar loadProgress,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull SocialEditText reply, @NonNull RelativeLayout replyImageLayout,
      @NonNull TextView replyIndicator, @NonNull ImageView replyNetworkIcon,
      @NonNull LinearLayout replyTotalFrame, @NonNull ImageView replyUserImage,
      @NonNull TextView replyUserName, @NonNull ImageView reviewStar1, @NonNull ImageView reviewStar2,
      @NonNull ImageView reviewStar3, @NonNull ImageView reviewStar4, @NonNull ImageView reviewStar5,
      @NonNull TextView save, @NonNull TextView status, @NonNull TextView time,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull LinearLayout totalFrame, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.endOfLayout = endOfLayout;
    this.imageLayout = imageLayout;
    this.loadProgress = loadProgress;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.reply = reply;
    this.replyImageLayout = replyImageLayout;
    this.replyIndicator = replyIndicator;
    this.replyNetworkIcon = replyNetworkIcon;
    this.replyTotalFrame = replyTotalFrame;
    this.replyUserImage = replyUserImage;
    this.replyUserName = replyUserName;
    this.reviewStar1 = reviewStar1;
    this.reviewStar2 = reviewStar2;
    this.reviewStar3 = reviewStar3;
    this.reviewStar4 = reviewStar4;
    this.reviewStar5 = reviewStar5;
    this.save = save;
    this.status = status;
    this.time = time;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.totalFrame = totalFrame;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGmbReplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no container layout parameters and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGmbReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new view itself. A non-null parent still
    // shapes the root's layout parameters, and attaching happens in the step below.
    View root = inflater.inflate(R.layout.activity_gmb_reply, parent, false);
    // When attachToParent is true, parent must be non-null, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGmbReplyBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Every step assigns id before searching and breaks out on a null result. After a break, id is
    // exactly the view that was missing, and the code after the block turns it into an error.
    missingId: {
      // Lookups go in this order, and binding stops at the first failure. If both moreFrame and
      // viewmore were absent, only moreFrame would be reported, and viewmore would surface only
      // after moreFrame was restored.
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.endOfLayout;
      TextView endOfLayout = ViewBindings.findChildViewById(rootView, id);
      if (endOfLayout == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.moreFrame;
      FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
      if (moreFrame == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.reply;
      SocialEditText reply = ViewBindings.findChildViewById(rootView, id);
      if (reply == null) {
        break missingId;
      }

      id = R.id.replyImageLayout;
      RelativeLayout replyImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (replyImageLayout == null) {
        break missingId;
      }

      id = R.id.replyIndicator;
      TextView replyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (replyIndicator == null) {
        break missingId;
      }

      id = R.id.replyNetworkIcon;
      ImageView replyNetworkIcon = ViewBindings.findChildViewById(rootView, id);
      if (replyNetworkIcon == null) {
        break missingId;
      }

      id = R.id.replyTotalFrame;
      LinearLayout replyTotalFrame = ViewBindings.findChildViewById(rootView, id);
      if (replyTotalFrame == null) {
        break missingId;
      }

      id = R.id.replyUserImage;
      ImageView replyUserImage = ViewBindings.findChildViewById(rootView, id);
      if (replyUserImage == null) {
        break missingId;
      }

      id = R.id.replyUserName;
      TextView replyUserName = ViewBindings.findChildViewById(rootView, id);
      if (replyUserName == null) {
        break missingId;
      }

      // The five star views are looked up one by one. If the layout kept only reviewStar1 to
      // reviewStar4, binding would fail at reviewStar5 even though the first four were found.
      id = R.id.reviewStar1;
      ImageView reviewStar1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar1 == null) {
        break missingId;
      }

      id = R.id.reviewStar2;
      ImageView reviewStar2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar2 == null) {
        break missingId;
      }

      id = R.id.reviewStar3;
      ImageView reviewStar3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar3 == null) {
        break missingId;
      }

      id = R.id.reviewStar4;
      ImageView reviewStar4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar4 == null) {
        break missingId;
      }

      id = R.id.reviewStar5;
      ImageView reviewStar5 = ViewBindings.findChildViewById(rootView, id);
      if (reviewStar5 == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.status;
      // Declared as a TextView here. findChildViewById casts to the expected type, so a layout
      // view with this id of an unrelated type would fail with ClassCastException rather than with
      // the missing-view error.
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

      id = R.id.totalFrame;
      LinearLayout totalFrame = ViewBindings.findChildViewById(rootView, id);
      if (totalFrame == null) {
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

      // Reached only after all twenty-seven lookups succeeded. The cast throws ClassCastException
      // if the view given to bind is not a LinearLayout.
      return new ActivityGmbReplyBinding((LinearLayout) rootView, backFrame, endOfLayout,
          imageLayout, loadProgress, moreFrame, networkIcon, reply, replyImageLayout,
          replyIndicator, replyNetworkIcon, replyTotalFrame, replyUserImage, replyUserName,
          reviewStar1, reviewStar2, reviewStar3, reviewStar4, reviewStar5, save, status, time,
          titleheader, toolbarTitle, totalFrame, userImage, userName, viewmore);
    }
    // getResourceName converts the numeric id into a package:id/entry name, so the exception
    // message shows which layout entry is absent, for example id/replyIndicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
