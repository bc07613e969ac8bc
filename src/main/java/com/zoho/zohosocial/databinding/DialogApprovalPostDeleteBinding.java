/*
 * Binds the dialog_approval_post_delete layout, a LinearLayout root with four text views, to final
 * fields. Both inflate overloads end in bind, which can also be given a root inflated elsewhere.
 * bind finds each child by id in order and either builds the binding or throws a
 * NullPointerException that names the first id it could not find.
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

public final class DialogApprovalPostDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drafttitle;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView no;

  @NonNull
  public final TextView yes;

  private DialogApprovalPostDeleteBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drafttitle, @NonNull TextView message, @NonNull TextView no,
      @NonNull TextView yes) {
    this.rootView = rootView;
    this.drafttitle = drafttitle;
    this.message = message;
    this.no = no;
    this.yes = yes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogApprovalPostDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches the root. When attachToParent is true, the root is added with
   * addView, which fails on a null parent.
   */
  @NonNull
  public static DialogApprovalPostDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_approval_post_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogApprovalPostDeleteBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error below.
    int id;
    // R.id.message, R.id.no and R.id.yes are the same id constants that DialogApplyFilterBinding
    // uses. Each search stays inside its own root, so the two layouts do not interfere with each
    // other. If drafttitle is missing, the break happens at once with id equal to R.id.drafttitle.
    missingId: {
      id = R.id.drafttitle;
      TextView drafttitle = ViewBindings.findChildViewById(rootView, id);
      if (drafttitle == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.no;
      TextView no = ViewBindings.findChildViewById(rootView, id);
      if (no == null) {
        break missingId;
      }

      id = R.id.yes;
      TextView yes = ViewBindings.findChildViewById(rootView, id);
      if (yes == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a LinearLayout, or this cast
      // throws ClassCastException.
      return new DialogApprovalPostDeleteBinding((LinearLayout) rootView, drafttitle, message, no,
          yes);
    }
    // The failed id becomes a readable resource name, so a missing yes view gives a message that
    // ends in id/yes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
