/*
 * Binds the views of the fragment_survey_dialog layout, whose root is a ScrollView, to typed final
 * fields. The inflate methods inflate the layout and hand the root to bind. bind looks up the
 * required children in a fixed order and builds the object only when all are present; otherwise it
 * throws, naming the first missing id. Once built, the root is reachable both through getRoot and
 * through the scvRoot field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class FragmentSurveyDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeableImageView ivBanner;

  /**
   * Refers to the same object as rootView; bind takes it from the root rather than by lookup.
   */
  @NonNull
  public final ScrollView scvRoot;

  @NonNull
  public final MaterialTextView tvMainContent;

  @NonNull
  public final MaterialTextView tvSalutation;

  @NonNull
  public final AppCompatButton tvStartSurvey;

  /**
   * Private, so only bind creates instances, and only after every lookup returned a non-null view.
   */
  private FragmentSurveyDialogBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivBanner,
      @NonNull ScrollView scvRoot, @NonNull MaterialTextView tvMainContent,
      @NonNull MaterialTextView tvSalutation, @NonNull AppCompatButton tvStartSurvey) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivBanner = ivBanner;
    this.scvRoot = scvRoot;
    this.tvMainContent = tvMainContent;
    this.tvSalutation = tvSalutation;
    this.tvStartSurvey = tvStartSurvey;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the inflated root is neither attached nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSurveyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout root. Attaching, when
    // asked, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_survey_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSurveyDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.clRoot;
      // Only descendants of rootView are searched; a view with this id that is not a
      // ConstraintLayout fails with ClassCastException on assignment.
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivBanner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      // Taken by casting rather than by lookup because findChildViewById never matches the root
      // view itself. The cast comes before the last three lookups, so a root that is not a
      // ScrollView throws ClassCastException even if later views are also missing.
      ScrollView scvRoot = (ScrollView) rootView;

      id = R.id.tvMainContent;
      MaterialTextView tvMainContent = ViewBindings.findChildViewById(rootView, id);
      if (tvMainContent == null) {
        break missingId;
      }

      id = R.id.tvSalutation;
      MaterialTextView tvSalutation = ViewBindings.findChildViewById(rootView, id);
      if (tvSalutation == null) {
        break missingId;
      }

      id = R.id.tvStartSurvey;
      AppCompatButton tvStartSurvey = ViewBindings.findChildViewById(rootView, id);
      if (tvStartSurvey == null) {
        break missingId;
      }

      return new FragmentSurveyDialogBinding((ScrollView) rootView, clRoot, ivBanner, scvRoot,
          tvMainContent, tvSalutation, tvStartSurvey);
    }
    // Example: with only tvStartSurvey absent, id still holds R.id.tvStartSurvey, and the message
    // ends in its full resource name, in the form package:id/tvStartSurvey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
