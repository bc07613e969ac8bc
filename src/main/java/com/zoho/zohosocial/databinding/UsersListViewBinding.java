/*
 * Binds the users_list_view layout, whose LinearLayout root holds one RecyclerView, usersVw.
 * inflate always routes through bind, and bind fails with an exception naming usersVw if it is
 * absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class UsersListViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView usersVw;

  private UsersListViewBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView usersVw) {
    this.rootView = rootView;
    this.usersVw = usersVw;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UsersListViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, and parent only shapes the layout params. addView attaches the tree
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static UsersListViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.users_list_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UsersListViewBinding bind(@NonNull View rootView) {
    // Assigned before the lookup so the throw below can name the id. With only one view checked, a
    // failure here always names usersVw.
    int id;
    missingId: {
      id = R.id.usersVw;
      RecyclerView usersVw = ViewBindings.findChildViewById(rootView, id);
      if (usersVw == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after usersVw was found.
      return new UsersListViewBinding((LinearLayout) rootView, usersVw);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
