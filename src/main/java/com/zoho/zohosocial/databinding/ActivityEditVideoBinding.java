/*
 * Holds typed references to the ten views of the layout that inflate loads, so callers avoid
 * repeated id lookups. Callers either inflate that layout, which hands its root to bind, or call
 * bind on a root they already have. bind looks up each required id in a fixed order and builds the
 * object only when all ten are found; otherwise it throws with the resource name of the first
 * absent id.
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

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zoho.zohosocial.R;

public final class ActivityEditVideoBinding implements ViewBinding {
  /**
   * Stored privately and exposed only through getRoot; it is the view given to bind, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final FrameLayout bottomFrame;

  /**
   * Bound to the layout id bottom_navigation; the field name is the camel-case form of that id.
   */
  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FrameLayout downloadProgress;

  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView playButton;

  @NonNull
  public final TextView save;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RelativeLayout videoFrame;

  /**
   * Private, so bind is the only route to an instance, and every field is therefore non-null.
   */
  private ActivityEditVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout back,
      @NonNull FrameLayout bottomFrame, @NonNull BottomNavigationView bottomNavigation,
      @NonNull FrameLayout downloadProgress, @NonNull FrameLayout editFrame,
      @NonNull RelativeLayout header, @NonNull ImageView playButton, @NonNull TextView save,
      @NonNull ImageView thumbnail, @NonNull RelativeLayout videoFrame) {
    this.rootView = rootView;
    this.back = back;
    this.bottomFrame = bottomFrame;
    this.bottomNavigation = bottomNavigation;
    this.downloadProgress = downloadProgress;
    this.editFrame = editFrame;
    this.header = header;
    this.playButton = playButton;
    this.save = save;
    this.thumbnail = thumbnail;
    this.videoFrame = videoFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout root, not the parent, and
    // bind gets the view holding the ids. When attachToParent is true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditVideoBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // A break leaves this block with id still set to the failing lookup. Example: if back and
    // bottomFrame are found but bottom_navigation is not, id equals R.id.bottom_navigation when
    // control reaches the throw.
    missingId: {
      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      FrameLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      FrameLayout downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.editFrame;
      FrameLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.videoFrame;
      RelativeLayout videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout, even when every
      // child id was found.
      return new ActivityEditVideoBinding((RelativeLayout) rootView, back, bottomFrame,
          bottomNavigation, downloadProgress, editFrame, header, playButton, save, thumbnail,
          videoFrame);
    }
    // getResourceName gives the full name in package:type/entry form, so in the example above the
    // message ends with id/bottom_navigation.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
