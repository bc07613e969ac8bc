/*
 * Gives typed access to the all-posts layout: a ConstraintLayout root holding a CoordinatorLayout,
 * a TabLayout and a SelectiveViewPager. Inflate builds the view tree and then calls bind, which
 * finds each child by id in the order c_layout, tabs, viewpager. Bind stops at the first id it
 * cannot find and throws, naming that id, so a binding is only built when all three views exist.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.SelectiveViewPager;

public final class FragmentAllPostsViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final SelectiveViewPager viewpager;

  private FragmentAllPostsViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CoordinatorLayout cLayout, @NonNull TabLayout tabs,
      @NonNull SelectiveViewPager viewpager) {
    this.rootView = rootView;
    this.cLayout = cLayout;
    this.tabs = tabs;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllPostsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is inflated with no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllPostsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating with false keeps root as the layout's own top view; with
    // attach true, inflate would return the parent instead. A true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.fragment_all_posts_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllPostsViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is updated before each lookup, so on a break it holds the failed one; if tabs is absent,
    // the thrown message ends in :id/tabs and viewpager is never looked up.
    missingId: {
      id = R.id.c_layout;
      CoordinatorLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.viewpager;
      SelectiveViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a ConstraintLayout.
      return new FragmentAllPostsViewBinding((ConstraintLayout) rootView, cLayout, tabs, viewpager);
    }
    // getResourceName gives the full package:type/entry form of the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
