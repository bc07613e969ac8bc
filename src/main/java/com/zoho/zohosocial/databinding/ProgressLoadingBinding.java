/*
 * Inflates or wraps the progress_loading layout, giving typed access to a LinearLayout root, a
 * TextView messageLabel and a PieProgress. bind looks up messageLabel first and pieProgress second
 * beneath the root, and a missing one ends in a NullPointerException carrying its resource name.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.compose.videoeditor.PieProgress;

public final class ProgressLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageLabel;

  /**
   * Typed as the app's own PieProgress, so the view declared under this id must be that class or a
   * subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final PieProgress pieProgress;

  private ProgressLoadingBinding(@NonNull LinearLayout rootView, @NonNull TextView messageLabel,
      @NonNull PieProgress pieProgress) {
    this.rootView = rootView;
    this.messageLabel = messageLabel;
    this.pieProgress = pieProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only for layout parameters, while attaching by hand, keeps the returned view
    // as the new root.
    View root = inflater.inflate(R.layout.progress_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressLoadingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.messageLabel;
      TextView messageLabel = ViewBindings.findChildViewById(rootView, id);
      if (messageLabel == null) {
        break missingId;
      }

      id = R.id.pieProgress;
      PieProgress pieProgress = ViewBindings.findChildViewById(rootView, id);
      if (pieProgress == null) {
        break missingId;
      }

      return new ProgressLoadingBinding((LinearLayout) rootView, messageLabel, pieProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
