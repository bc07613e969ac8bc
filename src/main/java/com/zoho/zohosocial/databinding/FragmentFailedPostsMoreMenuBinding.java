/*
 * Wraps one inflated fragment_failed_posts_more_menu layout and exposes its fifteen child views as
 * public final fields resolved once by ID. Both inflate overloads inflate the layout and end in
 * bind. bind is the only caller of the private constructor, so every instance carries all fifteen
 * views non-null. bind looks up the IDs in a fixed order and throws on the first missing one with
 * its resource name. getRoot returns the LinearLayout those views hang from.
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

public final class FragmentFailedPostsMoreMenuBinding implements ViewBinding {
  /**
   * The top of the inflated tree; getRoot returns it typed as LinearLayout, which relies on the
   * cast done in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final TextView failedDelete;

  @NonNull
  public final FrameLayout failedDeleteFrame;

  @NonNull
  public final TextView failedEdit;

  @NonNull
  public final FrameLayout failedEditFrame;

  @NonNull
  public final TextView failedEditNew;

  @NonNull
  public final FrameLayout failedEditNewFrame;

  @NonNull
  public final TextView failedMoveToDrafts;

  @NonNull
  public final FrameLayout failedMoveToDraftsFrame;

  @NonNull
  public final ImageView failedMoveToDraftsIcon;

  @NonNull
  public final TextView failedRetryNow;

  @NonNull
  public final FrameLayout failedRetryNowFrame;

  @NonNull
  public final ImageView failedRetryNowIcon;

  /**
   * Sixteen arguments, many of the same type: five ImageViews, five TextViews, five FrameLayouts.
   * The order must match the call in bind exactly, because a swapped pair of same-typed views
   * compiles and silently binds the wrong view.
   */
  private FragmentFailedPostsMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView editIcon, @NonNull ImageView editNewIcon,
      @NonNull TextView failedDelete, @NonNull FrameLayout failedDeleteFrame,
      @NonNull TextView failedEdit, @NonNull FrameLayout failedEditFrame,
      @NonNull TextView failedEditNew, @NonNull FrameLayout failedEditNewFrame,
      @NonNull TextView failedMoveToDrafts, @NonNull FrameLayout failedMoveToDraftsFrame,
      @NonNull ImageView failedMoveToDraftsIcon, @NonNull TextView failedRetryNow,
      @NonNull FrameLayout failedRetryNowFrame, @NonNull ImageView failedRetryNowIcon) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.failedDelete = failedDelete;
    this.failedDeleteFrame = failedDeleteFrame;
    this.failedEdit = failedEdit;
    this.failedEditFrame = failedEditFrame;
    this.failedEditNew = failedEditNew;
    this.failedEditNewFrame = failedEditNewFrame;
    this.failedMoveToDrafts = failedMoveToDrafts;
    this.failedMoveToDraftsFrame = failedMoveToDraftsFrame;
    this.failedMoveToDraftsIcon = failedMoveToDraftsIcon;
    this.failedRetryNow = failedRetryNow;
    this.failedRetryNowFrame = failedRetryNowFrame;
    this.failedRetryNowIcon = failedRetryNowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFailedPostsMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root gets no container layout params and is left detached for the caller to
    // add via getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFailedPostsMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, which bind must receive; the
    // parent still supplies layout params. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.fragment_failed_posts_more_menu, parent, false);
    // When true, parent must be non-null, since addView is called on it with no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing ID throws with the view already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentFailedPostsMoreMenuBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // The first missing ID in this order is the one reported. If failedEdit and failedRetryNowIcon
    // are both absent, failedEdit is named because it is checked earlier.
    missingId: {
      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.failedDelete;
      TextView failedDelete = ViewBindings.findChildViewById(rootView, id);
      if (failedDelete == null) {
        break missingId;
      }

      id = R.id.failedDeleteFrame;
      FrameLayout failedDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedDeleteFrame == null) {
        break missingId;
      }

      id = R.id.failedEdit;
      TextView failedEdit = ViewBindings.findChildViewById(rootView, id);
      if (failedEdit == null) {
        break missingId;
      }

      id = R.id.failedEditFrame;
      FrameLayout failedEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedEditFrame == null) {
        break missingId;
      }

      // failedEditNew is a separate ID from failedEdit, looked up on its own; the layout needs
      // both.
      id = R.id.failedEditNew;
      TextView failedEditNew = ViewBindings.findChildViewById(rootView, id);
      if (failedEditNew == null) {
        break missingId;
      }

      id = R.id.failedEditNewFrame;
      FrameLayout failedEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedEditNewFrame == null) {
        break missingId;
      }

      id = R.id.failedMoveToDrafts;
      TextView failedMoveToDrafts = ViewBindings.findChildViewById(rootView, id);
      if (failedMoveToDrafts == null) {
        break missingId;
      }

      id = R.id.failedMoveToDraftsFrame;
      FrameLayout failedMoveToDraftsFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedMoveToDraftsFrame == null) {
        break missingId;
      }

      id = R.id.failedMoveToDraftsIcon;
      ImageView failedMoveToDraftsIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedMoveToDraftsIcon == null) {
        break missingId;
      }

      id = R.id.failedRetryNow;
      TextView failedRetryNow = ViewBindings.findChildViewById(rootView, id);
      if (failedRetryNow == null) {
        break missingId;
      }

      id = R.id.failedRetryNowFrame;
      FrameLayout failedRetryNowFrame = ViewBindings.findChildViewById(rootView, id);
      if (failedRetryNowFrame == null) {
        break missingId;
      }

      id = R.id.failedRetryNowIcon;
      ImageView failedRetryNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (failedRetryNowIcon == null) {
        break missingId;
      }

      // The cast comes only after all fifteen lookups have passed. A root of another type fails
      // here with ClassCastException rather than the missing-view message.
      return new FragmentFailedPostsMoreMenuBinding((LinearLayout) rootView, deleteIcon, editIcon,
          editNewIcon, failedDelete, failedDeleteFrame, failedEdit, failedEditFrame, failedEditNew,
          failedEditNewFrame, failedMoveToDrafts, failedMoveToDraftsFrame, failedMoveToDraftsIcon,
          failedRetryNow, failedRetryNowFrame, failedRetryNowIcon);
    }
    // id holds the value set just before the break. getResourceName renders it as
    // package:id/entry, so the message names the view rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
