/*
 * Binds the fragment_scheduled_posts_more_menu layout: five ImageViews, five TextViews and five
 * FrameLayouts under a LinearLayout root. inflate creates the tree and defers to bind. bind
 * resolves all fifteen views by ID before calling the private constructor, so a binding never
 * holds a null field. A missing view stops the process with a NullPointerException that names its
 * resource.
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

public final class FragmentScheduledPostsMoreMenuBinding implements ViewBinding {
  /**
   * Stored as a LinearLayout because bind casts the root to that type, so getRoot needs no
   * caller-side cast.
   */
  @NonNull
  private final LinearLayout rootView;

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

  @NonNull
  public final TextView scheduleDelete;

  @NonNull
  public final FrameLayout scheduleDeleteFrame;

  @NonNull
  public final TextView scheduleEdit;

  @NonNull
  public final FrameLayout scheduleEditFrame;

  @NonNull
  public final TextView scheduleEditNew;

  @NonNull
  public final FrameLayout scheduleEditNewFrame;

  @NonNull
  public final TextView scheduleMove;

  @NonNull
  public final FrameLayout scheduleMoveFrame;

  @NonNull
  public final TextView schedulePostNow;

  @NonNull
  public final FrameLayout schedulePostNowFrame;

  /**
   * Reachable only from bind, after every view has been found.
   */
  private FragmentScheduledPostsMoreMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView deleteIcon, @NonNull ImageView editIcon, @NonNull ImageView editNewIcon,
      @NonNull ImageView moveIcon, @NonNull ImageView postNowIcon, @NonNull TextView scheduleDelete,
      @NonNull FrameLayout scheduleDeleteFrame, @NonNull TextView scheduleEdit,
      @NonNull FrameLayout scheduleEditFrame, @NonNull TextView scheduleEditNew,
      @NonNull FrameLayout scheduleEditNewFrame, @NonNull TextView scheduleMove,
      @NonNull FrameLayout scheduleMoveFrame, @NonNull TextView schedulePostNow,
      @NonNull FrameLayout schedulePostNowFrame) {
    this.rootView = rootView;
    this.deleteIcon = deleteIcon;
    this.editIcon = editIcon;
    this.editNewIcon = editNewIcon;
    this.moveIcon = moveIcon;
    this.postNowIcon = postNowIcon;
    this.scheduleDelete = scheduleDelete;
    this.scheduleDeleteFrame = scheduleDeleteFrame;
    this.scheduleEdit = scheduleEdit;
    this.scheduleEditFrame = scheduleEditFrame;
    this.scheduleEditNew = scheduleEditNew;
    this.scheduleEditNewFrame = scheduleEditNewFrame;
    this.scheduleMove = scheduleMove;
    this.scheduleMoveFrame = scheduleMoveFrame;
    this.schedulePostNow = schedulePostNow;
    this.schedulePostNowFrame = schedulePostNowFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduledPostsMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduledPostsMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still yields layout params for the root, and root
    // stays this layout's view rather than the parent. Attaching is left to the addView call,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_scheduled_posts_more_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduledPostsMoreMenuBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's ID.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still names the failing view.
      id = R.id.deleteIcon;
      // The generic lookup casts to the declared type on assignment. A view of another class under
      // this ID throws ClassCastException instead of breaking out.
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

      id = R.id.scheduleDelete;
      TextView scheduleDelete = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDelete == null) {
        break missingId;
      }

      id = R.id.scheduleDeleteFrame;
      FrameLayout scheduleDeleteFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleDeleteFrame == null) {
        break missingId;
      }

      id = R.id.scheduleEdit;
      TextView scheduleEdit = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEdit == null) {
        break missingId;
      }

      id = R.id.scheduleEditFrame;
      FrameLayout scheduleEditFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditFrame == null) {
        break missingId;
      }

      id = R.id.scheduleEditNew;
      TextView scheduleEditNew = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditNew == null) {
        break missingId;
      }

      id = R.id.scheduleEditNewFrame;
      FrameLayout scheduleEditNewFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleEditNewFrame == null) {
        break missingId;
      }

      id = R.id.scheduleMove;
      TextView scheduleMove = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMove == null) {
        break missingId;
      }

      id = R.id.scheduleMoveFrame;
      FrameLayout scheduleMoveFrame = ViewBindings.findChildViewById(rootView, id);
      if (scheduleMoveFrame == null) {
        break missingId;
      }

      id = R.id.schedulePostNow;
      TextView schedulePostNow = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostNow == null) {
        break missingId;
      }

      id = R.id.schedulePostNowFrame;
      FrameLayout schedulePostNowFrame = ViewBindings.findChildViewById(rootView, id);
      if (schedulePostNowFrame == null) {
        break missingId;
      }

      // Runs only once all fifteen lookups are non-null. The root cast requires the layout's root
      // to be a LinearLayout.
      return new FragmentScheduledPostsMoreMenuBinding((LinearLayout) rootView, deleteIcon,
          editIcon, editNewIcon, moveIcon, postNowIcon, scheduleDelete, scheduleDeleteFrame,
          scheduleEdit, scheduleEditFrame, scheduleEditNew, scheduleEditNewFrame, scheduleMove,
          scheduleMoveFrame, schedulePostNow, schedulePostNowFrame);
    }
    // Converts the failing ID to its package:type/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
