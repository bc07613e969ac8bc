/*
 * Binds the tab icon layout to an immutable holder for its root RelativeLayout and one ImageView.
 * The inflate overloads create the tree and pass it to bind, which finds the image view or throws
 * NullPointerException naming the missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class TabIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  private TabIconBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates without attaching and adds the root to the parent by hand when asked.
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tab_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabIconBinding bind(@NonNull View rootView) {
    // The child is looked up by the platform id android.R.id.icon rather than an app id. With only
    // one lookup, bind needs no labelled block to track which id failed.
    ImageView icon = ViewBindings.findChildViewById(rootView, android.R.id.icon);
    if (icon == null) {
      // Because the id comes from the platform, getResourceName gives it in the android:id/icon
      // form.
      String missingId = rootView.getResources().getResourceName(android.R.id.icon);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new TabIconBinding((RelativeLayout) rootView, icon);
  }
}
