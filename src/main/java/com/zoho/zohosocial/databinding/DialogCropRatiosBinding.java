/*
 * Provides typed access to the dialog_crop_ratios layout's RecyclerView and title TextView under a
 * LinearLayout root. inflate builds the tree and calls bind, which requires both views. bind
 * checks cropRatiosRecyclerView before title and throws a NullPointerException naming the first
 * one it cannot find.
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

public final class DialogCropRatiosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView cropRatiosRecyclerView;

  @NonNull
  public final TextView title;

  private DialogCropRatiosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView cropRatiosRecyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.cropRatiosRecyclerView = cropRatiosRecyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCropRatiosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is the layout root, then attaches it
   * separately. A true attachToParent with a null parent throws at addView.
   */
  @NonNull
  public static DialogCropRatiosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_crop_ratios, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCropRatiosBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      id = R.id.cropRatiosRecyclerView;
      RecyclerView cropRatiosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cropRatiosRecyclerView == null) {
        break missingId;
      }

      // Checked only after cropRatiosRecyclerView was found; if both views are missing, the error
      // names the RecyclerView.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only with both views present; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new DialogCropRatiosBinding((LinearLayout) rootView, cropRatiosRecyclerView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
