/*
 * Binds a layout whose root is a SwipeRefreshLayout, giving typed fields for a RecyclerView, a
 * loader, several illustration views and a try-again text. inflate always ends in bind, which
 * looks up seven child views below the root and passes them, with the root, to the private
 * constructor. Unlike the other fields, refresh is not looked up: it is the root itself. As a
 * result, refresh and getRoot() return the same object, and refresh can never be the view reported
 * as missing.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPublishReminderUnreadNotificationsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final RecyclerView rcvPublishPostUnreadNotification;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tryAgain;

  private FragmentPublishReminderUnreadNotificationsBinding(
      @NonNull SwipeRefreshLayout rootView, @NonNull TextView illustrationContent,
      @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull FrameLayout loader,
      @NonNull RecyclerView rcvPublishPostUnreadNotification,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.rcvPublishPostUnreadNotification = rcvPublishPostUnreadNotification;
    this.refresh = refresh;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPublishReminderUnreadNotificationsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller is responsible for
    // adding the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPublishReminderUnreadNotificationsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so parent is used only for layout params. With
    // attachToParent true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.fragment_publish_reminder_unread_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPublishReminderUnreadNotificationsBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The first failing check wins. If the RecyclerView and tryAgain are both missing, the break
    // at the RecyclerView check fires first, so the message names
    // rcvPublishPostUnreadNotification.
    missingId: {
      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      FrameLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.illustrationTitle;
      TextView illustrationTitle = ViewBindings.findChildViewById(rootView, id);
      if (illustrationTitle == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.rcvPublishPostUnreadNotification;
      RecyclerView rcvPublishPostUnreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcvPublishPostUnreadNotification == null) {
        break missingId;
      }

      // The refresh view is the root, so it is cast rather than searched for. findChildViewById
      // looks only among the root's descendants and would not return the root itself. This cast
      // fails with ClassCastException if the root is another view type.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // The same root object is passed twice, once as rootView and once as refresh.
      return new FragmentPublishReminderUnreadNotificationsBinding((SwipeRefreshLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, loader,
          rcvPublishPostUnreadNotification, refresh, tryAgain);
    }
    // id holds the ID of the child that was not found; getResourceName converts it to a readable
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
