/*
 * Wraps the layout R.layout.activity_other_settings and gives typed, non-null references to its
 * sixteen children: a back frame, the toolbar title, the theme, cache and notification rows, and
 * two CustomCheckBox switches with their labels. Callers reach it through inflate, which inflates
 * the layout and hands the root to bind, or through bind directly on a view they inflated
 * themselves. bind resolves every required child by id before it builds the instance. A binding
 * therefore either exists with all sixteen references set or is never created. getRoot returns the
 * LinearLayout at the top of the tree.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

public final class ActivityOtherSettingsBinding implements ViewBinding {
  /**
   * Top view of the layout. bind takes it by casting the view it is given, not by an id lookup.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView clearCacheLabel;

  @NonNull
  public final TextView pipLabel;

  @NonNull
  public final CustomCheckBox pipSwitch;

  @NonNull
  public final RelativeLayout rlClearCache;

  @NonNull
  public final RelativeLayout rlFixNotification;

  @NonNull
  public final RelativeLayout rlTheme;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvLabelThemeSelection;

  @NonNull
  public final TextView tvSelectedTheme;

  @NonNull
  public final TextView tvSeparatorNotification;

  @NonNull
  public final TextView tvSystemNotification;

  @NonNull
  public final TextView tvSystemNotificationDescription;

  @NonNull
  public final TextView videoAutoplayLabel;

  @NonNull
  public final CustomCheckBox videoSwitch;

  /**
   * Private, so bind is the only way to build an instance, and bind passes a view here only after
   * checking each one for null.
   */
  private ActivityOtherSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView clearCacheLabel, @NonNull TextView pipLabel,
      @NonNull CustomCheckBox pipSwitch, @NonNull RelativeLayout rlClearCache,
      @NonNull RelativeLayout rlFixNotification, @NonNull RelativeLayout rlTheme,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView tvLabelThemeSelection, @NonNull TextView tvSelectedTheme,
      @NonNull TextView tvSeparatorNotification, @NonNull TextView tvSystemNotification,
      @NonNull TextView tvSystemNotificationDescription, @NonNull TextView videoAutoplayLabel,
      @NonNull CustomCheckBox videoSwitch) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.clearCacheLabel = clearCacheLabel;
    this.pipLabel = pipLabel;
    this.pipSwitch = pipSwitch;
    this.rlClearCache = rlClearCache;
    this.rlFixNotification = rlFixNotification;
    this.rlTheme = rlTheme;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.tvLabelThemeSelection = tvLabelThemeSelection;
    this.tvSelectedTheme = tvSelectedTheme;
    this.tvSeparatorNotification = tvSeparatorNotification;
    this.tvSystemNotification = tvSystemNotification;
    this.tvSystemNotificationDescription = tvSystemNotificationDescription;
    this.videoAutoplayLabel = videoAutoplayLabel;
    this.videoSwitch = videoSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityOtherSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The parent is passed only so
    // the root's layout parameters are generated from it. Attaching happens separately below
    // because LayoutInflater returns the parent rather than the layout root when it attaches, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_other_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so callers must
      // supply a parent whenever they ask to attach.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the listed order, backFrame first and videoSwitch last. For example, if every
   * view is present except rlTheme, id ends as R.id.rlTheme, the lookups after it never run, and
   * the exception names that id.
   */
  @NonNull
  public static ActivityOtherSettingsBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id left in `id`.
    int id;
    missingId: {
      id = R.id.backFrame;
      // Returns null when no view under rootView has the id. The generic return type takes its
      // class from the variable, so a view of another class carrying this id fails with
      // ClassCastException instead.
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.clearCacheLabel;
      TextView clearCacheLabel = ViewBindings.findChildViewById(rootView, id);
      if (clearCacheLabel == null) {
        break missingId;
      }

      id = R.id.pipLabel;
      TextView pipLabel = ViewBindings.findChildViewById(rootView, id);
      if (pipLabel == null) {
        break missingId;
      }

      id = R.id.pipSwitch;
      CustomCheckBox pipSwitch = ViewBindings.findChildViewById(rootView, id);
      if (pipSwitch == null) {
        break missingId;
      }

      id = R.id.rlClearCache;
      RelativeLayout rlClearCache = ViewBindings.findChildViewById(rootView, id);
      if (rlClearCache == null) {
        break missingId;
      }

      id = R.id.rlFixNotification;
      RelativeLayout rlFixNotification = ViewBindings.findChildViewById(rootView, id);
      if (rlFixNotification == null) {
        break missingId;
      }

      id = R.id.rlTheme;
      RelativeLayout rlTheme = ViewBindings.findChildViewById(rootView, id);
      if (rlTheme == null) {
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

      id = R.id.tvLabelThemeSelection;
      TextView tvLabelThemeSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelThemeSelection == null) {
        break missingId;
      }

      id = R.id.tvSelectedTheme;
      TextView tvSelectedTheme = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedTheme == null) {
        break missingId;
      }

      id = R.id.tvSeparatorNotification;
      TextView tvSeparatorNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvSeparatorNotification == null) {
        break missingId;
      }

      id = R.id.tvSystemNotification;
      TextView tvSystemNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotification == null) {
        break missingId;
      }

      id = R.id.tvSystemNotificationDescription;
      TextView tvSystemNotificationDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemNotificationDescription == null) {
        break missingId;
      }

      id = R.id.videoAutoplayLabel;
      TextView videoAutoplayLabel = ViewBindings.findChildViewById(rootView, id);
      if (videoAutoplayLabel == null) {
        break missingId;
      }

      id = R.id.videoSwitch;
      CustomCheckBox videoSwitch = ViewBindings.findChildViewById(rootView, id);
      if (videoSwitch == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout. A root of another class throws
      // ClassCastException here even after every child was found.
      return new ActivityOtherSettingsBinding((LinearLayout) rootView, backFrame, clearCacheLabel,
          pipLabel, pipSwitch, rlClearCache, rlFixNotification, rlTheme, titleheader, toolbarTitle,
          tvLabelThemeSelection, tvSelectedTheme, tvSeparatorNotification, tvSystemNotification,
          tvSystemNotificationDescription, videoAutoplayLabel, videoSwitch);
    }
    // Reached only through a break, so id holds the first id whose lookup returned null.
    // getResourceName turns that int into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
