/*
 * Holds typed references to the views of the activity_queue_settings layout, so callers need no
 * lookups or casts of their own. Both inflate overloads build the view tree and pass it to bind.
 * bind resolves eleven child views by id in a fixed order and creates an instance only after every
 * one is found. Otherwise it throws, naming the first id it could not find. The constructor is
 * private, so bind is the only path to an instance, and every field is final.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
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

public final class ActivityQueueSettingsBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final TextView delete;

  @NonNull
  public final TextView edit;

  @NonNull
  public final ProgressBar loadProgress;

  @NonNull
  public final RelativeLayout options;

  /**
   * Child view whose id is R.id.root. It is not the view that getRoot returns.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final ViewPager viewpager;

  private ActivityQueueSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout,
      @NonNull TextView delete, @NonNull TextView edit, @NonNull ProgressBar loadProgress,
      @NonNull RelativeLayout options, @NonNull RelativeLayout root, @NonNull TabLayout tabs,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.delete = delete;
    this.edit = edit;
    this.loadProgress = loadProgress;
    this.options = options;
    this.root = root;
    this.tabs = tabs;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQueueSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is attached nowhere and gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQueueSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply. Attachment is left false here and
    // done below, because an attaching inflate returns the parent instead of the layout's own root
    // that bind needs.
    View root = inflater.inflate(R.layout.activity_queue_settings, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQueueSettingsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block and is reported by its id below.
    int id;
    missingId: {
      // Each id is stored before its lookup, so on a break it still holds the id that failed. For
      // example, if only tabs is absent, id equals R.id.tabs when control reaches the throw.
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

      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      TextView edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.loadProgress;
      ProgressBar loadProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadProgress == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.root;
      RelativeLayout root = ViewBindings.findChildViewById(rootView, id);
      if (root == null) {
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

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a CoordinatorLayout. Any other root type fails
      // with ClassCastException, even when all eleven children are present.
      return new ActivityQueueSettingsBinding((CoordinatorLayout) rootView, backFrame, cLayout,
          delete, edit, loadProgress, options, root, tabs, titleheader, toolbarTitle, viewpager);
    }
    // Converts the numeric id to its resource name, so the message identifies the view rather than
    // showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
