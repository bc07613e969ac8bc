/*
 * Binds a layout rooted at a RelativeLayout and exposes its back frame, coordinator, pager, tabs,
 * header and title views as typed final fields. inflate builds the tree detached, optionally adds
 * it to a parent, then hands it to bind. bind looks up each ID in order and throws with the name
 * of the first missing one.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;

public final class ActivityNetworksNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final ViewPager networkNotificationViewpager;

  @NonNull
  public final TabLayout networkTabs;

  /**
   * This is the same object as rootView: bind sets it by casting the root rather than by a lookup,
   * so it can never be the missing view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  private ActivityNetworksNotificationSettingsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout,
      @NonNull ViewPager networkNotificationViewpager, @NonNull TabLayout networkTabs,
      @NonNull RelativeLayout root, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.networkNotificationViewpager = networkNotificationViewpager;
    this.networkTabs = networkTabs;
    this.root = root;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNetworksNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNetworksNotificationSettingsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the result to the parent afterwards, so root is the layout
    // itself; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_networks_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNetworksNotificationSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      // The lookup uses the constant R.id.c_layout, so renaming the cLayout field alone does not
      // change which view is found.
      id = R.id.c_layout;
      CoordinatorLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.networkNotificationViewpager;
      ViewPager networkNotificationViewpager = ViewBindings.findChildViewById(rootView, id);
      if (networkNotificationViewpager == null) {
        break missingId;
      }

      id = R.id.networkTabs;
      TabLayout networkTabs = ViewBindings.findChildViewById(rootView, id);
      if (networkTabs == null) {
        break missingId;
      }

      // There is no lookup or null check here. If the root is not a RelativeLayout, this cast
      // throws ClassCastException before titleheader is searched, and the constructor call below
      // repeats the same cast.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Reached only when all six looked-up views exist; rootView and root are passed as two
      // references to one view.
      return new ActivityNetworksNotificationSettingsBinding((RelativeLayout) rootView, backFrame,
          cLayout, networkNotificationViewpager, networkTabs, root, titleheader, toolbarTitle);
    }
    // id still holds the constant set just before the failing lookup, so the message names that
    // view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
