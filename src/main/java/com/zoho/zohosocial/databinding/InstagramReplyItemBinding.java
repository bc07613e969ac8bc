/*
 * Binds the instagram_reply_item layout: a RelativeLayout root exposed both as the root and as
 * replyView, plus two required text views. inflate produces the root and passes it to bind, which
 * returns an instance or throws a NullPointerException naming the missing id.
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

public final class InstagramReplyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout replyView;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView userName;

  private InstagramReplyItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout replyView, @NonNull TextView status, @NonNull TextView userName) {
    this.rootView = rootView;
    this.replyView = replyView;
    this.status = status;
    this.userName = userName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InstagramReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InstagramReplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below, and only for a non-null
    // parent.
    View root = inflater.inflate(R.layout.instagram_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InstagramReplyItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // replyView is the root itself, taken before any id is set. It involves no lookup and cannot
      // cause the break, but a root that is not a RelativeLayout fails here with
      // ClassCastException.
      RelativeLayout replyView = (RelativeLayout) rootView;

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.userName;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      return new InstagramReplyItemBinding((RelativeLayout) rootView, replyView, status, userName);
    }
    // status is checked first, so if both children are absent, the name ends in id/status. If only
    // userName is absent, it ends in id/userName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
