/*
 * Gives typed access to a layout whose root is a SwipeRefreshLayout holding a list and a time
 * header. The inflate overloads create the tree and call bind. bind looks up three children by id,
 * throws naming the first one missing, and also exposes the root itself as the refresh field.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentNotificationsInstagramBinding implements ViewBinding {
  /**
   * Same object as refresh; getRoot returns it with the narrower SwipeRefreshLayout type.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView timeHeader;

  @NonNull
  public final LinearLayout timeHeaderFrame;

  private FragmentNotificationsInstagramBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull TextView timeHeader, @NonNull LinearLayout timeHeaderFrame) {
    this.rootView = rootView;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.refresh = refresh;
    this.timeHeader = timeHeader;
    this.timeHeaderFrame = timeHeaderFrame;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is only used for layout params during inflation; when attachToParent is true it must be
   * non-null, since addView is called on it afterward.
   */
  @NonNull
  public static FragmentNotificationsInstagramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_instagram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsInstagramBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path with id still
    // holding the id that was being looked up.
    missingId: {
      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the view carrying this id is the root
      // itself and is taken by cast. If rootView is not a SwipeRefreshLayout, this throws
      // ClassCastException before the remaining lookups run.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.timeHeader;
      TextView timeHeader = ViewBindings.findChildViewById(rootView, id);
      if (timeHeader == null) {
        break missingId;
      }

      id = R.id.timeHeaderFrame;
      LinearLayout timeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeHeaderFrame == null) {
        break missingId;
      }

      return new FragmentNotificationsInstagramBinding((SwipeRefreshLayout) rootView,
          notificationsRecyclerView, refresh, timeHeader, timeHeaderFrame);
    }
    // Only reached via a break, so id is the first of the three looked-up ids that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
