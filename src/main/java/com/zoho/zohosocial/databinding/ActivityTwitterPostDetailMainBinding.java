/*
 * Binds a wrapper layout whose one required child, found by the detail id, is the root of the post
 * detail layout, and exposes it as a nested ActivityTwitterPostDetailBinding. Binding the outer
 * root therefore also checks and binds every view of the inner layout in a single call.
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

public final class ActivityTwitterPostDetailMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityTwitterPostDetailBinding detail;

  private ActivityTwitterPostDetailMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityTwitterPostDetailBinding detail) {
    this.rootView = rootView;
    this.detail = detail;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterPostDetailMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterPostDetailMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_twitter_post_detail_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterPostDetailMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.detail;
      // Looked up as a plain View, because the nested bind below finds its concrete child views.
      View detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }
      // If a view inside the included layout is missing, this call throws its own
      // NullPointerException naming that inner id. The detail view must also be a
      // CoordinatorLayout for the inner cast to succeed.
      ActivityTwitterPostDetailBinding binding_detail = ActivityTwitterPostDetailBinding.bind(detail);

      return new ActivityTwitterPostDetailMainBinding((CoordinatorLayout) rootView, binding_detail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
