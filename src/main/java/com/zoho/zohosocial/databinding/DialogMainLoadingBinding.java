/*
 * Collects the six views of R.layout.dialog_main_loading, two FrameLayouts, a Material
 * CircularProgressIndicator and three TextViews, into final fields next to the LinearLayout root.
 * Both inflate overloads build the layout and delegate to bind, the one place views are resolved.
 * bind checks the ids in a fixed order and constructs the object only when all six were found,
 * otherwise it throws naming the first missing one.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.zoho.zohosocial.R;

public final class DialogMainLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flCancel;

  @NonNull
  public final FrameLayout flProgress;

  /**
   * Material progress indicator from the layout; bind only finds it and sets no progress value or
   * mode on it.
   */
  @NonNull
  public final CircularProgressIndicator progressLoading;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvProgress;

  private DialogMainLoadingBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flCancel,
      @NonNull FrameLayout flProgress, @NonNull CircularProgressIndicator progressLoading,
      @NonNull TextView title, @NonNull TextView tvCancel, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.flCancel = flCancel;
    this.flProgress = flProgress;
    this.progressLoading = progressLoading;
    this.title = title;
    this.tvCancel = tvCancel;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMainLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so the root is detached and its layout parameters are not built
    // against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMainLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Called with attachToRoot false so the returned View is the layout root, which bind casts to
    // LinearLayout; the parent, if any, only provides layout parameters.
    View root = inflater.inflate(R.layout.dialog_main_loading, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMainLoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.flCancel;
      FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
      if (flCancel == null) {
        break missingId;
      }

      id = R.id.flProgress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.progressLoading;
      // The type comes from this assignment, so a view with this id that is not a
      // CircularProgressIndicator fails with ClassCastException instead of the missing-view
      // message.
      CircularProgressIndicator progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      // R.id.title is looked up inside this root only, so the lookup is limited to this tree even
      // though other layouts use the same id.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // Every one of the six lookups succeeded to get here; a root that is not a LinearLayout
      // throws ClassCastException at the cast.
      return new DialogMainLoadingBinding((LinearLayout) rootView, flCancel, flProgress,
          progressLoading, title, tvCancel, tvProgress);
    }
    // If flCancel and flProgress are found but progressLoading is not, id is R.id.progressLoading
    // and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
