/*
 * Gives typed access to the create-board layout's root LinearLayout and its eleven child views,
 * including the board name field, the secret switch and the save progress frame. inflate loads
 * create_board and hands the tree to bind, which resolves all eleven children by id and then calls
 * the private constructor. If any child is absent, bind throws a NullPointerException naming the
 * first missing id in its lookup order, so a partly filled binding is never returned.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

// Binds the "create board" layout: a toolbar back image and back frame, a save text view with a
// progress frame, header/secret text views, a secret switch, a board name EditText in a frame,
// and a board error text view.
public final class CreateBoardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView boardError;

  @NonNull
  public final FrameLayout boardFrame;

  @NonNull
  public final FrameLayout imgBack;

  @NonNull
  public final SwitchMaterial optIsSecret;

  @NonNull
  public final FrameLayout saveProgress;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final EditText txtBoard;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSecret;

  @NonNull
  public final TextView txtSecretDesc;

  @NonNull
  public final TextView txtsave;

  /**
   * Private, so bind is the only way to create an instance, and every value it receives has
   * already passed a null check.
   */
  private CreateBoardBinding(@NonNull LinearLayout rootView, @NonNull TextView boardError,
      @NonNull FrameLayout boardFrame, @NonNull FrameLayout imgBack,
      @NonNull SwitchMaterial optIsSecret, @NonNull FrameLayout saveProgress,
      @NonNull ImageView toolbarBackImage, @NonNull EditText txtBoard, @NonNull TextView txtHeader,
      @NonNull TextView txtSecret, @NonNull TextView txtSecretDesc, @NonNull TextView txtsave) {
    this.rootView = rootView;
    this.boardError = boardError;
    this.boardFrame = boardFrame;
    this.imgBack = imgBack;
    this.optIsSecret = optIsSecret;
    this.saveProgress = saveProgress;
    this.toolbarBackImage = toolbarBackImage;
    this.txtBoard = txtBoard;
    this.txtHeader = txtHeader;
    this.txtSecret = txtSecret;
    this.txtSecretDesc = txtSecretDesc;
    this.txtsave = txtsave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only sizes the root's layout params; the view is added to parent below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.create_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateBoardBinding bind(@NonNull View rootView) {
    // On the first missing child view, id holds its resource id for the error message.
    int id;
    // Lookups follow field order. For example, if every view through optIsSecret is present but
    // saveProgress is missing, id is R.id.saveProgress at the break, and toolbarBackImage through
    // txtsave are never looked up.
    missingId: {
      id = R.id.boardError;
      TextView boardError = ViewBindings.findChildViewById(rootView, id);
      if (boardError == null) {
        break missingId;
      }

      id = R.id.boardFrame;
      FrameLayout boardFrame = ViewBindings.findChildViewById(rootView, id);
      if (boardFrame == null) {
        break missingId;
      }

      id = R.id.imgBack;
      FrameLayout imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.optIsSecret;
      // findChildViewById's result type is inferred from this variable, so a view with this id
      // that is not a SwitchMaterial raises ClassCastException here rather than the missing-view
      // error.
      SwitchMaterial optIsSecret = ViewBindings.findChildViewById(rootView, id);
      if (optIsSecret == null) {
        break missingId;
      }

      id = R.id.saveProgress;
      FrameLayout saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.txtBoard;
      EditText txtBoard = ViewBindings.findChildViewById(rootView, id);
      if (txtBoard == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtSecret;
      TextView txtSecret = ViewBindings.findChildViewById(rootView, id);
      if (txtSecret == null) {
        break missingId;
      }

      id = R.id.txtSecretDesc;
      TextView txtSecretDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtSecretDesc == null) {
        break missingId;
      }

      id = R.id.txtsave;
      TextView txtsave = ViewBindings.findChildViewById(rootView, id);
      if (txtsave == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException once all children were found.
      return new CreateBoardBinding((LinearLayout) rootView, boardError, boardFrame, imgBack,
          optIsSecret, saveProgress, toolbarBackImage, txtBoard, txtHeader, txtSecret, txtSecretDesc,
          txtsave);
    }
    // getResourceName converts the failing int id into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
