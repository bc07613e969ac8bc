/*
 * Binds the views of the fragment_monitor_main layout, whose root is a RelativeLayout, to eight
 * typed final fields. Both inflate overloads inflate without attaching, add the root to the parent
 * only on request and hand the root to bind. bind looks up each child by id in field order and
 * then either builds the binding or throws, naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;

public final class FragmentMonitorMainBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout illusNetworkFrame;

  @NonNull
  public final TextView illustrationContent;

  /**
   * Declared as FrameLayout here, while the handler layout binds an id of the same name as a
   * LinearLayout; R.id values are shared across layouts, so each binding's declared type must
   * match its own XML or the lookup fails with ClassCastException.
   */
  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ViewPager monitorViewPager;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tryAgain;

  private FragmentMonitorMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout illusNetworkFrame, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull ViewPager monitorViewPager,
      @NonNull ProgressBar progress, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.illusNetworkFrame = illusNetworkFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.monitorViewPager = monitorViewPager;
    this.progress = progress;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonitorMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView so that inflate returns the layout's root rather
    // than parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.fragment_monitor_main, parent, false);
    // When this flag is true, parent must be non-null or addView fails before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonitorMainBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report the id last looked up.
    int id;
    // The eight lookups run in this order; if both progress and tryAgain are absent, id stays at
    // R.id.progress and only that name appears in the exception.
    missingId: {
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

      id = R.id.monitorViewPager;
      // The ViewPager is found like any other child; a view with this id but another class fails
      // with ClassCastException at this assignment instead of reaching the null check.
      ViewPager monitorViewPager = ViewBindings.findChildViewById(rootView, id);
      if (monitorViewPager == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout is the only check made on the root's own type.
      return new FragmentMonitorMainBinding((RelativeLayout) rootView, illusNetworkFrame,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle,
          monitorViewPager, progress, tryAgain);
    }
    // Resolves the id to its package:id/name string for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
