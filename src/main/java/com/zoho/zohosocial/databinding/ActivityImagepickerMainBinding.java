/*
 * Binds seventeen child views of the activity_imagepicker_main layout to typed final fields, plus
 * a second reference to the root itself. Data moves one way. inflate turns the layout resource
 * into a view tree, and bind walks the IDs in the listed order, stopping at the first one it
 * cannot find. Only a complete set reaches the private constructor. The root, stored both as
 * rootView and as root, must be a RelativeLayout.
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

public final class ActivityImagepickerMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumselection;

  @NonNull
  public final RecyclerView albumsrecyclerview;

  @NonNull
  public final TextView allowAccessButton;

  @NonNull
  public final FrameLayout allowAccessFrame;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final FrameLayout dropdownframe;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final TextView galleryIllusContent;

  @NonNull
  public final TextView galleryIllusTitle;

  @NonNull
  public final RecyclerView imageGrid;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final FrameLayout navCamera;

  @NonNull
  public final FrameLayout navGallery;

  @NonNull
  public final RelativeLayout rel;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is identical to what
   * getRoot returns and is not a separate child.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Private, so every instance comes from bind, which passes one and the same view as both
   * rootView and root.
   */
  private ActivityImagepickerMainBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView albumselection, @NonNull RecyclerView albumsrecyclerview,
      @NonNull TextView allowAccessButton, @NonNull FrameLayout allowAccessFrame,
      @NonNull FrameLayout backFrame, @NonNull RelativeLayout container, @NonNull TextView done,
      @NonNull ImageView dropdown, @NonNull FrameLayout dropdownframe, @NonNull FrameLayout frame,
      @NonNull TextView galleryIllusContent, @NonNull TextView galleryIllusTitle,
      @NonNull RecyclerView imageGrid, @NonNull LinearLayout linearLayout2,
      @NonNull FrameLayout navCamera, @NonNull FrameLayout navGallery, @NonNull RelativeLayout rel,
      @NonNull RelativeLayout root) {
    this.rootView = rootView;
    this.albumselection = albumselection;
    this.albumsrecyclerview = albumsrecyclerview;
    this.allowAccessButton = allowAccessButton;
    this.allowAccessFrame = allowAccessFrame;
    this.backFrame = backFrame;
    this.container = container;
    this.done = done;
    this.dropdown = dropdown;
    this.dropdownframe = dropdownframe;
    this.frame = frame;
    this.galleryIllusContent = galleryIllusContent;
    this.galleryIllusTitle = galleryIllusTitle;
    this.imageGrid = imageGrid;
    this.linearLayout2 = linearLayout2;
    this.navCamera = navCamera;
    this.navGallery = navGallery;
    this.rel = rel;
    this.root = root;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagepickerMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the view is returned detached and its root layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagepickerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so the inflater returns the layout root rather than the parent, which
    // is what bind expects. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.activity_imagepicker_main, parent, false);
    if (attachToParent) {
      // Adding the view by hand performs the attachment the caller asked for while keeping the
      // binding tied to the inflated root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagepickerMainBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Every break below jumps past the return to the throw, so the first failed lookup ends the
    // method and later IDs are never checked.
    missingId: {
      id = R.id.albumselection;
      TextView albumselection = ViewBindings.findChildViewById(rootView, id);
      if (albumselection == null) {
        break missingId;
      }

      id = R.id.albumsrecyclerview;
      RecyclerView albumsrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (albumsrecyclerview == null) {
        break missingId;
      }

      id = R.id.allowAccessButton;
      TextView allowAccessButton = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessButton == null) {
        break missingId;
      }

      id = R.id.allowAccessFrame;
      FrameLayout allowAccessFrame = ViewBindings.findChildViewById(rootView, id);
      if (allowAccessFrame == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.dropdown;
      ImageView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.dropdownframe;
      FrameLayout dropdownframe = ViewBindings.findChildViewById(rootView, id);
      if (dropdownframe == null) {
        break missingId;
      }

      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.galleryIllusContent;
      TextView galleryIllusContent = ViewBindings.findChildViewById(rootView, id);
      if (galleryIllusContent == null) {
        break missingId;
      }

      id = R.id.galleryIllusTitle;
      TextView galleryIllusTitle = ViewBindings.findChildViewById(rootView, id);
      if (galleryIllusTitle == null) {
        break missingId;
      }

      id = R.id.imageGrid;
      RecyclerView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The resource ID is nav_camera while the field is navCamera. The lookup goes by the ID, so
      // the field name alone does not show which resource is required; the same holds for
      // nav_gallery below.
      id = R.id.nav_camera;
      FrameLayout navCamera = ViewBindings.findChildViewById(rootView, id);
      if (navCamera == null) {
        break missingId;
      }

      id = R.id.nav_gallery;
      FrameLayout navGallery = ViewBindings.findChildViewById(rootView, id);
      if (navGallery == null) {
        break missingId;
      }

      id = R.id.rel;
      RelativeLayout rel = ViewBindings.findChildViewById(rootView, id);
      if (rel == null) {
        break missingId;
      }

      // There is no lookup or null check here: the root is cast directly, so this field can never
      // be the reported missing view. A root that is not a RelativeLayout fails here with a
      // ClassCastException.
      RelativeLayout root = (RelativeLayout) rootView;

      // rootView is cast again for the first argument, so root and rootView end up referring to
      // one object.
      return new ActivityImagepickerMainBinding((RelativeLayout) rootView, albumselection,
          albumsrecyclerview, allowAccessButton, allowAccessFrame, backFrame, container, done,
          dropdown, dropdownframe, frame, galleryIllusContent, galleryIllusTitle, imageGrid,
          linearLayout2, navCamera, navGallery, rel, root);
    }
    // Example: if only dropdownframe were absent, the eight checks before it pass and id holds
    // R.id.dropdownframe. The message then names it in the form package:id/dropdownframe.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
