/*
 * Collects typed references to the views of the activity_manual_post_preview layout, whose root is
 * a RelativeLayout; among them are three RecyclerViews and a group of shimmer views. inflate
 * creates the view tree and passes it to bind. bind looks up each required child by id in a fixed
 * order, leaves at the first one that is absent and throws with that id's resource name. Otherwise
 * it hands all of them to the private constructor, and the finished object holds only final
 * references and keeps no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityManualPostPreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final LinearLayout headerFrame;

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
  public final TextView learnMore;

  @NonNull
  public final LinearLayout mediaDetailsFrame;

  @NonNull
  public final RecyclerView mediaDetailsRecyclerView;

  /**
   * Declared as a plain View, so callers get only the View API for it; bind assigns it without
   * narrowing.
   */
  @NonNull
  public final View mediaLineIndicator;

  @NonNull
  public final RecyclerView mediaRecyclerView;

  @NonNull
  public final ImageView networkIcon;

  @NonNull
  public final ImageView networkIcon1;

  @NonNull
  public final RecyclerView previewNetworksRecyclerView;

  @NonNull
  public final TextView proceedLabel;

  @NonNull
  public final LinearLayout shimmerText;

  @NonNull
  public final ImageView shimmeriv;

  @NonNull
  public final RelativeLayout shimmers;

  @NonNull
  public final TextView status;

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

  /**
   * Only bind calls this, after each lookup succeeded, so no argument reaches it as null.
   */
  private ActivityManualPostPreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout closeFrame, @NonNull LinearLayout headerFrame,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull RelativeLayout imageFrame, @NonNull RelativeLayout imageLayout,
      @NonNull TextView learnMore, @NonNull LinearLayout mediaDetailsFrame,
      @NonNull RecyclerView mediaDetailsRecyclerView, @NonNull View mediaLineIndicator,
      @NonNull RecyclerView mediaRecyclerView, @NonNull ImageView networkIcon,
      @NonNull ImageView networkIcon1, @NonNull RecyclerView previewNetworksRecyclerView,
      @NonNull TextView proceedLabel, @NonNull LinearLayout shimmerText,
      @NonNull ImageView shimmeriv, @NonNull RelativeLayout shimmers, @NonNull TextView status,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.closeFrame = closeFrame;
    this.headerFrame = headerFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.imageFrame = imageFrame;
    this.imageLayout = imageLayout;
    this.learnMore = learnMore;
    this.mediaDetailsFrame = mediaDetailsFrame;
    this.mediaDetailsRecyclerView = mediaDetailsRecyclerView;
    this.mediaLineIndicator = mediaLineIndicator;
    this.mediaRecyclerView = mediaRecyclerView;
    this.networkIcon = networkIcon;
    this.networkIcon1 = networkIcon1;
    this.previewNetworksRecyclerView = previewNetworksRecyclerView;
    this.proceedLabel = proceedLabel;
    this.shimmerText = shimmerText;
    this.shimmeriv = shimmeriv;
    this.shimmers = shimmers;
    this.status = status;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
    this.userImage = userImage;
    this.userName = userName;
    this.viewmore = viewmore;
  }

  /**
   * getRoot narrows the ViewBinding return type to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityManualPostPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManualPostPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested. The parent, if given, is
    // used only to build the root's layout parameters, and the add happens below.
    View root = inflater.inflate(R.layout.activity_manual_post_preview, parent, false);
    // A true attachToParent needs a non-null parent, since parent.addView would otherwise throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    return bind(root);
  }

  /**
   * rootView must be this layout's root: the children are searched beneath it, and it is cast to
   * RelativeLayout when the binding is built.
   */
  @NonNull
  public static ActivityManualPostPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id left at the failing resource id, so the
    // code after the block needs no extra flag to know which view was missing. Views later in the
    // order are never looked up.
    missingId: {
      id = R.id.closeFrame;
      // The target type comes from the declared variable, so a view with this id but of a
      // different class causes ClassCastException here, not the missing-view message.
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.headerFrame;
      LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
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

      id = R.id.learnMore;
      TextView learnMore = ViewBindings.findChildViewById(rootView, id);
      if (learnMore == null) {
        break missingId;
      }

      id = R.id.mediaDetailsFrame;
      LinearLayout mediaDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailsFrame == null) {
        break missingId;
      }

      id = R.id.mediaDetailsRecyclerView;
      RecyclerView mediaDetailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaDetailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.mediaLineIndicator;
      View mediaLineIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mediaLineIndicator == null) {
        break missingId;
      }

      id = R.id.mediaRecyclerView;
      RecyclerView mediaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mediaRecyclerView == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.networkIcon1;
      ImageView networkIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon1 == null) {
        break missingId;
      }

      id = R.id.previewNetworksRecyclerView;
      RecyclerView previewNetworksRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (previewNetworksRecyclerView == null) {
        break missingId;
      }

      id = R.id.proceedLabel;
      TextView proceedLabel = ViewBindings.findChildViewById(rootView, id);
      if (proceedLabel == null) {
        break missingId;
      }

      // The resource id is shimmer_text while the field is shimmerText.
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

      // Reachable only when every lookup above found its view; the cast of rootView throws
      // ClassCastException if the root is not a RelativeLayout.
      return new ActivityManualPostPreviewBinding((RelativeLayout) rootView, closeFrame,
          headerFrame, illustrationContent, illustrationFrame, illustrationImage, illustrationTitle,
          imageFrame, imageLayout, learnMore, mediaDetailsFrame, mediaDetailsRecyclerView,
          mediaLineIndicator, mediaRecyclerView, networkIcon, networkIcon1,
          previewNetworksRecyclerView, proceedLabel, shimmerText, shimmeriv, shimmers, status,
          titleheader, toolbarTitle, tryAgain, userImage, userName, viewmore);
    }
    // Resolves the failing numeric id to its full resource name so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so inflate and bind callers are not made to catch it; it
    // propagates out of whichever inflate called bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
