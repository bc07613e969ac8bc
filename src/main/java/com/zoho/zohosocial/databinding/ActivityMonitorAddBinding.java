/*
 * Gives typed, non-null access to the views of the activity_monitor_add layout. The inflate
 * methods build the layout and hand its root to bind. bind looks up each required child by id, in
 * a fixed order, and stops at the first one not found by throwing with its resource name. The root
 * field is the top view itself, so it and getRoot return the same object.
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

public final class ActivityMonitorAddBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final TabLayout hometabs;

  @NonNull
  public final ViewPager homeviewpager;

  @NonNull
  public final LinearLayout illusNetworkFrame;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  /**
   * Same object as rootView, set by a cast in bind rather than by an id lookup, so this field can
   * never cause the missing-id failure.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tryAgain;

  private ActivityMonitorAddBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout,
      @NonNull TabLayout hometabs, @NonNull ViewPager homeviewpager,
      @NonNull LinearLayout illusNetworkFrame, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull RelativeLayout root,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.hometabs = hometabs;
    this.homeviewpager = homeviewpager;
    this.illusNetworkFrame = illusNetworkFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.root = root;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitorAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitorAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout_ attributes; the view is added by hand
    // below only when asked.
    View root = inflater.inflate(R.layout.activity_monitor_add, parent, false);
    // With attachToParent true, a null parent makes addView throw NullPointerException before any
    // lookup happens.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitorAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null breaks out of this block with id still set to the failed id,
    // so only a complete run reaches the return.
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

      id = R.id.hometabs;
      TabLayout hometabs = ViewBindings.findChildViewById(rootView, id);
      if (hometabs == null) {
        break missingId;
      }

      id = R.id.homeviewpager;
      ViewPager homeviewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeviewpager == null) {
        break missingId;
      }

      id = R.id.illusNetworkFrame;
      LinearLayout illusNetworkFrame = ViewBindings.findChildViewById(rootView, id);
      if (illusNetworkFrame == null) {
        break missingId;
      }

      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      // Not looked up, since the root is not a child of itself; if rootView is not a
      // RelativeLayout this cast throws ClassCastException before titleheader is searched.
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

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      return new ActivityMonitorAddBinding((RelativeLayout) rootView, backFrame, cLayout, hometabs,
          homeviewpager, illusNetworkFrame, illustrationContent, illustrationFrame, illustrationImage,
          illustrationTitle, root, titleheader, toolbarTitle, tryAgain);
    }
    // Only the first missing id is named. For example, if every view up to illustrationTitle is
    // found but titleheader is not, the message carries the resource name for R.id.titleheader.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
