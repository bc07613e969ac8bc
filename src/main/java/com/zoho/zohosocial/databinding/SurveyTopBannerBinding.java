/*
 * Binds the survey top banner layout to an immutable holder for its root LinearLayout, an
 * AppCompatButton and an AppCompatTextView. The inflate overloads create the tree and pass it to
 * bind. bind reuses the root for lnrSurveyBanner and then looks up the two children in order. It
 * either returns a complete holder or throws NullPointerException naming the first missing id.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class SurveyTopBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the root by a cast, not by an id lookup, so it always matches getRoot.
   */
  @NonNull
  public final LinearLayout lnrSurveyBanner;

  @NonNull
  public final AppCompatButton tvStartSurvey;

  @NonNull
  public final AppCompatTextView tvTopBannerInfo;

  private SurveyTopBannerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout lnrSurveyBanner, @NonNull AppCompatButton tvStartSurvey,
      @NonNull AppCompatTextView tvTopBannerInfo) {
    this.rootView = rootView;
    this.lnrSurveyBanner = lnrSurveyBanner;
    this.tvStartSurvey = tvStartSurvey;
    this.tvTopBannerInfo = tvTopBannerInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SurveyTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SurveyTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the root to the parent by hand. attachToParent true
    // requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.survey_top_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SurveyTopBannerBinding bind(@NonNull View rootView) {
    // Casting first means a root that is not a LinearLayout throws ClassCastException before
    // either child is searched.
    LinearLayout lnrSurveyBanner = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.tvStartSurvey;
      // The lookup is typed as AppCompatButton, so the view with this id must be an
      // AppCompatButton or a subclass. The id stored beforehand is the one reported if the lookup
      // returns null.
      AppCompatButton tvStartSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSurvey == null) {
        break missingId;
      }

      id = R.id.tvTopBannerInfo;
      AppCompatTextView tvTopBannerInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBannerInfo == null) {
        break missingId;
      }

      return new SurveyTopBannerBinding((LinearLayout) rootView, lnrSurveyBanner, tvStartSurvey,
          tvTopBannerInfo);
    }
    // Only the first absent child is named. If both are missing, the message names tvStartSurvey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
