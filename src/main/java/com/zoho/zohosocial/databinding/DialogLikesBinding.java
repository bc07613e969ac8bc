/*
 * Wraps the view tree of R.layout.dialog_likes, a LinearLayout holding a FrameLayout, a
 * RecyclerView and a TextView, in an object with one final field per view. inflate builds the tree
 * and hands it to bind; bind finds each view by id, throws on the first one missing, and otherwise
 * passes all three to the private constructor.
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

public final class DialogLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeFrame;

  /**
   * Returned exactly as found; nothing here gives it an adapter or layout manager, so the caller
   * must set those before it can show items.
   */
  @NonNull
  public final RecyclerView likesRecyclerView;

  @NonNull
  public final TextView title;

  private DialogLikesBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout closeFrame,
      @NonNull RecyclerView likesRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeFrame = closeFrame;
    this.likesRecyclerView = likesRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLikesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters because attachToRoot is
    // false, so the LinearLayout root comes back for bind.
    View root = inflater.inflate(R.layout.dialog_likes, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLikesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.likesRecyclerView;
      RecyclerView likesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (likesRecyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when closeFrame, likesRecyclerView and title were all found; a
      // non-LinearLayout root throws ClassCastException here.
      return new DialogLikesBinding((LinearLayout) rootView, closeFrame, likesRecyclerView, title);
    }
    // id names the first missing view, e.g. R.id.likesRecyclerView if closeFrame was found but the
    // list was not, and that id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
