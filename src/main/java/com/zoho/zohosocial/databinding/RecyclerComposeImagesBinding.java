/*
 * Wraps the recycler_compose_images layout, a CardView whose descendants include image, delete and
 * edit views plus video duration and progress views, in one holder of direct view references.
 * Callers either inflate the layout, which then runs bind, or call bind on a root that is already
 * inflated. bind looks up every required descendant once, in a fixed order, and fails on the first
 * one that is absent. The resulting object holds only final references, so code that uses it reads
 * fields instead of repeating id lookups.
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
import com.zoho.zohosocial.compose.videoeditor.PieProgress;

/**
 * Instances come only from bind, so every public view field is non-null for the life of the
 * object.
 */
public final class RecyclerComposeImagesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView as the root, because bind casts the root itself rather than
   * searching for a child.
   */
  @NonNull
  public final CardView card;

  @NonNull
  public final CardView cvFix;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView editImage;

  @NonNull
  public final FrameLayout imageEditFrame;

  @NonNull
  public final FrameLayout removeimage;

  @NonNull
  public final RelativeLayout rlVideoProgress;

  @NonNull
  public final ImageView selectedImageView;

  @NonNull
  public final FrameLayout videoDurationFrame;

  @NonNull
  public final TextView videoDurationLabel;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final PieProgress videoProgress;

  @NonNull
  public final TextView videoProgressContent;

  private RecyclerComposeImagesBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull CardView cvFix, @NonNull ImageView deleteImage, @NonNull ImageView editImage,
      @NonNull FrameLayout imageEditFrame, @NonNull FrameLayout removeimage,
      @NonNull RelativeLayout rlVideoProgress, @NonNull ImageView selectedImageView,
      @NonNull FrameLayout videoDurationFrame, @NonNull TextView videoDurationLabel,
      @NonNull ImageView videoIcon, @NonNull PieProgress videoProgress,
      @NonNull TextView videoProgressContent) {
    this.rootView = rootView;
    this.card = card;
    this.cvFix = cvFix;
    this.deleteImage = deleteImage;
    this.editImage = editImage;
    this.imageEditFrame = imageEditFrame;
    this.removeimage = removeimage;
    this.rlVideoProgress = rlVideoProgress;
    this.selectedImageView = selectedImageView;
    this.videoDurationFrame = videoDurationFrame;
    this.videoDurationLabel = videoDurationLabel;
    this.videoIcon = videoIcon;
    this.videoProgress = videoProgress;
    this.videoProgressContent = videoProgressContent;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerComposeImagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent false, so LayoutInflater uses parent only to build layout
   * parameters, then adds the root itself when asked; passing true therefore requires a non-null
   * parent.
   */
  @NonNull
  public static RecyclerComposeImagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_compose_images, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the twelve required children in a fixed order and returns a binding only when all are
   * found; the first missing id leaves the labeled block and is reported.
   */
  @NonNull
  public static RecyclerComposeImagesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a CardView throws
      // ClassCastException rather than the missing-view error.
      CardView card = (CardView) rootView;

      id = R.id.cvFix;
      // findChildViewById searches the root's descendants, not the root itself; a view with this
      // id but another type fails the implied generic cast.
      CardView cvFix = ViewBindings.findChildViewById(rootView, id);
      if (cvFix == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        // Example: if cvFix is present but deleteImage is not, id still holds R.id.deleteImage
        // when the break runs, so the message names deleteImage and no later child is searched.
        break missingId;
      }

      id = R.id.editImage;
      ImageView editImage = ViewBindings.findChildViewById(rootView, id);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.imageEditFrame;
      FrameLayout imageEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageEditFrame == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
        break missingId;
      }

      id = R.id.rlVideoProgress;
      RelativeLayout rlVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (rlVideoProgress == null) {
        break missingId;
      }

      id = R.id.selectedImageView;
      ImageView selectedImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectedImageView == null) {
        break missingId;
      }

      id = R.id.videoDurationFrame;
      FrameLayout videoDurationFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationFrame == null) {
        break missingId;
      }

      id = R.id.videoDurationLabel;
      TextView videoDurationLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoDurationLabel == null) {
        break missingId;
      }

      id = R.id.videoIcon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoProgress;
      PieProgress videoProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoProgress == null) {
        break missingId;
      }

      id = R.id.videoProgressContent;
      TextView videoProgressContent = ViewBindings.findChildViewById(rootView, id);
      if (videoProgressContent == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is passed twice, once as the private root
      // and once as card.
      return new RecyclerComposeImagesBinding((CardView) rootView, card, cvFix, deleteImage,
          editImage, imageEditFrame, removeimage, rlVideoProgress, selectedImageView,
          videoDurationFrame, videoDurationLabel, videoIcon, videoProgress, videoProgressContent);
    }
    // getResourceName turns the numeric id into its full resource name, so the error identifies
    // the view by its layout id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a layout that lacks a declared view fails here on every
    // bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
