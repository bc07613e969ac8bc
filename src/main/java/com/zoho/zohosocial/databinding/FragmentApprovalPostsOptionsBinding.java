/*
 * Gives typed access to the views of the fragment_approval_posts_options layout, whose root is a
 * LinearLayout. The inflate overloads create that tree and pass its root to bind. bind finds 15
 * child views by ID in a fixed order and passes them with the root to the private constructor.
 * Every field is final and non-null after a successful bind; a missing view aborts binding with an
 * exception naming its ID.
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

/**
 * A view binding class for the 'fragment_approval_posts_options' layout file.
 */
public final class FragmentApprovalPostsOptionsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind's cast requires the layout root to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public view fields can be null: bind throws before construction if any of them is
   * missing, so callers can use them without checks.
   */
  @NonNull
  public final TextView approvalDelete;

  @NonNull
  public final FrameLayout approvalDeleteFrame;

  @NonNull
  public final TextView approvalEdit;

  @NonNull
  public final FrameLayout approvalEditFrame;

  @NonNull
  public final TextView approvalEditNew;

  @NonNull
  public final FrameLayout approvalEditNewFrame;

  @NonNull
  public final TextView approvalMove;

  @NonNull
  public final FrameLayout approvalMoveFrame;

  @NonNull
  public final TextView approvalPostNow;

  @NonNull
  public final FrameLayout approvalPostNowFrame;

  @NonNull
  public final ImageView deleteIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final ImageView editNewIcon;

  @NonNull
  public final ImageView moveIcon;

  @NonNull
  public final ImageView postNowIcon;

  /**
   * Private; only bind calls it, after all lookups have succeeded, and it stores the references
   * without further checks.
   */
  private FragmentApprovalPostsOptionsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView approvalDelete, @NonNull FrameLayout approvalDeleteFrame,
      @NonNull TextView approvalEdit, @NonNull FrameLayout approvalEditFrame,
      @NonNull TextView approvalEditNew, @NonNull FrameLayout approvalEditNewFrame,
      @NonNull TextView approvalMove, @NonNull FrameLayout approvalMoveFrame,
      @NonNull TextView approvalPostNow, @NonNull FrameLayout approvalPostNowFrame,
      @NonNull ImageView deleteIcon, @NonNull ImageView editIcon, @NonNull ImageView editNewIcon,
      @NonNull ImageView moveIcon, @NonNull ImageView postNowIcon) {
    this.rootView = rootView;
    this.approvalDelete = approvalDelete;
    this.approvalDeleteFrame = approvalDeleteFrame;
    this.approvalEdit = approvalEdit;
    this.approvalEditFrame = approvalEditFrame;
    this.approvalEditNew = approvalEditNew;
    this.approvalEditNewFrame = approvalEditNewFrame;
    this.approvalMove = approvalMove;
    this.approvalMoveFrame = approvalMoveFrame;
    this.approvalPostNow = approvalPostNow;
    this.approvalPostNowFrame = approvalPostNowFrame;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.moveIcon = moveIcon;
    this.postNowIcon = postNowIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentApprovalPostsOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentApprovalPostsOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters only; attach is false here so that the returned
    // view is the layout root, not the parent, which bind relies on.
    View root = inflater.inflate(R.layout.fragment_approval_posts_options, parent, false);
    // Attaches by hand after inflation; a non-null parent is required whenever attachToParent is
    // true, or the addView call fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalPostsOptionsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress outside the labeled block, so after a break it still
    // identifies the view that was not found.
    int id;
    missingId: {
      // Lookups run in the listed order and the first null result breaks out; later IDs are not
      // checked, so only the first missing view is reported.
      id = R.id.approvalDelete;
      TextView approvalDelete = ViewBindings.findChildViewById(rootView, id);
      if (approvalDelete == null) {
        break missingId;
      }

      id = R.id.approvalDeleteFrame;
      FrameLayout approvalDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalDeleteFrame == null) {
        break missingId;
      }

      id = R.id.approvalEdit;
      TextView approvalEdit = ViewBindings.findChildViewById(rootView, id);
      if (approvalEdit == null) {
        break missingId;
      }

      id = R.id.approvalEditFrame;
      FrameLayout approvalEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalEditFrame == null) {
        break missingId;
      }

      id = R.id.approvalEditNew;
      TextView approvalEditNew = ViewBindings.findChildViewById(rootView, id);
      if (approvalEditNew == null) {
        break missingId;
      }

      id = R.id.approvalEditNewFrame;
      FrameLayout approvalEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalEditNewFrame == null) {
        break missingId;
      }

      id = R.id.approvalMove;
      TextView approvalMove = ViewBindings.findChildViewById(rootView, id);
      if (approvalMove == null) {
        break missingId;
      }

      id = R.id.approvalMoveFrame;
      FrameLayout approvalMoveFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalMoveFrame == null) {
        break missingId;
      }

      id = R.id.approvalPostNow;
      TextView approvalPostNow = ViewBindings.findChildViewById(rootView, id);
      if (approvalPostNow == null) {
        break missingId;
      }

      id = R.id.approvalPostNowFrame;
      FrameLayout approvalPostNowFrame = ViewBindings.findChildViewById(rootView, id);
      if (approvalPostNowFrame == null) {
        break missingId;
      }

      id = R.id.deleteIcon;
      ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
      if (deleteIcon == null) {
        break missingId;
      }

      id = R.id.editIcon;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.editNewIcon;
      ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
      if (editNewIcon == null) {
        break missingId;
      }

      id = R.id.moveIcon;
      ImageView moveIcon = ViewBindings.findChildViewById(rootView, id);
      if (moveIcon == null) {
        break missingId;
      }

      id = R.id.postNowIcon;
      ImageView postNowIcon = ViewBindings.findChildViewById(rootView, id);
      if (postNowIcon == null) {
        break missingId;
      }

      // Reached only when all 15 lookups succeeded; the cast fails with ClassCastException if
      // rootView is not a LinearLayout.
      return new FragmentApprovalPostsOptionsBinding((LinearLayout) rootView, approvalDelete,
          approvalDeleteFrame, approvalEdit, approvalEditFrame, approvalEditNew,
          approvalEditNewFrame, approvalMove, approvalMoveFrame, approvalPostNow,
          approvalPostNowFrame, deleteIcon, editIcon, editNewIcon, moveIcon, postNowIcon);
    }
    // For example, if approvalEdit is absent, approvalDelete and approvalDeleteFrame are found,
    // the break leaves id at R.id.approvalEdit, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
