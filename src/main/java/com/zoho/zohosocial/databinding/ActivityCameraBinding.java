/*
 * Gives typed, ready-made references to the views of the activity_camera layout. An instance comes
 * from inflate, which inflates the layout and passes the new tree to bind, or from bind on a tree
 * the caller has already inflated. bind looks up each of the eleven child views by id and hands
 * them to the private constructor. All fields are final and set once, so the binding stays tied to
 * the tree it was made from. If any required view is absent, bind throws an exception naming that
 * id rather than returning a partial binding.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityCameraBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed through getRoot; typed RelativeLayout because
   * bind casts the given view to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomFrame;

  @NonNull
  public final FrameLayout camera;

  @NonNull
  public final AppCompatButton cameraCaptureButton;

  @NonNull
  public final CardView galleryView;

  @NonNull
  public final FrameLayout galleryVw;

  @NonNull
  public final ImageView imgCamera;

  @NonNull
  public final ImageView imgVw;

  @NonNull
  public final TextView optCamera;

  @NonNull
  public final TextView optCreateStory;

  @NonNull
  public final LinearLayout storyOptions;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomFrame, @NonNull FrameLayout camera,
      @NonNull AppCompatButton cameraCaptureButton, @NonNull CardView galleryView,
      @NonNull FrameLayout galleryVw, @NonNull ImageView imgCamera, @NonNull ImageView imgVw,
      @NonNull TextView optCamera, @NonNull TextView optCreateStory,
      @NonNull LinearLayout storyOptions, @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.bottomFrame = bottomFrame;
    this.camera = camera;
    this.cameraCaptureButton = cameraCaptureButton;
    this.galleryView = galleryView;
    this.galleryVw = galleryVw;
    this.imgCamera = imgCamera;
    this.imgVw = imgVw;
    this.optCamera = optCamera;
    this.optCreateStory = optCreateStory;
    this.storyOptions = storyOptions;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached until the caller attaches getRoot() or sets it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false: parent only supplies layout parameters, and attaching happens below, so
    // root is the inflated layout itself rather than the parent that an attaching inflate would
    // return.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null even though it is marked @Nullable,
      // or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // just failed.
    int id;
    // Lookups run in field order and stop at the first missing view. For example, if bottomFrame
    // and camera are found but camera_capture_button is not, the break leaves id equal to
    // R.id.camera_capture_button and no later id is searched.
    missingId: {
      id = R.id.bottomFrame;
      // findChildViewById searches the descendants of rootView, not rootView itself, so the root's
      // own id never satisfies a lookup.
      RelativeLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.camera;
      FrameLayout camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.camera_capture_button;
      AppCompatButton cameraCaptureButton = ViewBindings.findChildViewById(rootView, id);
      if (cameraCaptureButton == null) {
        break missingId;
      }

      id = R.id.galleryView;
      CardView galleryView = ViewBindings.findChildViewById(rootView, id);
      if (galleryView == null) {
        break missingId;
      }

      id = R.id.galleryVw;
      FrameLayout galleryVw = ViewBindings.findChildViewById(rootView, id);
      if (galleryVw == null) {
        break missingId;
      }

      id = R.id.imgCamera;
      ImageView imgCamera = ViewBindings.findChildViewById(rootView, id);
      if (imgCamera == null) {
        break missingId;
      }

      id = R.id.imgVw;
      ImageView imgVw = ViewBindings.findChildViewById(rootView, id);
      if (imgVw == null) {
        break missingId;
      }

      id = R.id.optCamera;
      TextView optCamera = ViewBindings.findChildViewById(rootView, id);
      if (optCamera == null) {
        break missingId;
      }

      id = R.id.optCreateStory;
      TextView optCreateStory = ViewBindings.findChildViewById(rootView, id);
      if (optCreateStory == null) {
        break missingId;
      }

      id = R.id.storyOptions;
      LinearLayout storyOptions = ViewBindings.findChildViewById(rootView, id);
      if (storyOptions == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = ViewBindings.findChildViewById(rootView, id);
      if (viewFinder == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; rootView must itself be a RelativeLayout,
      // or this cast throws ClassCastException.
      return new ActivityCameraBinding((RelativeLayout) rootView, bottomFrame, camera,
          cameraCaptureButton, galleryView, galleryVw, imgCamera, imgVw, optCamera, optCreateStory,
          storyOptions, viewFinder);
    }
    // Reached only through a break; turns the failed id into its full resource name, in
    // package:id/name form, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
