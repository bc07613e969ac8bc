/*
 * Gives typed access to the dialog_dark_theme_settings layout, whose top element is a RadioGroup
 * holding three AppCompatRadioButton options. inflate builds the tree and hands it to bind, which
 * finds the three buttons by ID and throws if any is absent. rgDarkModeSelection and getRoot refer
 * to the same RadioGroup, so a listener or check made through either acts on one view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogDarkThemeSettingsBinding implements ViewBinding {
  @NonNull
  private final RadioGroup rootView;

  @NonNull
  public final AppCompatRadioButton rbOption1;

  @NonNull
  public final AppCompatRadioButton rbOption2;

  @NonNull
  public final AppCompatRadioButton rbOption3;

  @NonNull
  public final RadioGroup rgDarkModeSelection;

  private DialogDarkThemeSettingsBinding(@NonNull RadioGroup rootView,
      @NonNull AppCompatRadioButton rbOption1, @NonNull AppCompatRadioButton rbOption2,
      @NonNull AppCompatRadioButton rbOption3, @NonNull RadioGroup rgDarkModeSelection) {
    this.rootView = rootView;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rgDarkModeSelection = rgDarkModeSelection;
  }

  @Override
  @NonNull
  public RadioGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDarkThemeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDarkThemeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the return value the new root, which bind needs; parent
    // only contributes layout params here.
    View root = inflater.inflate(R.layout.dialog_dark_theme_settings, parent, false);
    if (attachToParent) {
      // Fails with NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDarkThemeSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which ID is named when several are missing: if rbOption2 and rbOption3
    // are both absent, only rbOption2 is reported.
    missingId: {
      id = R.id.rbOption1;
      AppCompatRadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rbOption2;
      AppCompatRadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rbOption3;
      AppCompatRadioButton rbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption3 == null) {
        break missingId;
      }

      // The root view itself is the dark mode selection group
      RadioGroup rgDarkModeSelection = (RadioGroup) rootView;

      // A root that is not a RadioGroup fails with ClassCastException at the cast above, after all
      // three buttons were found.
      return new DialogDarkThemeSettingsBinding((RadioGroup) rootView, rbOption1, rbOption2,
          rbOption3, rgDarkModeSelection);
    }
    // Only a failed button lookup gets here; the message carries the full resource name of that
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
