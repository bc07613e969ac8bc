/*
 * Gives typed access to the dialog_edit_warning layout: a LinearLayout root and four TextViews for
 * title, message, cancel and proceed. inflate creates the tree and passes it to bind, which
 * resolves each TextView by ID in the order cancel, message, proceed, title. If any is absent,
 * bind throws naming it; otherwise it returns a binding whose fields are all non-null and final.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class DialogEditWarningBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView editWarningCancel;

  @NonNull
  public final TextView editWarningMessage;

  @NonNull
  public final TextView editWarningProceed;

  @NonNull
  public final TextView editWarningTitle;

  private DialogEditWarningBinding(@NonNull LinearLayout rootView,
      @NonNull TextView editWarningCancel, @NonNull TextView editWarningMessage,
      @NonNull TextView editWarningProceed, @NonNull TextView editWarningTitle) {
    this.rootView = rootView;
    this.editWarningCancel = editWarningCancel;
    this.editWarningMessage = editWarningMessage;
    this.editWarningProceed = editWarningProceed;
    this.editWarningTitle = editWarningTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root as the return value; parent, if non-null, still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.dialog_edit_warning, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditWarningBinding bind(@NonNull View rootView) {
    int id;
    // Cancel is checked first and title last, so if cancel and title are both absent only cancel
    // is named in the error.
    missingId: {
      id = R.id.edit_warning_cancel;
      TextView editWarningCancel = ViewBindings.findChildViewById(rootView, id);
      if (editWarningCancel == null) {
        break missingId;
      }

      id = R.id.edit_warning_message;
      TextView editWarningMessage = ViewBindings.findChildViewById(rootView, id);
      if (editWarningMessage == null) {
        break missingId;
      }

      id = R.id.edit_warning_proceed;
      TextView editWarningProceed = ViewBindings.findChildViewById(rootView, id);
      if (editWarningProceed == null) {
        break missingId;
      }

      id = R.id.edit_warning_title;
      TextView editWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (editWarningTitle == null) {
        break missingId;
      }

      return new DialogEditWarningBinding((LinearLayout) rootView, editWarningCancel,
          editWarningMessage, editWarningProceed, editWarningTitle);
    }
    // The break path: id holds the first missing ID, shown by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
