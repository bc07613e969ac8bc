/*
 * Binds the layout dialog_privacy_consent under a ConstraintLayout root, resolving seven required
 * children into final public fields. Both inflate overloads build the hierarchy without attaching
 * it and hand the root to bind, which looks each id up under that root and either builds the
 * object from all seven or throws naming the first one missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class DialogPrivacyConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frmIllustration;

  @NonNull
  public final AppCompatImageView ivBottom;

  @NonNull
  public final AppCompatImageView ivTop;

  @NonNull
  public final MaterialTextView tvCustomizePrivacySettings;

  @NonNull
  public final MaterialTextView tvLabelManagePrivacy;

  @NonNull
  public final MaterialTextView tvLableDescription;

  @NonNull
  public final MaterialTextView tvSkip;

  /**
   * Takes views already found by bind; the constructor performs no checks and only stores
   * references.
   */
  private DialogPrivacyConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frmIllustration, @NonNull AppCompatImageView ivBottom,
      @NonNull AppCompatImageView ivTop, @NonNull MaterialTextView tvCustomizePrivacySettings,
      @NonNull MaterialTextView tvLabelManagePrivacy, @NonNull MaterialTextView tvLableDescription,
      @NonNull MaterialTextView tvSkip) {
    this.rootView = rootView;
    this.frmIllustration = frmIllustration;
    this.ivBottom = ivBottom;
    this.ivTop = ivTop;
    this.tvCustomizePrivacySettings = tvCustomizePrivacySettings;
    this.tvLabelManagePrivacy = tvLabelManagePrivacy;
    this.tvLableDescription = tvLableDescription;
    this.tvSkip = tvSkip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, for callers that place the view themselves
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyConsentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, because attaching inside inflate
    // would make it return the parent, and bind must receive this layout's ConstraintLayout root;
    // the addView below does the attaching afterwards.
    View root = inflater.inflate(R.layout.dialog_privacy_consent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyConsentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seven checks run in alphabetical order of id names, so with both ivTop and tvSkip absent
    // the exception names ivTop.
    missingId: {
      id = R.id.frmIllustration;
      FrameLayout frmIllustration = ViewBindings.findChildViewById(rootView, id);
      if (frmIllustration == null) {
        break missingId;
      }

      id = R.id.ivBottom;
      AppCompatImageView ivBottom = ViewBindings.findChildViewById(rootView, id);
      if (ivBottom == null) {
        break missingId;
      }

      id = R.id.ivTop;
      AppCompatImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.tvCustomizePrivacySettings;
      MaterialTextView tvCustomizePrivacySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizePrivacySettings == null) {
        break missingId;
      }

      id = R.id.tvLabelManagePrivacy;
      MaterialTextView tvLabelManagePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelManagePrivacy == null) {
        break missingId;
      }

      id = R.id.tvLableDescription;
      MaterialTextView tvLableDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvLableDescription == null) {
        break missingId;
      }

      id = R.id.tvSkip;
      MaterialTextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the ConstraintLayout cast fails
      // with ClassCastException if bind is given a root of another type.
      return new DialogPrivacyConsentBinding((ConstraintLayout) rootView, frmIllustration, ivBottom,
          ivTop, tvCustomizePrivacySettings, tvLabelManagePrivacy, tvLableDescription, tvSkip);
    }
    // Converts the stored int id into its resource name for the message; the exception type is
    // NullPointerException even though nothing was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
