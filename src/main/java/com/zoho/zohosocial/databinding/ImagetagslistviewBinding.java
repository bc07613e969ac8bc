/*
 * Gives typed access to the imagetagslistview layout: a RelativeLayout root holding one TextView.
 * bind finds txtUser by id and reuses the root as userFrame; both inflate methods end in bind.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ImagetagslistviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView txtUser;

  @NonNull
  public final RelativeLayout userFrame;

  private ImagetagslistviewBinding(@NonNull RelativeLayout rootView, @NonNull TextView txtUser,
      @NonNull RelativeLayout userFrame) {
    this.rootView = rootView;
    this.txtUser = txtUser;
    this.userFrame = userFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagetagslistviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagetagslistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.imagetagslistview, parent, false);
    // Only reached with attachToParent true, where a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagetagslistviewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // txtUser is the only child searched for, so it is the only id this method can report as
      // missing.
      id = R.id.txtUser;
      TextView txtUser = ViewBindings.findChildViewById(rootView, id);
      if (txtUser == null) {
        break missingId;
      }

      // userFrame is the root itself, not a child, so it needs no lookup and is the same object as
      // rootView.
      RelativeLayout userFrame = (RelativeLayout) rootView;

      return new ImagetagslistviewBinding((RelativeLayout) rootView, txtUser, userFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
