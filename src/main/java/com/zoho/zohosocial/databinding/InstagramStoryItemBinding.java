/*
 * Binds the instagram_story_item layout, whose root must be a RelativeLayout, to typed view fields
 * and a nested PostBodyBinding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind searches each required child by id in a fixed order, reuses the root as postFrame,
 * and builds one instance through the private constructor. The first child not found ends binding
 * with a NullPointerException naming its id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InstagramStoryItemBinding implements ViewBinding {
  /**
   * Returned by getRoot. postFrame holds the same object, because bind passes the root for both
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final CardView liveTagFrame;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Nested binding made from the child with id postBody. Views inside that child are reached
   * through it.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Same object as rootView, not a separate child: bind never searches for it.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private InstagramStoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull CardView liveTagFrame, @NonNull FrameLayout moreFrame,
      @NonNull ImageView networkIcon, @NonNull PostBodyBinding postBody,
      @NonNull RelativeLayout postFrame, @NonNull TextView time, @NonNull TextView txtTag,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.liveTagFrame = liveTagFrame;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.time = time;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramStoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramStoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params. Attaching is done below, so the value
    // handed to bind is always the layout root.
    View root = inflater.inflate(R.layout.instagram_story_item, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramStoryItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step records its id before searching, so a break reports the exact lookup that failed.
    // Lookups run from headerFrame to userName, so with moreFrame and userImage both absent, the
    // error names moreFrame.
    missingId: {
      id = R.id.headerFrame;
      // findChildViewById yields null when no descendant has this id. A view of the wrong class
      // throws ClassCastException at this assignment instead.
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.liveTagFrame;
      CardView liveTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveTagFrame == null) {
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

      id = R.id.postBody;
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Only the presence of the postBody child is checked here. Failures inside
      // PostBodyBinding.bind propagate unchanged.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // Needs no lookup and leaves id untouched, so it can never trigger the break. A
      // non-RelativeLayout root throws ClassCastException here.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only when every search found its view, so the instance is always complete.
      return new InstagramStoryItemBinding((RelativeLayout) rootView, headerFrame, imageLayout,
          liveTagFrame, moreFrame, networkIcon, binding_postBody, postFrame, time, txtTag,
          userImage, userName);
    }
    // getResourceName gives a package:id/entry name, e.g. one ending in id/networkIcon when that
    // icon is the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
