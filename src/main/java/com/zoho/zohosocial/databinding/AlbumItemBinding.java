/*
 * Turns the album_item layout into a typed holder: the FrameLayout root, exposed again as
 * albumFrame, plus eight views found by id, including a CardView, the thumbnail ImageView and
 * three TextViews. Both inflate overloads end in bind. bind casts the root first and then looks up
 * the other views in a fixed order. The first id with no view stops the lookups and is reported by
 * resource name in a NullPointerException. The instance is built only when all eight are found.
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

/**
 * Each field is final and set only by bind, so a held instance always reflects one inflated album
 * item tree.
 */
@SuppressWarnings("ALL")
public final class AlbumItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root view itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout albumFrame;

  @NonNull
  public final ImageView albumthumbnail;

  @NonNull
  public final CardView albumthumbnailcard;

  @NonNull
  public final TextView albumtitle;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView photoscount;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView selectedcount;

  /**
   * bind passes the root twice, as rootView and as albumFrame.
   */
  private AlbumItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout albumFrame,
      @NonNull ImageView albumthumbnail, @NonNull CardView albumthumbnailcard,
      @NonNull TextView albumtitle, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull TextView photoscount, @NonNull RelativeLayout relativeLayout,
      @NonNull TextView selectedcount) {
    this.rootView = rootView;
    this.albumFrame = albumFrame;
    this.albumthumbnail = albumthumbnail;
    this.albumthumbnailcard = albumthumbnailcard;
    this.albumtitle = albumtitle;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.photoscount = photoscount;
    this.relativeLayout = relativeLayout;
    this.selectedcount = selectedcount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the album item root instead of parent; with true, bind
    // would receive the parent and search the wrong tree.
    View root = inflater.inflate(R.layout.album_item, parent, false);
    // parent must not be null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a FrameLayout fails at the first statement of the block, before any lookup
   * runs.
   */
  @NonNull
  public static AlbumItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Any break exits to the throw below with id holding the failing lookup; each break follows an
    // assignment to id, so id is definitely set there.
    missingId: {
      // Taken from the root by cast because findChildViewById searches only below the root. No id
      // is set yet, but no break can occur before the first lookup assigns one.
      FrameLayout albumFrame = (FrameLayout) rootView;

      id = R.id.albumthumbnail;
      ImageView albumthumbnail = ViewBindings.findChildViewById(rootView, id);
      if (albumthumbnail == null) {
        break missingId;
      }

      id = R.id.albumthumbnailcard;
      CardView albumthumbnailcard = ViewBindings.findChildViewById(rootView, id);
      if (albumthumbnailcard == null) {
        break missingId;
      }

      id = R.id.albumtitle;
      TextView albumtitle = ViewBindings.findChildViewById(rootView, id);
      if (albumtitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.photoscount;
      TextView photoscount = ViewBindings.findChildViewById(rootView, id);
      if (photoscount == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.selectedcount;
      TextView selectedcount = ViewBindings.findChildViewById(rootView, id);
      if (selectedcount == null) {
        break missingId;
      }

      // Reached only once all eight lookups have returned views.
      return new AlbumItemBinding((FrameLayout) rootView, albumFrame, albumthumbnail,
          albumthumbnailcard, albumtitle, imageView, linearLayout, photoscount, relativeLayout,
          selectedcount);
    }
    // Example: if albumthumbnail and albumthumbnailcard resolve but albumtitle does not, id equals
    // R.id.albumtitle, and the message ends with its package:id/albumtitle name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
