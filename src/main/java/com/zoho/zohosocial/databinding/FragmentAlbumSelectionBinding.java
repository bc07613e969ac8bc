/*
 * Holds typed references to the album-selection layout's root LinearLayout, its RecyclerView and
 * its title TextView. Callers either call inflate, which builds the layout and passes it to bind,
 * or give an already built view straight to bind. Bind looks up both children by id and throws if
 * either is absent, so every returned instance has non-null views.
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

public final class FragmentAlbumSelectionBinding implements ViewBinding {
  /**
   * The layout's top view, taken from the view given to bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView albumsrecyclerview;

  @NonNull
  public final TextView title;

  private FragmentAlbumSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumsrecyclerview, @NonNull TextView title) {
    this.rootView = rootView;
    this.albumsrecyclerview = albumsrecyclerview;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the view by hand, so bind gets the layout root,
    // not the parent; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_album_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Both lookups happen in a fixed order; if albumsrecyclerview is missing, id still holds its
    // value and the message names it, whether or not title exists.
    missingId: {
      id = R.id.albumsrecyclerview;
      RecyclerView albumsrecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (albumsrecyclerview == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentAlbumSelectionBinding((LinearLayout) rootView, albumsrecyclerview, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
