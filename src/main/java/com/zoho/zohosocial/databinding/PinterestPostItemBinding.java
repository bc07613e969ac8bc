/*
 * Wraps pinterest_post_item, a RelativeLayout root that also serves as postFrame. It has required
 * header, image, more and network-icon views, time and user views, and an included post body
 * exposed as a PostBodyBinding. bind checks eight ids in order and builds the nested binding as
 * soon as its view is found. It throws with the resource name of the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PinterestPostItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final FrameLayout moreFrame;

  @NonNull
  public final ImageView networkIcon;

  /**
   * A nested binding over the included layout, whose root carries R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  /**
   * Same object as rootView; bind assigns it by casting the root.
   */
  @NonNull
  public final RelativeLayout postFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private PinterestPostItemBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull FrameLayout moreFrame, @NonNull ImageView networkIcon,
      @NonNull PostBodyBinding postBody, @NonNull RelativeLayout postFrame, @NonNull TextView time,
      @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.moreFrame = moreFrame;
    this.networkIcon = networkIcon;
    this.postBody = postBody;
    this.postFrame = postFrame;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinterestPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinterestPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root that bind expects;
    // attaching, if asked for, needs a non-null parent.
    View root = inflater.inflate(R.layout.pinterest_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinterestPostItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // First of eight checks, which run in the order headerFrame, imageLayout, moreFrame,
      // networkIcon, postBody, time, userImage, userName.
      id = R.id.headerFrame;
      FrameLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
      if (headerFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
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
      // The included layout is matched only by its own id here; its inner children are resolved by
      // PostBodyBinding.bind on the following line.
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

      // The alias is taken after the nested body is bound. A root of the wrong type therefore
      // throws ClassCastException here, after PostBodyBinding.bind has already run.
      RelativeLayout postFrame = (RelativeLayout) rootView;

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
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

      // The root is cast a second time for rootView, giving the same object as postFrame.
      return new PinterestPostItemBinding((RelativeLayout) rootView, headerFrame, imageLayout,
          moreFrame, networkIcon, binding_postBody, postFrame, time, userImage, userName);
    }
    // For example, if moreFrame is missing, lookups from networkIcon onward never run, id still
    // holds R.id.moreFrame, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
