/*
 * Binds the suggested user tag item layout to an immutable holder for its root LinearLayout and
 * one TextView. The inflate overloads create the tree and pass it to bind. bind reuses the root
 * for tagFrame and looks up only the text view. If that view is absent it throws
 * NullPointerException naming its id.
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

public final class SuggestedUserTagItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled by casting the root in bind, so it is the same LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout tagFrame;

  @NonNull
  public final TextView txtTagName;

  private SuggestedUserTagItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tagFrame, @NonNull TextView txtTagName) {
    this.rootView = rootView;
    this.tagFrame = tagFrame;
    this.txtTagName = txtTagName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestedUserTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestedUserTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the root by hand when attachToParent is true. That path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.suggested_user_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestedUserTagItemBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a LinearLayout fails with
    // ClassCastException before txtTagName is searched.
    LinearLayout tagFrame = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.txtTagName;
      TextView txtTagName = ViewBindings.findChildViewById(rootView, id);
      if (txtTagName == null) {
        break missingId;
      }

      return new SuggestedUserTagItemBinding((LinearLayout) rootView, tagFrame, txtTagName);
    }
    // Reached only when txtTagName was not found. The message gives its package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
