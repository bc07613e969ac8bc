/*
 * Gives typed access to the views of the activity_twitter_user_profile layout, whose root is a
 * LinearLayout, including a TabLayout and a ViewPager. inflate produces the tree, and bind
 * resolves the seven required children by id. It returns a complete binding or throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public final class ActivityTwitterUserProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  /**
   * Looked up by R.id.c_layout, so the id in the layout differs from this field's name.
   */
  @NonNull
  public final CoordinatorLayout cLayout;

  /**
   * bind only finds tabs and viewpager; it does not link them to each other.
   */
  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ImageView toolbarUserImage;

  @NonNull
  public final ViewPager viewpager;

  /**
   * Private, so instances exist only after bind has found every view.
   */
  private ActivityTwitterUserProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout, @NonNull TabLayout tabs,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull ImageView toolbarUserImage, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.tabs = tabs;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.toolbarUserImage = toolbarUserImage;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTwitterUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTwitterUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed so a non-null parent only supplies layout params, and parent must be
    // non-null when attachToParent is true because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_twitter_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTwitterUserProfileBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks here to the throw, so lookups stop at the first missing id.
    // Example: with tabs absent, id ends as R.id.tabs and titleheader is never searched.
    missingId: {
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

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

      id = R.id.toolbarUserImage;
      ImageView toolbarUserImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUserImage == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all seven lookups succeed, so a root of
      // another class fails here with ClassCastException.
      return new ActivityTwitterUserProfileBinding((LinearLayout) rootView, backFrame, cLayout,
          tabs, titleheader, toolbarTitle, toolbarUserImage, viewpager);
    }
    // getResourceName yields the package:type/entry form, so the message names the missing view,
    // such as one ending in id/c_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
