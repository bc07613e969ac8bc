/*
 * Binds the activity_main_navigation layout, whose root is a DrawerLayout, to typed references.
 * These are a NavigationView and two included layouts, each wrapped in its own binding. bind
 * checks the required children in order and throws with the name of the first absent id; otherwise
 * it builds the object through the private constructor.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.zoho.zohosocial.R;

public final class ActivityMainNavigationBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The same object as rootView, because bind passes the root view in for both.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavHeaderMainBinding navHeaderMain;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ActivityMainBinding viewMain;

  private ActivityMainNavigationBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull NavHeaderMainBinding navHeaderMain,
      @NonNull NavigationView navView, @NonNull ActivityMainBinding viewMain) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.navHeaderMain = navHeaderMain;
    this.navView = navView;
    this.viewMain = viewMain;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainNavigationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root itself serves as drawerLayout, so this cast runs before any lookup; a root of
      // another type fails with ClassCastException instead of the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.navHeaderMain;
      View navHeaderMain = ViewBindings.findChildViewById(rootView, id);
      if (navHeaderMain == null) {
        break missingId;
      }
      // NavHeaderMainBinding.bind checks the views inside the included header before the remaining
      // lookups here run, so its own failure can surface first.
      NavHeaderMainBinding binding_navHeaderMain = NavHeaderMainBinding.bind(navHeaderMain);

      // The resource id nav_view maps to the field navView.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.viewMain;
      View viewMain = ViewBindings.findChildViewById(rootView, id);
      if (viewMain == null) {
        break missingId;
      }
      // ActivityMainBinding.bind checks the contents of viewMain in the same way, and the
      // sub-binding is stored in place of the raw view.
      ActivityMainBinding binding_viewMain = ActivityMainBinding.bind(viewMain);

      return new ActivityMainNavigationBinding((DrawerLayout) rootView, drawerLayout,
          binding_navHeaderMain, navView, binding_viewMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
