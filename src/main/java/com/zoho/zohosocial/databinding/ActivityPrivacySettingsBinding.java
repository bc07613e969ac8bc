/*
 * Binds the views of the activity_privacy_settings layout to typed, final fields, with a
 * LinearLayout as the root. Either inflate overload inflates that layout and passes its root to
 * bind, and bind can also be called directly on a view already inflated from it. bind looks up
 * twenty-one child ids in a fixed order and builds an instance through the private constructor
 * only when all were found. The first id that is not found is named in a NullPointerException. No
 * public field holds the root itself, so each one is a descendant found by id.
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

public final class ActivityPrivacySettingsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout because bind casts the root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView crashReportsDescription;

  @NonNull
  public final RelativeLayout crashReportsFrame;

  @NonNull
  public final TextView crashReportsHeader;

  /**
   * One of four CustomCheckBox fields; bind only checks that a view exists at each id, and the
   * type comes from the generic return of findChildViewById, so a view of another class fails with
   * ClassCastException where bind assigns it.
   */
  @NonNull
  public final CustomCheckBox crashReportsToggle;

  @NonNull
  public final RelativeLayout privacyPolicyFrame;

  @NonNull
  public final TextView privacyPolicyLabel;

  @NonNull
  public final TextView sendDiagnosticDescription;

  @NonNull
  public final RelativeLayout sendDiagnosticFrame;

  @NonNull
  public final TextView sendDiagnosticHeader;

  @NonNull
  public final CustomCheckBox sendDiagnosticToggle;

  @NonNull
  public final TextView sendWithEmail;

  @NonNull
  public final TextView sendWithEmailDescription;

  @NonNull
  public final RelativeLayout sendWithEmailFrame;

  @NonNull
  public final CustomCheckBox sendWithEmailToggle;

  @NonNull
  public final RelativeLayout termsOfServiceFrame;

  @NonNull
  public final TextView termsOfServiceLabel;

  @NonNull
  public final TextView textCopyLabel;

  @NonNull
  public final CustomCheckBox textCopySwitch;

  @NonNull
  public final RelativeLayout titleheader;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private so that instances come only from bind, after each argument has passed a null check.
   */
  private ActivityPrivacySettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout backFrame, @NonNull TextView crashReportsDescription,
      @NonNull RelativeLayout crashReportsFrame, @NonNull TextView crashReportsHeader,
      @NonNull CustomCheckBox crashReportsToggle, @NonNull RelativeLayout privacyPolicyFrame,
      @NonNull TextView privacyPolicyLabel, @NonNull TextView sendDiagnosticDescription,
      @NonNull RelativeLayout sendDiagnosticFrame, @NonNull TextView sendDiagnosticHeader,
      @NonNull CustomCheckBox sendDiagnosticToggle, @NonNull TextView sendWithEmail,
      @NonNull TextView sendWithEmailDescription, @NonNull RelativeLayout sendWithEmailFrame,
      @NonNull CustomCheckBox sendWithEmailToggle, @NonNull RelativeLayout termsOfServiceFrame,
      @NonNull TextView termsOfServiceLabel, @NonNull TextView textCopyLabel,
      @NonNull CustomCheckBox textCopySwitch, @NonNull RelativeLayout titleheader,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.backFrame = backFrame;
    this.crashReportsDescription = crashReportsDescription;
    this.crashReportsFrame = crashReportsFrame;
    this.crashReportsHeader = crashReportsHeader;
    this.crashReportsToggle = crashReportsToggle;
    this.privacyPolicyFrame = privacyPolicyFrame;
    this.privacyPolicyLabel = privacyPolicyLabel;
    this.sendDiagnosticDescription = sendDiagnosticDescription;
    this.sendDiagnosticFrame = sendDiagnosticFrame;
    this.sendDiagnosticHeader = sendDiagnosticHeader;
    this.sendDiagnosticToggle = sendDiagnosticToggle;
    this.sendWithEmail = sendWithEmail;
    this.sendWithEmailDescription = sendWithEmailDescription;
    this.sendWithEmailFrame = sendWithEmailFrame;
    this.sendWithEmailToggle = sendWithEmailToggle;
    this.termsOfServiceFrame = termsOfServiceFrame;
    this.termsOfServiceLabel = termsOfServiceLabel;
    this.textCopyLabel = textCopyLabel;
    this.textCopySwitch = textCopySwitch;
    this.titleheader = titleheader;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is left detached and gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true; a non-null parent still supplies layout
    // parameters, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_privacy_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Label of the block that each failed lookup leaves by break; the block never runs off its end
    // because it finishes with a return.
    missingId: {
      // Setting id before the lookup keeps the last attempted id in place for the error path;
      // lookups run in the listed order, so with several ids absent only the first, counting from
      // backFrame, is reported.
      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.crashReportsDescription;
      TextView crashReportsDescription = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsDescription == null) {
        break missingId;
      }

      id = R.id.crashReportsFrame;
      RelativeLayout crashReportsFrame = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsFrame == null) {
        break missingId;
      }

      id = R.id.crashReportsHeader;
      TextView crashReportsHeader = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsHeader == null) {
        break missingId;
      }

      id = R.id.crashReportsToggle;
      CustomCheckBox crashReportsToggle = ViewBindings.findChildViewById(rootView, id);
      if (crashReportsToggle == null) {
        break missingId;
      }

      id = R.id.privacyPolicyFrame;
      RelativeLayout privacyPolicyFrame = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyFrame == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLabel;
      TextView privacyPolicyLabel = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLabel == null) {
        break missingId;
      }

      id = R.id.sendDiagnosticDescription;
      TextView sendDiagnosticDescription = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnosticDescription == null) {
        break missingId;
      }

      id = R.id.sendDiagnosticFrame;
      RelativeLayout sendDiagnosticFrame = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnosticFrame == null) {
        break missingId;
      }

      id = R.id.sendDiagnosticHeader;
      TextView sendDiagnosticHeader = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnosticHeader == null) {
        break missingId;
      }

      id = R.id.sendDiagnosticToggle;
      CustomCheckBox sendDiagnosticToggle = ViewBindings.findChildViewById(rootView, id);
      if (sendDiagnosticToggle == null) {
        break missingId;
      }

      id = R.id.sendWithEmail;
      TextView sendWithEmail = ViewBindings.findChildViewById(rootView, id);
      if (sendWithEmail == null) {
        break missingId;
      }

      id = R.id.sendWithEmailDescription;
      TextView sendWithEmailDescription = ViewBindings.findChildViewById(rootView, id);
      if (sendWithEmailDescription == null) {
        break missingId;
      }

      id = R.id.sendWithEmailFrame;
      RelativeLayout sendWithEmailFrame = ViewBindings.findChildViewById(rootView, id);
      if (sendWithEmailFrame == null) {
        break missingId;
      }

      id = R.id.sendWithEmailToggle;
      CustomCheckBox sendWithEmailToggle = ViewBindings.findChildViewById(rootView, id);
      if (sendWithEmailToggle == null) {
        break missingId;
      }

      id = R.id.termsOfServiceFrame;
      RelativeLayout termsOfServiceFrame = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceFrame == null) {
        break missingId;
      }

      id = R.id.termsOfServiceLabel;
      TextView termsOfServiceLabel = ViewBindings.findChildViewById(rootView, id);
      if (termsOfServiceLabel == null) {
        break missingId;
      }

      id = R.id.textCopyLabel;
      TextView textCopyLabel = ViewBindings.findChildViewById(rootView, id);
      if (textCopyLabel == null) {
        break missingId;
      }

      // Checked after textCopyLabel and before titleheader; reordering these blocks would change
      // which id is named when more than one is missing.
      id = R.id.textCopySwitch;
      CustomCheckBox textCopySwitch = ViewBindings.findChildViewById(rootView, id);
      if (textCopySwitch == null) {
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

      // The cast needs the root to be a LinearLayout or a subclass; any other root type throws
      // ClassCastException here, after all twenty-one lookups have already passed.
      return new ActivityPrivacySettingsBinding((LinearLayout) rootView, backFrame,
          crashReportsDescription, crashReportsFrame, crashReportsHeader, crashReportsToggle,
          privacyPolicyFrame, privacyPolicyLabel, sendDiagnosticDescription, sendDiagnosticFrame,
          sendDiagnosticHeader, sendDiagnosticToggle, sendWithEmail, sendWithEmailDescription,
          sendWithEmailFrame, sendWithEmailToggle, termsOfServiceFrame, termsOfServiceLabel,
          textCopyLabel, textCopySwitch, titleheader, toolbarTitle);
    }
    // Reached only by a break, so id names a view that findChildViewById did not find; for
    // example, if toolbarTitle is the only one missing, every earlier lookup succeeds and id ends
    // as R.id.toolbarTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the full package:type/entry name, which concat appends to the fixed
    // prefix to form the exception message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
