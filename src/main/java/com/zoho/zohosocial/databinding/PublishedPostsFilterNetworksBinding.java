/*
 * Binds the published_posts_filter_networks layout, whose FrameLayout root doubles as the
 * networkFrame field. inflate produces the view tree and forwards its root to bind. bind takes
 * networkFrame straight from the root, looks up four more views by ID, and builds the instance
 * only when all of them are present. Otherwise it throws a NullPointerException naming the missing
 * ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PublishedPostsFilterNetworksBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final ImageView networkImage;

  @NonNull
  public final RelativeLayout networkSelectionFrame;

  @NonNull
  public final TextView networkText;

  @NonNull
  public final ImageView selectediv;

  private PublishedPostsFilterNetworksBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout networkFrame, @NonNull ImageView networkImage,
      @NonNull RelativeLayout networkSelectionFrame, @NonNull TextView networkText,
      @NonNull ImageView selectediv) {
    this.rootView = rootView;
    this.networkFrame = networkFrame;
    this.networkImage = networkImage;
    this.networkSelectionFrame = networkSelectionFrame;
    this.networkText = networkText;
    this.selectediv = selectediv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishedPostsFilterNetworksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishedPostsFilterNetworksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout root as the return value; attaching happens below only on
    // request.
    View root = inflater.inflate(R.layout.published_posts_filter_networks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishedPostsFilterNetworksBinding bind(@NonNull View rootView) {
    // Each lookup breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Taken from the root itself instead of searched for, so this entry can never trigger the
      // missing-view path, though the cast throws ClassCastException if the root is not a
      // FrameLayout.
      FrameLayout networkFrame = (FrameLayout) rootView;

      id = R.id.networkImage;
      // From here each view is searched for under the root, and the first one not found decides
      // the reported ID.
      ImageView networkImage = ViewBindings.findChildViewById(rootView, id);
      if (networkImage == null) {
        break missingId;
      }

      id = R.id.networkSelectionFrame;
      RelativeLayout networkSelectionFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkSelectionFrame == null) {
        break missingId;
      }

      id = R.id.networkText;
      TextView networkText = ViewBindings.findChildViewById(rootView, id);
      if (networkText == null) {
        break missingId;
      }

      id = R.id.selectediv;
      ImageView selectediv = ViewBindings.findChildViewById(rootView, id);
      if (selectediv == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field; both arguments end up pointing at
      // the same view.
      return new PublishedPostsFilterNetworksBinding((FrameLayout) rootView, networkFrame,
          networkImage, networkSelectionFrame, networkText, selectediv);
    }
    // id is assigned only by the four lookups, so the message names one of networkImage,
    // networkSelectionFrame, networkText or selectediv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
