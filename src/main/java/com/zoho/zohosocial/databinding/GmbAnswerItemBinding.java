/*
 * Gives typed access to sixteen child views of the gmb_answer_item layout, whose root is a
 * RelativeLayout. The views are text, image and container views for an answer entry: user details,
 * tags, status, like count, edit and delete actions, and a view-more link. inflate builds the tree
 * and passes it to bind. bind resolves every child by id before building the binding, so a caller
 * never receives a binding with a missing view. Lookup order decides which id is reported when
 * several are absent, because bind stops at the first failure.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class GmbAnswerItemBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public view field is final and set once in the constructor, so a binding always refers
   * to the views of the single tree it was bound to.
   */
  @NonNull
  public final RelativeLayout actionsFrame;

  @NonNull
  public final TextView answerDelete;

  @NonNull
  public final TextView answerEdit;

  @NonNull
  public final LinearLayout bodyFrame;

  @NonNull
  public final FrameLayout likeCountFrame;

  @NonNull
  public final ImageView likeImage;

  @NonNull
  public final TextView likeText;

  @NonNull
  public final TextView localGuideTag;

  @NonNull
  public final TextView ownerTag;

  @NonNull
  public final TextView status;

  @NonNull
  public final LinearLayout statusFrame;

  @NonNull
  public final TextView time;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  @NonNull
  public final RelativeLayout userTypeFrame;

  @NonNull
  public final TextView viewmore;

  /**
   * Private so instances come only from bind, which guarantees every argument was found in the
   * tree.
   */
  private GmbAnswerItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout actionsFrame, @NonNull TextView answerDelete,
      @NonNull TextView answerEdit, @NonNull LinearLayout bodyFrame,
      @NonNull FrameLayout likeCountFrame, @NonNull ImageView likeImage,
      @NonNull TextView likeText, @NonNull TextView localGuideTag, @NonNull TextView ownerTag,
      @NonNull TextView status, @NonNull LinearLayout statusFrame, @NonNull TextView time,
      @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull RelativeLayout userTypeFrame, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.actionsFrame = actionsFrame;
    this.answerDelete = answerDelete;
    this.answerEdit = answerEdit;
    this.bodyFrame = bodyFrame;
    this.likeCountFrame = likeCountFrame;
    this.likeImage = likeImage;
    this.likeText = likeText;
    this.localGuideTag = localGuideTag;
    this.ownerTag = ownerTag;
    this.status = status;
    this.statusFrame = statusFrame;
    this.time = time;
    this.userImage = userImage;
    this.userName = userName;
    this.userTypeFrame = userTypeFrame;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmbAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the caller to add the returned root
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here; attachment is done separately
    // below so bind always gets the inflated root.
    View root = inflater.inflate(R.layout.gmb_answer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbAnswerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // Any null lookup below exits this block with id holding the failing resource id. The code
    // after the block turns that id into the exception message.
    missingId: {
      id = R.id.actionsFrame;
      RelativeLayout actionsFrame = ViewBindings.findChildViewById(rootView, id);
      if (actionsFrame == null) {
        break missingId;
      }

      // The layout ids answer_delete and answer_edit use underscores while the fields are
      // camelCase. When renaming, search by the R.id name, not the field name.
      id = R.id.answer_delete;
      TextView answerDelete = ViewBindings.findChildViewById(rootView, id);
      if (answerDelete == null) {
        break missingId;
      }

      id = R.id.answer_edit;
      TextView answerEdit = ViewBindings.findChildViewById(rootView, id);
      if (answerEdit == null) {
        break missingId;
      }

      id = R.id.bodyFrame;
      LinearLayout bodyFrame = ViewBindings.findChildViewById(rootView, id);
      if (bodyFrame == null) {
        break missingId;
      }

      id = R.id.likeCountFrame;
      FrameLayout likeCountFrame = ViewBindings.findChildViewById(rootView, id);
      if (likeCountFrame == null) {
        break missingId;
      }

      // Like the ids above, like_image and like_text map to the fields likeImage and likeText.
      id = R.id.like_image;
      ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
      if (likeImage == null) {
        break missingId;
      }

      id = R.id.like_text;
      TextView likeText = ViewBindings.findChildViewById(rootView, id);
      if (likeText == null) {
        break missingId;
      }

      id = R.id.localGuideTag;
      TextView localGuideTag = ViewBindings.findChildViewById(rootView, id);
      if (localGuideTag == null) {
        break missingId;
      }

      id = R.id.ownerTag;
      TextView ownerTag = ViewBindings.findChildViewById(rootView, id);
      if (ownerTag == null) {
        break missingId;
      }

      // Lookups continue strictly in this order. If both status and time were missing, only status
      // would be named because the block exits at the first null.
      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusFrame;
      LinearLayout statusFrame = ViewBindings.findChildViewById(rootView, id);
      if (statusFrame == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.userImage;
      ImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.userTypeFrame;
      RelativeLayout userTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (userTypeFrame == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The argument order must match the
      // constructor parameters, since several share a type and a swap would still compile.
      return new GmbAnswerItemBinding((RelativeLayout) rootView, actionsFrame, answerDelete,
          answerEdit, bodyFrame, likeCountFrame, likeImage, likeText, localGuideTag, ownerTag,
          status, statusFrame, time, userImage, userName, userTypeFrame, viewmore);
    }
    // Runs only after a break. For example, a tree lacking userName ends here with id equal to
    // R.id.userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
