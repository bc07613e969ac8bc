/*
 * Binds the six required views of the fragment_media_more_menu layout to final fields under a
 * LinearLayout root. inflate builds the tree, attaches it by hand if asked, and passes it to bind;
 * bind checks each id in turn and either returns a complete binding or throws for the first id it
 * cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentMediaMoreMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView mediaSave;

  @NonNull
  public final FrameLayout mediaSaveFrame;

  @NonNull
  public final ImageView mediaSaveIcon;

  @NonNull
  public final TextView mediaShare;

  @NonNull
  public final FrameLayout mediaShareFrame;

  @NonNull
  public final ImageView shareIcon;

  private FragmentMediaMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView mediaSave,
      @NonNull FrameLayout mediaSaveFrame, @NonNull ImageView mediaSaveIcon,
      @NonNull TextView mediaShare, @NonNull FrameLayout mediaShareFrame,
      @NonNull ImageView shareIcon) {
    this.rootView = rootView;
    this.mediaSave = mediaSave;
    this.mediaSaveFrame = mediaSaveFrame;
    this.mediaSaveIcon = mediaSaveIcon;
    this.mediaShare = mediaShare;
    this.mediaShareFrame = mediaShareFrame;
    this.shareIcon = shareIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root is not in any container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below so that the returned view is the layout's root, not the
    // parent; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_media_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout, and all six views must be found among its descendants,
   * because the root itself is not searched.
   */
  @NonNull
  public static FragmentMediaMoreMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Example: if only mediaShareFrame is missing, mediaSave through mediaShare are found, the
    // check on mediaShareFrame breaks out with id still set to it, and shareIcon is never looked
    // up.
    missingId: {
      id = R.id.mediaSave;
      TextView mediaSave = ViewBindings.findChildViewById(rootView, id);
      if (mediaSave == null) {
        break missingId;
      }

      id = R.id.mediaSaveFrame;
      FrameLayout mediaSaveFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaSaveFrame == null) {
        break missingId;
      }

      id = R.id.mediaSaveIcon;
      ImageView mediaSaveIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediaSaveIcon == null) {
        break missingId;
      }

      id = R.id.mediaShare;
      TextView mediaShare = ViewBindings.findChildViewById(rootView, id);
      if (mediaShare == null) {
        break missingId;
      }

      id = R.id.mediaShareFrame;
      FrameLayout mediaShareFrame = ViewBindings.findChildViewById(rootView, id);
      if (mediaShareFrame == null) {
        break missingId;
      }

      id = R.id.shareIcon;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      return new FragmentMediaMoreMenuBinding((LinearLayout) rootView, mediaSave, mediaSaveFrame,
          mediaSaveIcon, mediaShare, mediaShareFrame, shareIcon);
    }
    // getResourceName gives the package:type/entry form, so the message names the missing view
    // rather than printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
