/*
 * Binds the fragment_scheduled_posts_userselection layout, which has seven required views under a
 * LinearLayout root, including an EditText and a RecyclerView. Either inflate overload hands the
 * new root to bind. bind looks up each view by ID in a fixed order and either builds the binding
 * or throws a NullPointerException that names the first absent view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentScheduledPostsUserselectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  /**
   * This close is an ImageView, whereas FragmentRotateImageBinding binds R.id.close as a
   * FrameLayout. Each class resolves the ID under its own root and casts to its own declared type.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final EditText searchEditText;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final TextView title;

  @NonNull
  public final RecyclerView userRecyclerView;

  /**
   * Private, so instances come only from bind, with every view already checked for null.
   */
  private FragmentScheduledPostsUserselectionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull ImageView close,
      @NonNull RelativeLayout mainToolbar, @NonNull EditText searchEditText,
      @NonNull ImageView searchIcon, @NonNull TextView title,
      @NonNull RecyclerView userRecyclerView) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.close = close;
    this.mainToolbar = mainToolbar;
    this.searchEditText = searchEditText;
    this.searchIcon = searchIcon;
    this.title = title;
    this.userRecyclerView = userRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledPostsUserselectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledPostsUserselectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent while
    // keeping root as the returned view. attachToParent true then requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_scheduled_posts_userselection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledPostsUserselectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names the view that failed.
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.userRecyclerView;
      RecyclerView userRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userRecyclerView == null) {
        break missingId;
      }

      // Built only when all seven lookups succeed. The root cast requires the layout's root to be
      // a LinearLayout.
      return new FragmentScheduledPostsUserselectionBinding((LinearLayout) rootView, backFrame,
          close, mainToolbar, searchEditText, searchIcon, title, userRecyclerView);
    }
    // Maps the failing integer ID to its package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
