/*
 * Maps the team notifications layout, whose root is a SwipeRefreshLayout, onto typed view fields
 * so callers skip their own id lookups. Both inflate overloads end in bind, and bind can also be
 * handed a root inflated elsewhere. bind resolves every child by id and calls the private
 * constructor only when all are found, so a built instance holds no null view. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentTeamNotificationsBinding implements ViewBinding {
  /**
   * Top view of the layout, reached from outside only through getRoot.
   */
  @NonNull
  private final androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView;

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
  public final FrameLayout loadingProgress;

  @NonNull
  public final RecyclerView notificationsRecyclerView;

  /**
   * Same object as rootView: bind fills it by casting the root, not by a child lookup.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout timeHeaderFrame;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvFloatingTimeHeader;

  /**
   * Private, so bind is the only way to build one; it stores views already checked there and
   * checks nothing itself.
   */
  private FragmentTeamNotificationsBinding(
      @NonNull androidx.swiperefreshlayout.widget.SwipeRefreshLayout rootView,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull FrameLayout loader, @NonNull FrameLayout loadingProgress,
      @NonNull RecyclerView notificationsRecyclerView, @NonNull SwipeRefreshLayout refresh,
      @NonNull LinearLayout timeHeaderFrame, @NonNull TextView tryAgain,
      @NonNull TextView tvFloatingTimeHeader) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.loader = loader;
    this.loadingProgress = loadingProgress;
    this.notificationsRecyclerView = notificationsRecyclerView;
    this.refresh = refresh;
    this.timeHeaderFrame = timeHeaderFrame;
    this.tryAgain = tryAgain;
    this.tvFloatingTimeHeader = tvFloatingTimeHeader;
  }

  @Override
  @NonNull
  public androidx.swiperefreshlayout.widget.SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTeamNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, so the root's own
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTeamNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params fit its type; attachToRoot is false so the call
    // returns the layout root rather than the parent, and any adding happens below.
    View root = inflater.inflate(R.layout.fragment_team_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTeamNotificationsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still names the failed view; for
      // example, a missing loader leaves id equal to R.id.loader for the message.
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

      id = R.id.loadingProgress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.notificationsRecyclerView;
      RecyclerView notificationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRecyclerView == null) {
        break missingId;
      }

      // No null check is needed because the root always exists; a root that is not a
      // SwipeRefreshLayout fails here with ClassCastException.
      SwipeRefreshLayout refresh = (SwipeRefreshLayout) rootView;

      id = R.id.timeHeaderFrame;
      LinearLayout timeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (timeHeaderFrame == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvFloatingTimeHeader;
      TextView tvFloatingTimeHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvFloatingTimeHeader == null) {
        break missingId;
      }

      return new FragmentTeamNotificationsBinding((SwipeRefreshLayout) rootView,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, loader,
          loadingProgress, notificationsRecyclerView, refresh, timeHeaderFrame, tryAgain,
          tvFloatingTimeHeader);
    }
    // getResourceName yields the package:type/entry form, so the message names the exact missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
