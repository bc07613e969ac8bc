/*
 * Binds one layout with a ConstraintLayout root: an image, two TextViews and an included banner,
 * which it exposes through its own nested binding rather than as a plain view. Inflating goes
 * through bind, which resolves each child once and throws if one is absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentUpgradePlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView illustrationImage;

  /**
   * This is a nested binding, not a view, and its root is the view found under R.id.surveyBanner.
   */
  @NonNull
  public final SurveyTopBannerBinding surveyBanner;

  @NonNull
  public final TextView tvUpgradeDescription;

  @NonNull
  public final TextView tvUpgradeTitle;

  private FragmentUpgradePlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView illustrationImage, @NonNull SurveyTopBannerBinding surveyBanner,
      @NonNull TextView tvUpgradeDescription, @NonNull TextView tvUpgradeTitle) {
    this.rootView = rootView;
    this.illustrationImage = illustrationImage;
    this.surveyBanner = surveyBanner;
    this.tvUpgradeDescription = tvUpgradeDescription;
    this.tvUpgradeTitle = tvUpgradeTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUpgradePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then calls addView on parent if asked, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_upgrade_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUpgradePlanBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.surveyBanner;
      View surveyBanner = ViewBindings.findChildViewById(rootView, id);
      if (surveyBanner == null) {
        break missingId;
      }
      // The banner's own bind runs here, before the two TextViews are looked up, so any failure it
      // raises surfaces ahead of a missing title or description.
      SurveyTopBannerBinding binding_surveyBanner = SurveyTopBannerBinding.bind(surveyBanner);

      id = R.id.tvUpgradeDescription;
      TextView tvUpgradeDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeDescription == null) {
        break missingId;
      }

      id = R.id.tvUpgradeTitle;
      TextView tvUpgradeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new FragmentUpgradePlanBinding((ConstraintLayout) rootView, illustrationImage,
          binding_surveyBanner, tvUpgradeDescription, tvUpgradeTitle);
    }
    // id names the failed lookup; a missing tvUpgradeTitle, for example, gives a message ending in
    // package:id/tvUpgradeTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
