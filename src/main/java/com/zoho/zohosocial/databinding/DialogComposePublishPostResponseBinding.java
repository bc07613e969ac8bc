/*
 * Binds the dialog_compose_publish_post_response layout, a LinearLayout root holding six required
 * views: three TextViews, a FrameLayout, a nested LinearLayout and a RecyclerView. inflate creates
 * the tree and delegates to bind, which resolves each view by id in declaration order. bind
 * returns a binding only when all six views are present; otherwise it throws a
 * NullPointerException naming the first missing id.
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

public final class DialogComposePublishPostResponseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dismiss;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final TextView postFailedLabel;

  /**
   * This id name also appears in the progress binding. Each binding resolves it only inside its
   * own root, so the two lookups do not interfere.
   */
  @NonNull
  public final RecyclerView postResponseRecyclerView;

  /**
   * Found among the root's descendants by id, unlike the root itself, which bind casts without a
   * lookup.
   */
  @NonNull
  public final LinearLayout showDetailsFrame;

  @NonNull
  public final TextView showDetailsLabel;

  private DialogComposePublishPostResponseBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dismiss, @NonNull FrameLayout emptyFrame, @NonNull TextView postFailedLabel,
      @NonNull RecyclerView postResponseRecyclerView, @NonNull LinearLayout showDetailsFrame,
      @NonNull TextView showDetailsLabel) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.emptyFrame = emptyFrame;
    this.postFailedLabel = postFailedLabel;
    this.postResponseRecyclerView = postResponseRecyclerView;
    this.showDetailsFrame = showDetailsFrame;
    this.showDetailsLabel = showDetailsLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposePublishPostResponseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the result is the layout root, then attaches it by hand
   * when asked. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static DialogComposePublishPostResponseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_publish_post_response, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposePublishPostResponseBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      id = R.id.dismiss;
      TextView dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.emptyFrame;
      FrameLayout emptyFrame = ViewBindings.findChildViewById(rootView, id);
      if (emptyFrame == null) {
        break missingId;
      }

      id = R.id.postFailedLabel;
      TextView postFailedLabel = ViewBindings.findChildViewById(rootView, id);
      if (postFailedLabel == null) {
        break missingId;
      }

      // Worked case: with dismiss, emptyFrame and postFailedLabel found but no
      // postResponseRecyclerView, the break leaves id at R.id.postResponseRecyclerView, and the
      // two showDetails lookups never run.
      id = R.id.postResponseRecyclerView;
      RecyclerView postResponseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postResponseRecyclerView == null) {
        break missingId;
      }

      id = R.id.showDetailsFrame;
      LinearLayout showDetailsFrame = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsFrame == null) {
        break missingId;
      }

      id = R.id.showDetailsLabel;
      TextView showDetailsLabel = ViewBindings.findChildViewById(rootView, id);
      if (showDetailsLabel == null) {
        break missingId;
      }

      // Reached only with all six views found; the root cast still throws ClassCastException if
      // the layout root is not a LinearLayout.
      return new DialogComposePublishPostResponseBinding((LinearLayout) rootView, dismiss,
          emptyFrame, postFailedLabel, postResponseRecyclerView, showDetailsFrame,
          showDetailsLabel);
    }
    // getResourceName can itself throw Resources.NotFoundException for an id unknown to the root's
    // resources, and that exception would then replace the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
