/*
 * Gives callers typed access to both RecyclerViews, the progress container, the channel info frame
 * and the two text views of the change-thumbnail options layout. Creation flows one way. inflate
 * reads compose_video_change_thumbnail_options into a view tree, and bind finds the six children
 * by id and passes them, with the root, to the private constructor. If any child is absent, bind
 * stops at the first one in its lookup order and throws instead of returning a partial binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

// Binds the change-thumbnail options layout: a channel info frame, a channels RecyclerView, a
// progress container, a thumbnails RecyclerView, and two TextViews (note and title).
public final class ComposeVideoChangeThumbnailOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout channelInfoFrame;

  @NonNull
  public final RecyclerView thumbnailChannelsRecyclerView;

  @NonNull
  public final LinearLayout thumbnailProgress;

  @NonNull
  public final RecyclerView thumbnailsRecyclerView;

  @NonNull
  public final TextView txtThumbnailNote;

  @NonNull
  public final TextView txtTitle;

  private ComposeVideoChangeThumbnailOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout channelInfoFrame,
      @NonNull RecyclerView thumbnailChannelsRecyclerView,
      @NonNull LinearLayout thumbnailProgress, @NonNull RecyclerView thumbnailsRecyclerView,
      @NonNull TextView txtThumbnailNote, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.channelInfoFrame = channelInfoFrame;
    this.thumbnailChannelsRecyclerView = thumbnailChannelsRecyclerView;
    this.thumbnailProgress = thumbnailProgress;
    this.thumbnailsRecyclerView = thumbnailsRecyclerView;
    this.txtThumbnailNote = txtThumbnailNote;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComposeVideoChangeThumbnailOptionsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComposeVideoChangeThumbnailOptionsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps inflate from adding the view itself while parent still sizes the layout
    // params; attachToParent decides the add on the next lines.
    View root = inflater.inflate(R.layout.compose_video_change_thumbnail_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComposeVideoChangeThumbnailOptionsBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Leaving this labeled block early skips the return, so control reaches the throw with id set
    // to the child that was not found.
    missingId: {
      id = R.id.channelInfoFrame;
      LinearLayout channelInfoFrame = ViewBindings.findChildViewById(rootView, id);
      if (channelInfoFrame == null) {
        break missingId;
      }

      // Example: if channelInfoFrame is found and this lookup returns null, the break leaves id as
      // R.id.thumbnailChannelsRecyclerView, and the exception names that view, not a later one.
      id = R.id.thumbnailChannelsRecyclerView;
      RecyclerView thumbnailChannelsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailChannelsRecyclerView == null) {
        break missingId;
      }

      id = R.id.thumbnailProgress;
      LinearLayout thumbnailProgress = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailProgress == null) {
        break missingId;
      }

      id = R.id.thumbnailsRecyclerView;
      RecyclerView thumbnailsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailsRecyclerView == null) {
        break missingId;
      }

      id = R.id.txtThumbnailNote;
      TextView txtThumbnailNote = ViewBindings.findChildViewById(rootView, id);
      if (txtThumbnailNote == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here, after all children were found.
      return new ComposeVideoChangeThumbnailOptionsBinding((LinearLayout) rootView,
          channelInfoFrame, thumbnailChannelsRecyclerView, thumbnailProgress,
          thumbnailsRecyclerView, txtThumbnailNote, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
