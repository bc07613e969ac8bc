/*
 * Binds the fragment_post_reminder_notification_child layout, whose root is a SwipeRefreshLayout,
 * to final fields for its illustration, loader, list, header and icon views. The inflate methods
 * build the view tree and hand its root to bind. bind resolves fifteen children by id and reuses
 * the root itself as the refresh field. The object is built only when every lookup succeeds;
 * otherwise bind throws with the resource name of the first id that was not found.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPostReminderNotificationChildBinding implements ViewBinding {
  /**
   * Same object as the refresh field, so getRoot and refresh are two names for one view.
   */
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
  public final ImageView ivTiktok;

  @NonNull
  public final LinearLayout llRead;

  @NonNull
  public final LinearLayout llUnread;

  @NonNull
  public final FrameLayout loader;

  @NonNull
  public final LinearLayout networkIcons;

  @NonNull
  public final NestedScrollView nsvNotificationMain;

  @NonNull
  public final RecyclerView rcvPublishPostAllReadNotification;

  @NonNull
  public final RecyclerView rcvPublishPostAllUnreadNotification;

  /**
   * Not looked up by id: bind assigns the root view itself, so state or listeners set through
   * refresh act on the root.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvReadHeader;

  @NonNull
  public final TextView tvUnreadHeader;

  /**
   * Private, so instances come only from bind, which has checked every lookup; rootView and
   * refresh receive the same object.
   */
  private FragmentPostReminderNotificationChildBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull ImageView ivTiktok, @NonNull LinearLayout llRead, @NonNull LinearLayout llUnread,
      @NonNull FrameLayout loader, @NonNull LinearLayout networkIcons,
      @NonNull NestedScrollView nsvNotificationMain,
      @NonNull RecyclerView rcvPublishPostAllReadNotification,
      @NonNull RecyclerView rcvPublishPostAllUnreadNotification,
      @NonNull SwipeRefreshLayout refresh, @NonNull TextView tryAgain,
      @NonNull TextView tvReadHeader, @NonNull TextView tvUnreadHeader) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.ivTiktok = ivTiktok;
    this.llRead = llRead;
    this.llUnread = llUnread;
    this.loader = loader;
    this.networkIcons = networkIcons;
    this.nsvNotificationMain = nsvNotificationMain;
    this.rcvPublishPostAllReadNotification = rcvPublishPostAllReadNotification;
    this.rcvPublishPostAllUnreadNotification = rcvPublishPostAllUnreadNotification;
    this.refresh = refresh;
    this.tryAgain = tryAgain;
    this.tvReadHeader = tvReadHeader;
    this.tvUnreadHeader = tvUnreadHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostReminderNotificationChildBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostReminderNotificationChildBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent, not the
    // SwipeRefreshLayout root that bind casts.
    View root = inflater.inflate(R.layout.fragment_post_reminder_notification_child, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPostReminderNotificationChildBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup, so on leaving the block it names the view that was not
      // found.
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

      id = R.id.ivTiktok;
      ImageView ivTiktok = ViewBindings.findChildViewById(rootView, id);
      if (ivTiktok == null) {
        break missingId;
      }

      id = R.id.llRead;
      LinearLayout llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      id = R.id.llUnread;
      LinearLayout llUnread = ViewBindings.findChildViewById(rootView, id);
      if (llUnread == null) {
        break missingId;
      }

      id = R.id.loader;
      FrameLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.networkIcons;
      LinearLayout networkIcons = ViewBindings.findChildViewById(rootView, id);
      if (networkIcons == null) {
        break missingId;
      }

      id = R.id.nsvNotificationMain;
      NestedScrollView nsvNotificationMain = ViewBindings.findChildViewById(rootView, id);
      if (nsvNotificationMain == null) {
        break missingId;
      }

      id = R.id.rcvPublishPostAllReadNotification;
      RecyclerView rcvPublishPostAllReadNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcvPublishPostAllReadNotification == null) {
        break missingId;
      }

      id = R.id.rcvPublishPostAllUnreadNotification;
      RecyclerView rcvPublishPostAllUnreadNotification = ViewBindings.findChildViewById(rootView, id);
      if (rcvPublishPostAllUnreadNotification == null) {
        break missingId;
      }

      // The root is its own refresh view, so no id is assigned or checked here, and id keeps
      // R.id.rcvPublishPostAllUnreadNotification until the next step. The cast runs before
      // tryAgain and the later lookups, so a root of another type throws ClassCastException before
      // those views are checked.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvReadHeader;
      TextView tvReadHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvReadHeader == null) {
        break missingId;
      }

      id = R.id.tvUnreadHeader;
      TextView tvUnreadHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvUnreadHeader == null) {
        break missingId;
      }

      // The root is cast again here and passed as rootView, and the same object also arrives as
      // refresh.
      return new FragmentPostReminderNotificationChildBinding((SwipeRefreshLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, ivTiktok,
          llRead, llUnread, loader, networkIcons, nsvNotificationMain,
          rcvPublishPostAllReadNotification, rcvPublishPostAllUnreadNotification, refresh, tryAgain,
          tvReadHeader, tvUnreadHeader);
    }
    // Example: if every lookup through tvReadHeader succeeds but tvUnreadHeader is missing, id is
    // R.id.tvUnreadHeader and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
