/*
 * Gives typed access to the dialog_image_continue_editing layout: a LinearLayout root with
 * TextViews continueEditing, discard, headerText and message. inflate creates the tree and passes
 * it to bind, which finds each TextView by ID in that order and builds the binding only if all
 * four exist. On the first absent ID bind throws instead, so a returned binding never holds null
 * views.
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

public final class DialogImageContinueEditingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView continueEditing;

  @NonNull
  public final TextView discard;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView message;

  private DialogImageContinueEditingBinding(@NonNull LinearLayout rootView,
      @NonNull TextView continueEditing, @NonNull TextView discard, @NonNull TextView headerText,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.continueEditing = continueEditing;
    this.discard = discard;
    this.headerText = headerText;
    this.message = message;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogImageContinueEditingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogImageContinueEditingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the new root as the result, and adding it to parent is done below only on
    // request.
    View root = inflater.inflate(R.layout.dialog_image_continue_editing, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogImageContinueEditingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go continueEditing, discard, headerText, message; with discard and message both
    // absent, the break happens at discard and only it is reported.
    missingId: {
      id = R.id.continueEditing;
      TextView continueEditing = ViewBindings.findChildViewById(rootView, id);
      if (continueEditing == null) {
        break missingId;
      }

      id = R.id.discard;
      TextView discard = ViewBindings.findChildViewById(rootView, id);
      if (discard == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      return new DialogImageContinueEditingBinding((LinearLayout) rootView, continueEditing,
          discard, headerText, message);
    }
    // Reached only by break, with id holding the first ID not found; its resource name makes the
    // exception readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
