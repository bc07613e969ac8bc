/*
 * Binds the user_search_popup layout. inflate builds the view tree from that resource. bind then
 * looks up twenty child views by id and passes them, with the ConstraintLayout root, to the
 * private constructor. Every field is final and set once, so an instance only describes the tree
 * it was bound to, and a new tree needs a new bind call. Binding fails at once with an exception
 * naming the first absent view, so no field is ever left null.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Holds one reference per bound view plus the root. It keeps no other state and performs no view
 * logic.
 */
public final class UserSearchPopupBinding implements ViewBinding {
  /**
   * The outer view of the tree and the value getRoot returns. It is the same object that was
   * passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAdd;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final AppCompatEditText etIGUserSearch;

  @NonNull
  public final AppCompatEditText etSearchUserProfile;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llIGUserDisplay;

  @NonNull
  public final LinearLayout llIGUserSearch;

  @NonNull
  public final LinearLayout llIGUserSearchContainer;

  @NonNull
  public final LinearLayout llUserSearch;

  @NonNull
  public final RecyclerView rcvChannels;

  @NonNull
  public final RecyclerView rcvUsers;

  @NonNull
  public final RelativeLayout rlIGSearch;

  @NonNull
  public final RelativeLayout rlIGUserSearchEdit;

  @NonNull
  public final RelativeLayout rlNoUsers;

  @NonNull
  public final RelativeLayout rlSearch;

  /**
   * Typed as LinearLayout, so the view under this id must be one. A view of another type makes its
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final LinearLayout rlShimmers;

  @NonNull
  public final AppCompatTextView tvErrorMessage;

  @NonNull
  public final AppCompatTextView tvIGInfo;

  @NonNull
  public final AppCompatTextView tvIGUserName;

  @NonNull
  public final AppCompatTextView tvLableTag;

  /**
   * Private, so instances come only from bind, which reaches this call only after every lookup
   * returned a non-null view. The constructor just stores the references.
   */
  private UserSearchPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAdd, @NonNull FrameLayout closeFrame,
      @NonNull AppCompatEditText etIGUserSearch, @NonNull AppCompatEditText etSearchUserProfile,
      @NonNull AppCompatImageView ivSearch, @NonNull LinearLayout llIGUserDisplay,
      @NonNull LinearLayout llIGUserSearch, @NonNull LinearLayout llIGUserSearchContainer,
      @NonNull LinearLayout llUserSearch, @NonNull RecyclerView rcvChannels,
      @NonNull RecyclerView rcvUsers, @NonNull RelativeLayout rlIGSearch,
      @NonNull RelativeLayout rlIGUserSearchEdit, @NonNull RelativeLayout rlNoUsers,
      @NonNull RelativeLayout rlSearch, @NonNull LinearLayout rlShimmers,
      @NonNull AppCompatTextView tvErrorMessage, @NonNull AppCompatTextView tvIGInfo,
      @NonNull AppCompatTextView tvIGUserName, @NonNull AppCompatTextView tvLableTag) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.closeFrame = closeFrame;
    this.etIGUserSearch = etIGUserSearch;
    this.etSearchUserProfile = etSearchUserProfile;
    this.ivSearch = ivSearch;
    this.llIGUserDisplay = llIGUserDisplay;
    this.llIGUserSearch = llIGUserSearch;
    this.llIGUserSearchContainer = llIGUserSearchContainer;
    this.llUserSearch = llUserSearch;
    this.rcvChannels = rcvChannels;
    this.rcvUsers = rcvUsers;
    this.rlIGSearch = rlIGSearch;
    this.rlIGUserSearchEdit = rlIGUserSearchEdit;
    this.rlNoUsers = rlNoUsers;
    this.rlSearch = rlSearch;
    this.rlShimmers = rlShimmers;
    this.tvErrorMessage = tvErrorMessage;
    this.tvIGInfo = tvIGInfo;
    this.tvIGUserName = tvIGUserName;
    this.tvLableTag = tvLableTag;
  }

  /**
   * The view a caller attaches or displays. Child fields are reachable from it only because bind
   * found them beneath this same object.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must add it somewhere itself.
   */
  @NonNull
  public static UserSearchPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only so the root's layout params match that container.
   * attachToRoot is always false, and attaching is done separately by addView. When attachToParent
   * is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static UserSearchPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_search_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding the fresh tree here means a layout missing any required id fails at inflation time
    // rather than later at first use.
    return bind(root);
  }

  /**
   * Checks the twenty ids in declaration order, from btnAdd to tvLableTag, and stops at the first
   * one findChildViewById cannot resolve under rootView. For example, if btnAdd exists but
   * closeFrame does not, id holds R.id.closeFrame at the break, the exception names closeFrame,
   * and the eighteen views after it are never searched.
   */
  @NonNull
  public static UserSearchPopupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id of the
      // view that just failed.
      id = R.id.btnAdd;
      AppCompatTextView btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.etIGUserSearch;
      AppCompatEditText etIGUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (etIGUserSearch == null) {
        break missingId;
      }

      id = R.id.etSearchUserProfile;
      AppCompatEditText etSearchUserProfile = ViewBindings.findChildViewById(rootView, id);
      if (etSearchUserProfile == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llIGUserDisplay;
      LinearLayout llIGUserDisplay = ViewBindings.findChildViewById(rootView, id);
      if (llIGUserDisplay == null) {
        break missingId;
      }

      id = R.id.llIGUserSearch;
      LinearLayout llIGUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (llIGUserSearch == null) {
        break missingId;
      }

      id = R.id.llIGUserSearchContainer;
      LinearLayout llIGUserSearchContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIGUserSearchContainer == null) {
        break missingId;
      }

      id = R.id.llUserSearch;
      LinearLayout llUserSearch = ViewBindings.findChildViewById(rootView, id);
      if (llUserSearch == null) {
        break missingId;
      }

      id = R.id.rcvChannels;
      RecyclerView rcvChannels = ViewBindings.findChildViewById(rootView, id);
      if (rcvChannels == null) {
        break missingId;
      }

      id = R.id.rcvUsers;
      RecyclerView rcvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rcvUsers == null) {
        break missingId;
      }

      id = R.id.rlIGSearch;
      RelativeLayout rlIGSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlIGSearch == null) {
        break missingId;
      }

      id = R.id.rlIGUserSearchEdit;
      RelativeLayout rlIGUserSearchEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlIGUserSearchEdit == null) {
        break missingId;
      }

      id = R.id.rlNoUsers;
      RelativeLayout rlNoUsers = ViewBindings.findChildViewById(rootView, id);
      if (rlNoUsers == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rlShimmers;
      LinearLayout rlShimmers = ViewBindings.findChildViewById(rootView, id);
      if (rlShimmers == null) {
        break missingId;
      }

      id = R.id.tvErrorMessage;
      AppCompatTextView tvErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      id = R.id.tvIGInfo;
      AppCompatTextView tvIGInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvIGInfo == null) {
        break missingId;
      }

      id = R.id.tvIGUserName;
      AppCompatTextView tvIGUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvIGUserName == null) {
        break missingId;
      }

      id = R.id.tvLableTag;
      AppCompatTextView tvLableTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLableTag == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded. The root cast runs last, so a root that is
      // not a ConstraintLayout throws ClassCastException only after every child was found.
      return new UserSearchPopupBinding((ConstraintLayout) rootView, btnAdd, closeFrame,
          etIGUserSearch, etSearchUserProfile, ivSearch, llIGUserDisplay, llIGUserSearch,
          llIGUserSearchContainer, llUserSearch, rcvChannels, rcvUsers, rlIGSearch,
          rlIGUserSearchEdit, rlNoUsers, rlSearch, rlShimmers, tvErrorMessage, tvIGInfo,
          tvIGUserName, tvLableTag);
    }
    // getResourceName turns the int id into its full resource name, of the form package:id/entry,
    // so the message is readable. Callers that handle binding failures must expect
    // NullPointerException for a missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
