/*
 * Binds the fragment_home layout, which holds a TabLayout and ViewPager, an illustration area, a
 * loader with text, network views and an included survey banner. The inflate overloads inflate the
 * layout and hand the root to bind. bind casts the root, resolves the children by id and wraps the
 * included banner view in SurveyTopBannerBinding, and only then constructs the object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind assigns it from the root by a cast, not by a lookup, so getRoot
   * and cLayout return the same view.
   */
  @NonNull
  public final RelativeLayout cLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TabLayout hometabs;

  @NonNull
  public final ViewPager homeviewpager;

  @NonNull
  public final TextView illustitle;

  @NonNull
  public final RelativeLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final LinearLayout lnrNetwork;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final TextView loaderText;

  @NonNull
  public final LinearLayout networkIcons;

  /**
   * Nested binding of the included banner, not a View; the banner's children are reached through
   * it.
   */
  @NonNull
  public final SurveyTopBannerBinding surveyBanner;

  @NonNull
  public final TextView tryAgain;

  /**
   * Private, and called only by bind once every lookup has passed.
   */
  private FragmentHomeBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout cLayout,
      @NonNull TextView content, @NonNull TabLayout hometabs, @NonNull ViewPager homeviewpager,
      @NonNull TextView illustitle, @NonNull RelativeLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull LinearLayout lnrNetwork,
      @NonNull FrameLayout loader, @NonNull TextView loaderText, @NonNull LinearLayout networkIcons,
      @NonNull SurveyTopBannerBinding surveyBanner, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.cLayout = cLayout;
    this.content = content;
    this.hometabs = hometabs;
    this.homeviewpager = homeviewpager;
    this.illustitle = illustitle;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.lnrNetwork = lnrNetwork;
    this.loader = loader;
    this.loaderText = loaderText;
    this.networkIcons = networkIcons;
    this.surveyBanner = surveyBanner;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, leaving the caller to add getRoot() to a container.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned root is the layout's own top view, which bind
    // needs; the parent, if given, only supplies layout params before the addView below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout holding all twelve ids looked up here.
   */
  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with a
      // ClassCastException instead of the missing-view error, and id is still unassigned at that
      // point.
      RelativeLayout cLayout = (RelativeLayout) rootView;

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.illustitle;
      TextView illustitle = ViewBindings.findChildViewById(rootView, id);
      if (illustitle == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      RelativeLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.lnrNetwork;
      LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lnrNetwork == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.loaderText;
      TextView loaderText = ViewBindings.findChildViewById(rootView, id);
      if (loaderText == null) {
        break missingId;
      }

      id = R.id.networkIcons;
      LinearLayout networkIcons = ViewBindings.findChildViewById(rootView, id);
      if (networkIcons == null) {
        break missingId;
      }

      // The include is found as a plain View and wrapped only after the null check, so its absence
      // is reported under surveyBanner's id.
      id = R.id.surveyBanner;
      View surveyBanner = ViewBindings.findChildViewById(rootView, id);
      if (surveyBanner == null) {
        break missingId;
      }
      SurveyTopBannerBinding binding_surveyBanner = SurveyTopBannerBinding.bind(surveyBanner);

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as cLayout.
      return new FragmentHomeBinding((RelativeLayout) rootView, cLayout, content, hometabs,
          homeviewpager, illustitle, illustrationFrame, illustrationImage, lnrNetwork, loader,
          loaderText, networkIcons, binding_surveyBanner, tryAgain);
    }
    // Reached only by a break, so id names the first absent view; if loader and tryAgain were both
    // missing, only loader is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
