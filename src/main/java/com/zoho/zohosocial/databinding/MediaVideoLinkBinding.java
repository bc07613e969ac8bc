/*
 * Gives typed access to the two ImageView children of the media_video_link layout, whose root is a
 * LinearLayout. Both inflate overloads delegate to bind, which builds the binding only after
 * finding both children.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class MediaVideoLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dummyView;

  @NonNull
  public final ImageView playButton;

  private MediaVideoLinkBinding(@NonNull LinearLayout rootView, @NonNull ImageView dummyView,
      @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.dummyView = dummyView;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaVideoLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaVideoLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so the root itself reaches bind. A true flag needs a non-null
    // parent for the addView call below.
    View root = inflater.inflate(R.layout.media_video_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaVideoLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; on the first miss, reports that view's ID.
    int id;
    // A null from either lookup breaks here, with id holding that lookup's ID.
    missingId: {
      id = R.id.dummyView;
      ImageView dummyView = ViewBindings.findChildViewById(rootView, id);
      if (dummyView == null) {
        break missingId;
      }

      id = R.id.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // The cast throws if the root is not a LinearLayout.
      return new MediaVideoLinkBinding((LinearLayout) rootView, dummyView, playButton);
    }
    // Reports the missing view by resource name, not by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
