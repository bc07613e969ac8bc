/*
 * Binds the instagram_story_detail_item layout, whose root must be a LinearLayout, to typed fields
 * and one nested PostBodyBinding. Both inflate overloads inflate the layout and pass its root to
 * bind. bind finds each required child by id in a fixed order, delegates the postBody child to
 * PostBodyBinding.bind, and either returns a complete instance or throws a NullPointerException
 * naming the first missing id. No public field refers to the root.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class InstagramStoryDetailItemBinding implements ViewBinding {
  /**
   * A LinearLayout, so getRoot returns that type, and bind's final cast throws ClassCastException
   * for any other root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final CardView liveTagFrame;

  /**
   * A nested binding built from the child with id postBody. That child's inner views are reached
   * through it, not through fields of this class.
   */
  @NonNull
  public final PostBodyBinding postBody;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  private InstagramStoryDetailItemBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout headerFrame, @NonNull RelativeLayout imageLayout,
      @NonNull CardView liveTagFrame, @NonNull PostBodyBinding postBody, @NonNull TextView time,
      @NonNull TextView txtTag, @NonNull ImageView userImage, @NonNull TextView userName) {
    this.rootView = rootView;
    this.headerFrame = headerFrame;
    this.imageLayout = imageLayout;
    this.liveTagFrame = liveTagFrame;
    this.postBody = postBody;
    this.time = time;
    this.txtTag = txtTag;
    this.userImage = userImage;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramStoryDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramStoryDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root bind expects. A true
    // attachToParent then adds it to the parent, which must not be null.
    View root = inflater.inflate(R.layout.instagram_story_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramStoryDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break leaves the failing id in place. With liveTagFrame and
    // time both absent, the error names liveTagFrame, which is checked earlier.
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

      id = R.id.liveTagFrame;
      CardView liveTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (liveTagFrame == null) {
        break missingId;
      }

      id = R.id.postBody;
      View postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }
      // Reached only after the postBody child was found. Errors raised inside PostBodyBinding.bind
      // leave this method as they are, without the missing-id message below.
      PostBodyBinding binding_postBody = PostBodyBinding.bind(postBody);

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

      // Every lookup succeeded, so all arguments are non-null. The root cast is the only point
      // where the root's type is checked.
      return new InstagramStoryDetailItemBinding((LinearLayout) rootView, headerFrame, imageLayout,
          liveTagFrame, binding_postBody, time, txtTag, userImage, userName);
    }
    // The numeric id becomes a package:id/entry name, e.g. ending in id/txtTag when that text view
    // is the first absent child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
