/*
 * Wraps one inflated fragment_facebook_story_more_menu layout and exposes its twelve child views
 * as public final fields, looked up once by ID. Both inflate overloads inflate the layout and
 * finish in bind, and bind alone calls the private constructor, so an instance exists only when
 * every view was found. The lookups in bind run in a fixed order and stop at the first missing ID,
 * which is turned into a readable resource name for the exception. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentFacebookStoryMoreMenuBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which fixes the return type to LinearLayout
   * instead of View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView copyURLIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView fbStoryCopyURL;

  @NonNull
  public final FrameLayout fbStoryCopyURLFrame;

  @NonNull
  public final TextView fbStoryEditNew;

  @NonNull
  public final FrameLayout fbStoryEditNewFrame;

  @NonNull
  public final TextView fbStoryOpen;

  @NonNull
  public final FrameLayout fbStoryOpenFrame;

  @NonNull
  public final TextView fbStoryShare;

  @NonNull
  public final FrameLayout fbStoryShareFrame;

  @NonNull
  public final ImageView openIcon;

  @NonNull
  public final ImageView shareIcon;

  /**
   * Several arguments share a type (five ImageViews excluded, four TextViews, four FrameLayouts),
   * so the order here must match the call in bind; a swap would still compile but bind the wrong
   * view to a field.
   */
  private FragmentFacebookStoryMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView copyURLIcon, @NonNull ImageView editNewIcon,
      @NonNull TextView fbStoryCopyURL, @NonNull FrameLayout fbStoryCopyURLFrame,
      @NonNull TextView fbStoryEditNew, @NonNull FrameLayout fbStoryEditNewFrame,
      @NonNull TextView fbStoryOpen, @NonNull FrameLayout fbStoryOpenFrame,
      @NonNull TextView fbStoryShare, @NonNull FrameLayout fbStoryShareFrame,
      @NonNull ImageView openIcon, @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.copyURLIcon = copyURLIcon;
    this.editNewIcon = editNewIcon;
    this.fbStoryCopyURL = fbStoryCopyURL;
    this.fbStoryCopyURLFrame = fbStoryCopyURLFrame;
    this.fbStoryEditNew = fbStoryEditNew;
    this.fbStoryEditNewFrame = fbStoryEditNewFrame;
    this.fbStoryOpen = fbStoryOpen;
    this.fbStoryOpenFrame = fbStoryOpenFrame;
    this.fbStoryShare = fbStoryShare;
    this.fbStoryShareFrame = fbStoryShareFrame;
    this.openIcon = openIcon;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFacebookStoryMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no container layout params are applied and nothing is attached;
    // the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFacebookStoryMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes resolve against it. attachToRoot
    // is false so the returned view is the layout root, which bind needs, not the parent.
    View root = inflater.inflate(R.layout.fragment_facebook_story_more_menu, parent, false);
    // Attaching requires a non-null parent, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFacebookStoryMoreMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookup order decides which ID a failure names. With fbStoryOpen and openIcon both missing,
    // fbStoryOpen is reported because it is checked first.
    missingId: {
      id = R.id.copyURLIcon;
      ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
      if (copyURLIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so an ID set on the root view itself is
      // not found here.
      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.fbStoryCopyURL;
      TextView fbStoryCopyURL = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryCopyURL == null) {
        break missingId;
      }

      id = R.id.fbStoryCopyURLFrame;
      FrameLayout fbStoryCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryCopyURLFrame == null) {
        break missingId;
      }

      id = R.id.fbStoryEditNew;
      TextView fbStoryEditNew = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryEditNew == null) {
        break missingId;
      }

      id = R.id.fbStoryEditNewFrame;
      FrameLayout fbStoryEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryEditNewFrame == null) {
        break missingId;
      }

      id = R.id.fbStoryOpen;
      TextView fbStoryOpen = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryOpen == null) {
        break missingId;
      }

      id = R.id.fbStoryOpenFrame;
      FrameLayout fbStoryOpenFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryOpenFrame == null) {
        break missingId;
      }

      id = R.id.fbStoryShare;
      TextView fbStoryShare = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryShare == null) {
        break missingId;
      }

      id = R.id.fbStoryShareFrame;
      FrameLayout fbStoryShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (fbStoryShareFrame == null) {
        break missingId;
      }

      id = R.id.openIcon;
      ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
      if (openIcon == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      // The cast runs only after all twelve lookups succeed. A non-LinearLayout root therefore
      // fails here with ClassCastException instead of the missing-view message.
      return new FragmentFacebookStoryMoreMenuBinding((LinearLayout) rootView, copyURLIcon,
          editNewIcon, fbStoryCopyURL, fbStoryCopyURLFrame, fbStoryEditNew, fbStoryEditNewFrame,
          fbStoryOpen, fbStoryOpenFrame, fbStoryShare, fbStoryShareFrame, openIcon, shareIcon);
    }
    // id was left at the ID that broke out of the block; getResourceName gives its
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
