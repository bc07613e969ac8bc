/*
 * Binds the activity_post_detail_main layout, whose CoordinatorLayout root wraps one included
 * child with id detail. bind finds that child and passes it to ActivityPostDetailBinding.bind, so
 * the whole post detail tree is checked in one call and reached through the detail field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityPostDetailMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A nested binding rather than a view, whose fields reach the included layout's children.
   */
  @NonNull
  public final ActivityPostDetailBinding detail;

  private ActivityPostDetailMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityPostDetailBinding detail) {
    this.rootView = rootView;
    this.detail = detail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPostDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only when asked, which requires a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.activity_post_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPostDetailMainBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so that a missing view can be named in the exception below.
    int id;
    missingId: {
      id = R.id.detail;
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // The included root must be a CoordinatorLayout, as the nested bind casts it. Any view
      // missing inside it is reported under its own id rather than under detail.
      ActivityPostDetailBinding binding_detail = ActivityPostDetailBinding.bind(detail);

      return new ActivityPostDetailMainBinding((CoordinatorLayout) rootView, binding_detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
