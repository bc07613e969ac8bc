/*
 * Wraps pinterest_board_item, a RelativeLayout root that also serves as boardFrame, with required
 * children imgTick and txtBoardName. inflate builds the view and calls bind, which returns the
 * binding only when both children are found and otherwise throws naming the first one missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class PinterestBoardItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast.
   */
  @NonNull
  public final RelativeLayout boardFrame;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final TextView txtBoardName;

  private PinterestBoardItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout boardFrame, @NonNull ImageView imgTick,
      @NonNull TextView txtBoardName) {
    this.rootView = rootView;
    this.boardFrame = boardFrame;
    this.imgTick = imgTick;
    this.txtBoardName = txtBoardName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PinterestBoardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PinterestBoardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the next line so that bind always receives the layout root; a true
    // attachToParent with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.pinterest_board_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PinterestBoardItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so the error can name the missing view.
    int id;
    missingId: {
      // The root is aliased, not searched for, so this line cannot raise the missing-view error. A
      // root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout boardFrame = (RelativeLayout) rootView;

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      // For example, if imgTick exists but txtBoardName does not, id now holds R.id.txtBoardName
      // and the thrown message names that id.
      id = R.id.txtBoardName;
      TextView txtBoardName = ViewBindings.findChildViewById(rootView, id);
      if (txtBoardName == null) {
        break missingId;
      }

      return new PinterestBoardItemBinding((RelativeLayout) rootView, boardFrame, imgTick,
          txtBoardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
