/*
 * Binds the fragment_photos layout, rooted at a RelativeLayout, to fifteen typed view references.
 * It includes two RecyclerViews, a FloatingActionButton, a FastScrollRecyclerView, frames and
 * labels. bind looks up thirteen children by id in a fixed order and throws on the first one
 * missing. It takes the root itself by cast for the root field, so root and getRoot return the
 * same object. Both inflate overloads end in bind.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.scroll.FastScrollRecyclerView;

public final class FragmentPhotosBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; bind also passes it in as the public root field.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView albumselection;

  /**
   * A plain RecyclerView, unlike imageGrid, which must be the app's FastScrollRecyclerView for its
   * assignment to succeed.
   */
  @NonNull
  public final RecyclerView albumsrecyclerview;

  @NonNull
  public final TextView allowAccessButton;

  @NonNull
  public final FrameLayout allowAccessFrame;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final FloatingActionButton camera;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView dropdown;

  @NonNull
  public final FrameLayout dropdownframe;

  @NonNull
  public final TextView galleryIllusContent;

  @NonNull
  public final TextView galleryIllusTitle;

  @NonNull
  public final FastScrollRecyclerView imageGrid;

  /**
   * Same instance as rootView; it is not looked up as a child.
   */
  @NonNull
  public final RelativeLayout root;

  /**
   * Looked up among descendants, so it is a RelativeLayout nested inside the root, not the root.
   */
  @NonNull
  public final RelativeLayout toolbar;

  private FragmentPhotosBinding(@NonNull RelativeLayout rootView, @NonNull TextView albumselection,
      @NonNull RecyclerView albumsrecyclerview, @NonNull TextView allowAccessButton,
      @NonNull FrameLayout allowAccessFrame, @NonNull FrameLayout backFrame,
      @NonNull FloatingActionButton camera, @NonNull TextView done, @NonNull ImageView dropdown,
      @NonNull FrameLayout dropdownframe, @NonNull TextView galleryIllusContent,
      @NonNull TextView galleryIllusTitle, @NonNull FastScrollRecyclerView imageGrid,
      @NonNull RelativeLayout root, @NonNull RelativeLayout toolbar) {
    this.rootView = rootView;
    this.albumselection = albumselection;
    this.albumsrecyclerview = albumsrecyclerview;
    this.allowAccessButton = allowAccessButton;
    this.allowAccessFrame = allowAccessFrame;
    this.backFrame = backFrame;
    this.camera = camera;
    this.done = done;
    this.dropdown = dropdown;
    this.dropdownframe = dropdownframe;
    this.galleryIllusContent = galleryIllusContent;
    this.galleryIllusTitle = galleryIllusTitle;
    this.imageGrid = imageGrid;
    this.root = root;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment.
   */
  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches; this method adds the root to parent itself when asked. That
   * requires a non-null parent in that case.
   */
  @NonNull
  public static FragmentPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_photos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotosBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id before searching, so after a break id names the missing view. For
    // example, if backFrame is missing, four lookups succeed first and the message names
    // backFrame.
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

      id = R.id.camera;
      FloatingActionButton camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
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
      FastScrollRecyclerView imageGrid = ViewBindings.findChildViewById(rootView, id);
      if (imageGrid == null) {
        break missingId;
      }

      // The root's id lies outside findChildViewById's search, which covers only descendants, so
      // it is taken by cast. This cast sits between two lookups and throws ClassCastException for
      // a non-RelativeLayout root, before toolbar is checked.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The constructor receives rootView twice, as the private root and as the public root field.
      return new FragmentPhotosBinding((RelativeLayout) rootView, albumselection, albumsrecyclerview, allowAccessButton, allowAccessFrame, backFrame, camera, done, dropdown, dropdownframe, galleryIllusContent, galleryIllusTitle, imageGrid, root, toolbar);
    }
    // Reached only through a break, so the message names the first of the thirteen looked-up ids
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
