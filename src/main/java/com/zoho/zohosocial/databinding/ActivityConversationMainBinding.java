/*
 * Binds the activity_conversation_main layout, whose CoordinatorLayout root holds one child with
 * id conversation that is wrapped as a full ActivityConversationBinding. Inflating builds the tree
 * and calls bind, which fails with a NullPointerException naming the id if that child is absent.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityConversationMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ActivityConversationBinding conversation;

  private ActivityConversationMainBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ActivityConversationBinding conversation) {
    this.rootView = rootView;
    this.conversation = conversation;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_conversation_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.conversation;
      View conversation = ViewBindings.findChildViewById(rootView, id);
      if (conversation == null) {
        break missingId;
      }
      // The conversation view must itself be a RelativeLayout holding every view that
      // ActivityConversationBinding.bind requires. A miss there throws from inside this call and
      // names the inner view, not conversation.
      ActivityConversationBinding binding_conversation = ActivityConversationBinding.bind(conversation);

      // This cast fails with ClassCastException if rootView is not a CoordinatorLayout.
      return new ActivityConversationMainBinding((CoordinatorLayout) rootView,
          binding_conversation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
