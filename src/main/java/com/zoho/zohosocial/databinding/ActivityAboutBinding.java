/*
 * Holds typed references to the six required views of the about screen layout, plus its
 * LinearLayout root. Callers get an instance from inflate, which inflates the layout and passes
 * its root to bind, or they call bind on a root they already have. bind looks up each view by id
 * and builds the binding only when every one is present. Otherwise it throws, naming the first id
 * that is missing.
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

public final class ActivityAboutBinding implements ViewBinding {
  /**
   * The layout root is private, so callers reach it only through getRoot; the six public fields
   * are views found below it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView aboutLabel;

  @NonNull
  public final TextView appNameLabel;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView versionLabel;

  private ActivityAboutBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutLabel,
      @NonNull TextView appNameLabel, @NonNull FrameLayout backFrame,
      @NonNull RelativeLayout titleheader, @NonNull TextView toolbarTitle,
      @NonNull TextView versionLabel) {
    this.rootView = rootView;
    this.aboutLabel = aboutLabel;
    this.appNameLabel = appNameLabel;
    this.backFrame = backFrame;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
    this.versionLabel = versionLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root gets no LayoutParams from a parent
    // and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false but a real parent still gives LayoutParams that fit that parent,
    // and bind then gets the layout root rather than parent. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aboutLabel;
      TextView aboutLabel = ViewBindings.findChildViewById(rootView, id);
      if (aboutLabel == null) {
        break missingId;
      }

      id = R.id.appNameLabel;
      TextView appNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (appNameLabel == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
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

      id = R.id.versionLabel;
      TextView versionLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionLabel == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ActivityAboutBinding((LinearLayout) rootView, aboutLabel, appNameLabel, backFrame,
          titleheader, toolbarTitle, versionLabel);
    }
    // Reached only by a break. For example, if aboutLabel is found but appNameLabel is not, id
    // still holds R.id.appNameLabel and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
