/*
 * Holds typed references to the views of the dialog_compose_progress layout, whose root is a
 * ConstraintLayout. The inflate overloads build the tree and pass it to bind. bind takes the root
 * itself as clRoot and looks up five descendant views by id. It returns a fully set binding or
 * throws a NullPointerException naming the first missing view.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;

public final class DialogComposeProgressBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, since bind assigns the root to it without a lookup.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LottieAnimationView lavProgress;

  @NonNull
  public final RecyclerView postResponseRecyclerView;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final MaterialTextView tvClose;

  @NonNull
  public final TextView tvStaus;

  private DialogComposeProgressBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LottieAnimationView lavProgress,
      @NonNull RecyclerView postResponseRecyclerView, @NonNull RelativeLayout rlContent,
      @NonNull MaterialTextView tvClose, @NonNull TextView tvStaus) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.lavProgress = lavProgress;
    this.postResponseRecyclerView = postResponseRecyclerView;
    this.rlContent = rlContent;
    this.tvClose = tvClose;
    this.tvStaus = tvStaus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComposeProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false keeps the returned view equal to the layout root, which bind
   * must cast. A true attachToParent needs a non-null parent, or addView throws.
   */
  @NonNull
  public static DialogComposeProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_compose_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComposeProgressBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its resource id left in id for the error below.
    int id;
    missingId: {
      // No lookup is done for clRoot; the root is cast directly, so a root of any other type
      // throws ClassCastException before any child is checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.lavProgress;
      LottieAnimationView lavProgress = ViewBindings.findChildViewById(rootView, id);
      if (lavProgress == null) {
        break missingId;
      }

      id = R.id.postResponseRecyclerView;
      RecyclerView postResponseRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (postResponseRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlContent;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tvClose;
      MaterialTextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // tvStaus is the last lookup, so its id can be reported only when the four views before it
      // were found.
      id = R.id.tvStaus;
      TextView tvStaus = ViewBindings.findChildViewById(rootView, id);
      if (tvStaus == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field; it is the same object already held
      // as clRoot.
      return new DialogComposeProgressBinding((ConstraintLayout) rootView, clRoot, lavProgress,
          postResponseRecyclerView, rlContent, tvClose, tvStaus);
    }
    // Builds the message from the entry name of id; for example, a missing tvClose is reported by
    // its full package:id/tvClose name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
