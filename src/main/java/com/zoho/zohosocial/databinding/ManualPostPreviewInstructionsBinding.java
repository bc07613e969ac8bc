/*
 * Binds thirteen child views of a preview instructions layout with a LinearLayout root to typed,
 * non-null fields. Both inflate overloads build the tree and pass its root to bind, which looks up
 * each id in the order imgImg1 through openNetwork. The first absent id ends the lookups and is
 * reported by name in a NullPointerException, so a returned binding has every field set. No public
 * field refers to the root; it is reached only through getRoot.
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

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

public final class ManualPostPreviewInstructionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgImg1;

  @NonNull
  public final ImageView imgImg2;

  @NonNull
  public final ImageView imgImg3;

  @NonNull
  public final ImageView imgImg4;

  @NonNull
  public final CustomCheckBox imgImg5;

  @NonNull
  public final TextView imgInstruction1;

  @NonNull
  public final TextView imgInstruction2;

  @NonNull
  public final TextView imgInstruction3;

  @NonNull
  public final TextView imgInstruction4;

  @NonNull
  public final TextView imgInstruction5;

  @NonNull
  public final ImageView ivOpenAction;

  @NonNull
  public final TextView openLabel;

  @NonNull
  public final LinearLayout openNetwork;

  private ManualPostPreviewInstructionsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgImg1, @NonNull ImageView imgImg2, @NonNull ImageView imgImg3,
      @NonNull ImageView imgImg4, @NonNull CustomCheckBox imgImg5, @NonNull TextView imgInstruction1,
      @NonNull TextView imgInstruction2, @NonNull TextView imgInstruction3,
      @NonNull TextView imgInstruction4, @NonNull TextView imgInstruction5,
      @NonNull ImageView ivOpenAction, @NonNull TextView openLabel,
      @NonNull LinearLayout openNetwork) {
    this.rootView = rootView;
    this.imgImg1 = imgImg1;
    this.imgImg2 = imgImg2;
    this.imgImg3 = imgImg3;
    this.imgImg4 = imgImg4;
    this.imgImg5 = imgImg5;
    this.imgInstruction1 = imgInstruction1;
    this.imgInstruction2 = imgInstruction2;
    this.imgInstruction3 = imgInstruction3;
    this.imgInstruction4 = imgInstruction4;
    this.imgInstruction5 = imgInstruction5;
    this.ivOpenAction = ivOpenAction;
    this.openLabel = openLabel;
    this.openNetwork = openNetwork;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManualPostPreviewInstructionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ManualPostPreviewInstructionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns this layout's root; with true it would return
    // parent and bind would wrap the wrong view.
    View root = inflater.inflate(R.layout.manual_post_preview_instructions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns only when all thirteen lookups succeed; a wrong root type fails with
   * ClassCastException at the final cast.
   */
  @NonNull
  public static ManualPostPreviewInstructionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup sets id before searching, so a break leaves the absent view's id for the error
    // message.
    missingId: {
      id = R.id.imgImg1;
      ImageView imgImg1 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg1 == null) {
        break missingId;
      }

      id = R.id.imgImg2;
      ImageView imgImg2 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg2 == null) {
        break missingId;
      }

      id = R.id.imgImg3;
      ImageView imgImg3 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg3 == null) {
        break missingId;
      }

      id = R.id.imgImg4;
      ImageView imgImg4 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg4 == null) {
        break missingId;
      }

      id = R.id.imgImg5;
      // The lookup's generic result is cast to CustomCheckBox at this assignment.
      CustomCheckBox imgImg5 = ViewBindings.findChildViewById(rootView, id);
      if (imgImg5 == null) {
        break missingId;
      }

      id = R.id.imgInstruction1;
      TextView imgInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction1 == null) {
        break missingId;
      }

      id = R.id.imgInstruction2;
      TextView imgInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction2 == null) {
        break missingId;
      }

      id = R.id.imgInstruction3;
      TextView imgInstruction3 = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction3 == null) {
        break missingId;
      }

      id = R.id.imgInstruction4;
      TextView imgInstruction4 = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction4 == null) {
        break missingId;
      }

      id = R.id.imgInstruction5;
      TextView imgInstruction5 = ViewBindings.findChildViewById(rootView, id);
      if (imgInstruction5 == null) {
        break missingId;
      }

      id = R.id.ivOpenAction;
      ImageView ivOpenAction = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenAction == null) {
        break missingId;
      }

      id = R.id.openLabel;
      TextView openLabel = ViewBindings.findChildViewById(rootView, id);
      if (openLabel == null) {
        break missingId;
      }

      id = R.id.openNetwork;
      LinearLayout openNetwork = ViewBindings.findChildViewById(rootView, id);
      if (openNetwork == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a missing child is reported
      // before a wrong root type.
      return new ManualPostPreviewInstructionsBinding((LinearLayout) rootView, imgImg1, imgImg2,
          imgImg3, imgImg4, imgImg5, imgInstruction1, imgInstruction2, imgInstruction3,
          imgInstruction4, imgInstruction5, ivOpenAction, openLabel, openNetwork);
    }
    // Turns the absent id back into its resource name; e.g. if imgImg3 and openLabel are both
    // absent, imgImg3 is named because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
