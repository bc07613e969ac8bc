/*
 * Wraps pinterest_post_detail_item, a LinearLayout holding required header, image, time, user
 * image and user name views, plus an included post body exposed as its own PostBodyBinding. bind
 * checks six ids in order and throws with the resource name of the first one missing. The included
 * body is found as a plain View and handed to PostBodyBinding.bind before the remaining lookups
 * continue.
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

import com.zoho.zohosocial.R;

public final class PinterestPostDetailItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  /**
   * Typed as a nested binding rather than a view; its root is the view found under R.id.postBody.
   */
  @NonNull
  public final PostBodyBinding postBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private PinterestPostDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull PostBodyBinding postBody, @NonNull TextView time, @NonNull ImageView userImage,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.postBody = postBody;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinterestPostDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinterestPostDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root; the parent only
    // contributes layout params until addView below.
    View root = inflater.inflate(R.layout.pinterest_post_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinterestPostDetailItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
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

      // Only the id of the included layout is checked here, so it is taken as a plain View; its
      // inner children are bound by the nested call below.
      id = R.id.postBody;
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // The nested binding is built before time, userImage and userName are checked. If one of
      // those turns out to be missing, the exception is thrown and this binding is never returned.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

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

      // The root is cast only here, after all six lookups succeed; a non-LinearLayout root throws
      // ClassCastException at this point.
      return new PinterestPostDetailItemBinding((LinearLayout) rootView, headerFrame, imageLayout,
          binding_postBody, time, userImage, userName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
