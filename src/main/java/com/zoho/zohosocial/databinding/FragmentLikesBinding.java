/*
 * Holds typed references to the fragment_likes views: a LinearLayout root plus a RecyclerView, a
 * FrameLayout and a TextView found beneath it. Both inflate overloads end in bind, which looks up
 * each child by ID and either builds the binding or throws, naming the first ID it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * View binding for the fragment_likes layout.
 */
public final class FragmentLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView likesRecyclerView;

  @NonNull
  public final FrameLayout progressFrame;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded.
   */
  private FragmentLikesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView likesRecyclerView, @NonNull FrameLayout progressFrame,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.likesRecyclerView = likesRecyclerView;
    this.progressFrame = progressFrame;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's own root; parent, if given,
    // only supplies layout params, and a true attachToParent requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLikesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing ID; with
    // progressFrame and title both absent, only progressFrame is named.
    missingId: {
      id = R.id.likesRecyclerView;
      RecyclerView likesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likesRecyclerView == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      FrameLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout.
      return new FragmentLikesBinding((LinearLayout) rootView, likesRecyclerView, progressFrame,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
