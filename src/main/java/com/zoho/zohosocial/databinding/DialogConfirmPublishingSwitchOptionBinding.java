/*
 * Wraps the dialog_confirm_publishing_switch_option layout: a LinearLayout root with four
 * TextViews, switchDialogTitle, switchDialogMessage, switchDialogCancel and switchDialogProceed.
 * inflate creates the tree and delegates to bind. bind resolves the views by id in the order
 * cancel, message, proceed, title. It returns a binding when all four views exist and otherwise
 * throws a NullPointerException naming the first missing one.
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

public final class DialogConfirmPublishingSwitchOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Field names are camel case while the layout ids use underscores; for example, this field is
   * found by R.id.switch_dialog_cancel.
   */
  @NonNull
  public final TextView switchDialogCancel;

  @NonNull
  public final TextView switchDialogMessage;

  @NonNull
  public final TextView switchDialogProceed;

  @NonNull
  public final TextView switchDialogTitle;

  private DialogConfirmPublishingSwitchOptionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView switchDialogCancel, @NonNull TextView switchDialogMessage,
      @NonNull TextView switchDialogProceed, @NonNull TextView switchDialogTitle) {
    this.rootView = rootView;
    this.switchDialogCancel = switchDialogCancel;
    this.switchDialogMessage = switchDialogMessage;
    this.switchDialogProceed = switchDialogProceed;
    this.switchDialogTitle = switchDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root's layout_ attributes are not turned into LayoutParams until
   * the view is added to a container.
   */
  @NonNull
  public static DialogConfirmPublishingSwitchOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies LayoutParams during inflation, and attaching is done by addView. A
   * true attachToParent therefore needs a non-null parent.
   */
  @NonNull
  public static DialogConfirmPublishingSwitchOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_confirm_publishing_switch_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmPublishingSwitchOptionBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      // With both message and title missing, only switch_dialog_message is reported, because the
      // first null lookup breaks out of the block.
      id = R.id.switch_dialog_cancel;
      TextView switchDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogCancel == null) {
        break missingId;
      }

      id = R.id.switch_dialog_message;
      TextView switchDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogMessage == null) {
        break missingId;
      }

      id = R.id.switch_dialog_proceed;
      TextView switchDialogProceed = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogProceed == null) {
        break missingId;
      }

      id = R.id.switch_dialog_title;
      TextView switchDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (switchDialogTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout, even
      // with all four views found.
      return new DialogConfirmPublishingSwitchOptionBinding((LinearLayout) rootView,
          switchDialogCancel, switchDialogMessage, switchDialogProceed, switchDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
