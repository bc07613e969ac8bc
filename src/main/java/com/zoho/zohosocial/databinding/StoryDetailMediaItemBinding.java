/*
 * Binds the story detail media item layout to an immutable holder for its root CardView and its
 * child views. These are a caption RelativeLayout with its TextView, two ImageViews, an options
 * FrameLayout and a video duration frame with its label and icon. The inflate overloads create the
 * tree and pass it to bind. bind reuses the root for crdImg and looks up the other eight children
 * in a fixed order. It returns the holder only if every lookup succeeds.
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

public final class StoryDetailMediaItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RelativeLayout captionFrame;

  /**
   * Not looked up by id. bind fills it by casting the root view, so it always refers to the same
   * CardView as getRoot.
   */
  @NonNull
  public final CardView crdImg;

  @NonNull
  public final ImageView imgPreview;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final FrameLayout llStoryOptions;

  @NonNull
  public final TextView txtCaption;

  @NonNull
  public final FrameLayout videoDurationFrame;

  @NonNull
  public final TextView videoDurationLabel;

  @NonNull
  public final ImageView videoIcon;

  private StoryDetailMediaItemBinding(@NonNull CardView rootView,
      @NonNull RelativeLayout captionFrame, @NonNull CardView crdImg, @NonNull ImageView imgPreview,
      @NonNull ImageView imgView, @NonNull FrameLayout llStoryOptions,
      @NonNull TextView txtCaption, @NonNull FrameLayout videoDurationFrame,
      @NonNull TextView videoDurationLabel, @NonNull ImageView videoIcon) {
    this.rootView = rootView;
    this.captionFrame = captionFrame;
    this.crdImg = crdImg;
    this.imgPreview = imgPreview;
    this.imgView = imgView;
    this.llStoryOptions = llStoryOptions;
    this.txtCaption = txtCaption;
    this.videoDurationFrame = videoDurationFrame;
    this.videoDurationLabel = videoDurationLabel;
    this.videoIcon = videoIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StoryDetailMediaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is not attached and has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StoryDetailMediaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root to the parent by hand when attachToParent is
    // true. Passing the parent still sizes the root's layout params for it. A null parent with
    // attachToParent true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.story_detail_media_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoryDetailMediaItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.captionFrame;
      RelativeLayout captionFrame = ViewBindings.findChildViewById(rootView, id);
      if (captionFrame == null) {
        break missingId;
      }

      // The root itself serves as crdImg, so this step cannot fail and needs no id. The cast
      // throws ClassCastException if the root is not a CardView, and it runs before the remaining
      // lookups.
      CardView crdImg = (CardView) rootView;

      // The lookups from here on follow constructor order, and each records its id first. If
      // imgView and videoIcon are both missing, the message names imgView and videoIcon is never
      // searched.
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
      FrameLayout llStoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (llStoryOptions == null) {
        break missingId;
      }

      id = R.id.txtCaption;
      TextView txtCaption = ViewBindings.findChildViewById(rootView, id);
      if (txtCaption == null) {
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

      // The second cast of rootView matches the one made for crdImg, so the holder's root and
      // crdImg are the same view.
      return new StoryDetailMediaItemBinding((CardView) rootView, captionFrame, crdImg, imgPreview,
          imgView, llStoryOptions, txtCaption, videoDurationFrame, videoDurationLabel, videoIcon);
    }
    // The exception is reached only through a break. getResourceName turns the stored int into its
    // package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
