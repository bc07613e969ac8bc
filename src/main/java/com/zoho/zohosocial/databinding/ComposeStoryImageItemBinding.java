/*
 * Gives typed, non-null access to the story item's root card and its eleven child views. inflate
 * builds the tree from compose_story_image_item and hands it to bind. bind resolves each child by
 * id in a fixed order, stops at the first one absent, and reports that child's resource name in a
 * NullPointerException. The root is stored twice, once for getRoot and once as a public field, so
 * both always refer to the same CardView.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

// Binds a single story image/video item whose root CardView is also exposed as crdImg: preview
// and view images, video icon, caption/edit/delete images, story options, video duration label,
// and a second card view.
public final class ComposeStoryImageItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView crdImg;

  @NonNull
  public final CardView cvFix;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ImageView imgCaption;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final LinearLayout llStoryOptions;

  @NonNull
  public final FrameLayout removeimage;

  @NonNull
  public final FrameLayout videoDurationFrame;

  @NonNull
  public final TextView videoDurationLabel;

  @NonNull
  public final ImageView videoIcon;

  private ComposeStoryImageItemBinding(@NonNull CardView rootView, @NonNull CardView crdImg,
      @NonNull CardView cvFix, @NonNull ImageView deleteImage, @NonNull ImageView imgCaption,
      @NonNull ImageView imgEdit, @NonNull ImageView imgPreview, @NonNull ImageView imgView,
      @NonNull LinearLayout llStoryOptions, @NonNull FrameLayout removeimage,
      @NonNull FrameLayout videoDurationFrame, @NonNull TextView videoDurationLabel,
      @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.crdImg = crdImg;
    this.cvFix = cvFix;
    this.deleteImage = deleteImage;
    this.imgCaption = imgCaption;
    this.imgEdit = imgEdit;
    this.imgPreview = imgPreview;
    this.imgView = imgView;
    this.llStoryOptions = llStoryOptions;
    this.removeimage = removeimage;
    this.videoDurationFrame = videoDurationFrame;
    this.videoDurationLabel = videoDurationLabel;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the view bind received, whose descendants are the views held in this binding's
    // fields.
    return rootView;
  }

  @NonNull
  public static ComposeStoryImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeStoryImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only supplies layout params to the inflated root here; adding the
    // root to parent is left to the attachToParent branch below.
    View root = inflater.inflate(R.layout.compose_story_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeStoryImageItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    missingId: {
      // crdImg needs no lookup because it is the root itself, so it can never be the missing view;
      // a root of another type fails here with ClassCastException before any child is checked.
      CardView crdImg = (CardView) rootView;

      // Lookups run in the order of the fields. If cvFix and deleteImage exist but imgCaption does
      // not, id equals R.id.imgCaption at the break and the later children are not checked.
      id = R.id.cvFix;
      CardView cvFix = ViewBindings.findChildViewById(rootView, id);
      if (cvFix == null) {
        break missingId;
      }

      id = R.id.deleteImage;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.imgCaption;
      ImageView imgCaption = ViewBindings.findChildViewById(rootView, id);
      if (imgCaption == null) {
        break missingId;
      }

      id = R.id.imgEdit;
      ImageView imgEdit = ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.imgPreview;
      ImageView imgPreview = ViewBindings.findChildViewById(rootView, id);
      if (imgPreview == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.llStoryOptions;
      LinearLayout llStoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (llStoryOptions == null) {
        break missingId;
      }

      id = R.id.removeimage;
      FrameLayout removeimage = ViewBindings.findChildViewById(rootView, id);
      if (removeimage == null) {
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

      // Passing the same root for rootView and crdImg keeps getRoot() and crdImg identical.
      return new ComposeStoryImageItemBinding((CardView) rootView, crdImg, cvFix, deleteImage,
          imgCaption, imgEdit, imgPreview, imgView, llStoryOptions, removeimage,
          videoDurationFrame, videoDurationLabel, videoIcon);
    }
    // getResourceName turns the int id into its package:type/entry name so the message is
    // readable; this runs only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
