/*
 * Wraps one inflated fragment_feature_onboarding layout and exposes ten views as public final
 * fields. The root LinearLayout appears twice, as rootView and as onboardingFeatureFrame. Both
 * inflate overloads inflate the layout and end in bind, the only caller of the private
 * constructor. bind looks up nine child IDs in a fixed order, takes the root itself by cast, and
 * throws naming the first missing ID.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.zoho.zohosocial.R;

public final class FragmentFeatureOnboardingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ImgNew;

  @NonNull
  public final LottieAnimationView largeAnimationView;

  @NonNull
  public final LinearLayout llDone;

  @NonNull
  public final ImageView lottieIcon;

  /**
   * Always the same object as rootView, since bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout onboardingFeatureFrame;

  @NonNull
  public final LottieAnimationView smallAnimationView;

  @NonNull
  public final ImageView staticImageView;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtDone;

  @NonNull
  public final TextView txtHeader;

  /**
   * Argument order must match the call in bind: several ImageViews, TextViews and two
   * LottieAnimationViews share types, so a swap still compiles.
   */
  private FragmentFeatureOnboardingBinding(@NonNull LinearLayout rootView, @NonNull ImageView ImgNew,
      @NonNull LottieAnimationView largeAnimationView, @NonNull LinearLayout llDone,
      @NonNull ImageView lottieIcon, @NonNull LinearLayout onboardingFeatureFrame,
      @NonNull LottieAnimationView smallAnimationView, @NonNull ImageView staticImageView,
      @NonNull TextView txtDescription, @NonNull TextView txtDone, @NonNull TextView txtHeader) {
    this.rootView = rootView;
    this.ImgNew = ImgNew;
    this.largeAnimationView = largeAnimationView;
    this.llDone = llDone;
    this.lottieIcon = lottieIcon;
    this.onboardingFeatureFrame = onboardingFeatureFrame;
    this.smallAnimationView = smallAnimationView;
    this.staticImageView = staticImageView;
    this.txtDescription = txtDescription;
    this.txtDone = txtDone;
    this.txtHeader = txtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout root rather than the parent. If
    // attachToParent is true the parent must be non-null, because addView is called on it below.
    View root = inflater.inflate(R.layout.fragment_feature_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFeatureOnboardingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // Lookups stop at the first missing ID in this order. E.g. with llDone and txtHeader both
    // absent, llDone is reported.
    missingId: {
      id = R.id.ImgNew;
      ImageView ImgNew = ViewBindings.findChildViewById(rootView, id);
      if (ImgNew == null) {
        break missingId;
      }

      // The resource ID is large_animation_view while the field is largeAnimationView; the layout
      // is keyed by the resource name.
      id = R.id.large_animation_view;
      LottieAnimationView largeAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (largeAnimationView == null) {
        break missingId;
      }

      id = R.id.llDone;
      LinearLayout llDone = ViewBindings.findChildViewById(rootView, id);
      if (llDone == null) {
        break missingId;
      }

      id = R.id.lottieIcon;
      ImageView lottieIcon = ViewBindings.findChildViewById(rootView, id);
      if (lottieIcon == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the frame that is the root itself is
      // taken by cast instead. Because this cast comes mid-block, a non-LinearLayout root fails
      // here with ClassCastException before the later IDs are checked.
      LinearLayout onboardingFeatureFrame = (LinearLayout) rootView;

      id = R.id.small_animation_view;
      LottieAnimationView smallAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (smallAnimationView == null) {
        break missingId;
      }

      id = R.id.static_image_view;
      ImageView staticImageView = ViewBindings.findChildViewById(rootView, id);
      if (staticImageView == null) {
        break missingId;
      }

      id = R.id.txtDescription;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txtDone;
      TextView txtDone = ViewBindings.findChildViewById(rootView, id);
      if (txtDone == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as onboardingFeatureFrame.
      return new FragmentFeatureOnboardingBinding((LinearLayout) rootView, ImgNew,
          largeAnimationView, llDone, lottieIcon, onboardingFeatureFrame, smallAnimationView,
          staticImageView, txtDescription, txtDone, txtHeader);
    }
    // id is the ID set just before the break; getResourceName turns it into its package:id/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
