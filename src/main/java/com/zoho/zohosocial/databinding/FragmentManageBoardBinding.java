/*
 * Binds the tree inflated from R.layout.fragment_manage_board, whose root must be a LinearLayout,
 * to six typed final view fields. inflate builds the tree and calls bind; bind looks up each id in
 * a fixed order, then either builds the binding through the private constructor or throws naming
 * the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentManageBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgDeleteBoard;

  @NonNull
  public final ImageView imgSwitchBoard;

  @NonNull
  public final FrameLayout optDeleteFrame;

  @NonNull
  public final FrameLayout optSwichFrame;

  @NonNull
  public final TextView txtDeleteBoard;

  @NonNull
  public final TextView txtSwitchBoard;

  private FragmentManageBoardBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgDeleteBoard, @NonNull ImageView imgSwitchBoard,
      @NonNull FrameLayout optDeleteFrame, @NonNull FrameLayout optSwichFrame,
      @NonNull TextView txtDeleteBoard, @NonNull TextView txtSwitchBoard) {
    this.rootView = rootView;
    this.imgDeleteBoard = imgDeleteBoard;
    this.imgSwitchBoard = imgSwitchBoard;
    this.optDeleteFrame = optDeleteFrame;
    this.optSwichFrame = optSwichFrame;
    this.txtDeleteBoard = txtDeleteBoard;
    this.txtSwitchBoard = txtSwitchBoard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentManageBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentManageBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout params for the root; attachToRoot false keeps the
    // returned view as the layout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_manage_board, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentManageBoardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block, leaving its id for the error below.
    int id;
    // The success path returns from inside this block, so falling out of it always means a lookup
    // came back null.
    missingId: {
      id = R.id.imgDeleteBoard;
      ImageView imgDeleteBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgDeleteBoard == null) {
        break missingId;
      }

      id = R.id.imgSwitchBoard;
      ImageView imgSwitchBoard = ViewBindings.findChildViewById(rootView, id);
      if (imgSwitchBoard == null) {
        break missingId;
      }

      id = R.id.optDeleteFrame;
      FrameLayout optDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (optDeleteFrame == null) {
        break missingId;
      }

      id = R.id.optSwichFrame;
      FrameLayout optSwichFrame = ViewBindings.findChildViewById(rootView, id);
      if (optSwichFrame == null) {
        break missingId;
      }

      id = R.id.txtDeleteBoard;
      TextView txtDeleteBoard = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteBoard == null) {
        break missingId;
      }

      id = R.id.txtSwitchBoard;
      TextView txtSwitchBoard = ViewBindings.findChildViewById(rootView, id);
      if (txtSwitchBoard == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a LinearLayout throws
      // ClassCastException only after all six lookups have succeeded.
      return new FragmentManageBoardBinding((LinearLayout) rootView, imgDeleteBoard, imgSwitchBoard,
          optDeleteFrame, optSwichFrame, txtDeleteBoard, txtSwitchBoard);
    }
    // Converts id to a name such as package:id/txtSwitchBoard, so the message identifies which
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
