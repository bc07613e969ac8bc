/*
 * Turns an inflated fragment_conversations_list view tree into one object holding a typed
 * reference to each of its 28 required child views. inflate builds the tree and hands its root to
 * bind. bind looks every id up in turn and calls the private constructor only when all of them are
 * found, so a built instance never holds a missing view. On the first id that cannot be found,
 * bind throws a NullPointerException naming that id's resource name instead of returning a partly
 * filled binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Typed handle on the views of R.layout.fragment_conversations_list: the conversations list with
 * its pull-to-refresh and shimmers, the illustration, and the setup panels shown when a network's
 * messages need access (Instagram direct messages, Google business messages agent, Bluesky).
 */
public final class FragmentConversationsListBinding implements ViewBinding {
  /**
   * Private and handed out only by getRoot; it is typed RelativeLayout because bind casts the root
   * it is given to that class.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Like every public field below, this is final and set once by the constructor from a view that
   * bind has already found, so it stays non-null for the binding's whole life.
   */
  @NonNull
  public final RecyclerView conversationsRecyclerView;

  @NonNull
  public final FrameLayout frmDMError;

  @NonNull
  public final TextView igDMError;

  @NonNull
  public final TextView igDMStep1;

  @NonNull
  public final TextView igDMStep2;

  @NonNull
  public final TextView igDMStep3;

  @NonNull
  public final TextView igMessageAccessDescription;

  @NonNull
  public final LinearLayout igMessageAccessFrame;

  @NonNull
  public final TextView igMessageAccessTitle;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ProgressBar progressGMBStatus;

  @NonNull
  public final ProgressBar progressIGDmStatus;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView refreshIGMessage;

  @NonNull
  public final RelativeLayout rlBlueskyDMPermission;

  @NonNull
  public final RelativeLayout rlGMBAgentSetup;

  @NonNull
  public final FrameLayout shimmers;

  @NonNull
  public final TextView tryAgain;

  @NonNull
  public final TextView tvBlueskyDMPermissionTitle;

  @NonNull
  public final TextView tvBlueskyMessage;

  @NonNull
  public final TextView tvGBMAgentMessage;

  @NonNull
  public final TextView tvGBMAgentSetupTitle;

  @NonNull
  public final TextView tvGBMLearnMore;

  @NonNull
  public final TextView tvRefreshBlueskySetup;

  @NonNull
  public final TextView tvRefreshGMBSetup;

  /**
   * Private, so bind is the only way to get an instance; it stores its 29 arguments, the root plus
   * 28 child views, without checking them again.
   */
  private FragmentConversationsListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView conversationsRecyclerView, @NonNull FrameLayout frmDMError, @NonNull TextView igDMError, @NonNull TextView igDMStep1, @NonNull TextView igDMStep2, @NonNull TextView igDMStep3, @NonNull TextView igMessageAccessDescription, @NonNull LinearLayout igMessageAccessFrame, @NonNull TextView igMessageAccessTitle, @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame, @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle, @NonNull ProgressBar progressGMBStatus, @NonNull ProgressBar progressIGDmStatus, @NonNull SwipeRefreshLayout refresh, @NonNull TextView refreshIGMessage, @NonNull RelativeLayout rlBlueskyDMPermission, @NonNull RelativeLayout rlGMBAgentSetup, @NonNull FrameLayout shimmers, @NonNull TextView tryAgain, @NonNull TextView tvBlueskyDMPermissionTitle, @NonNull TextView tvBlueskyMessage, @NonNull TextView tvGBMAgentMessage, @NonNull TextView tvGBMAgentSetupTitle, @NonNull TextView tvGBMLearnMore, @NonNull TextView tvRefreshBlueskySetup, @NonNull TextView tvRefreshGMBSetup) {
    this.rootView = rootView;
    this.conversationsRecyclerView = conversationsRecyclerView;
    this.frmDMError = frmDMError;
    this.igDMError = igDMError;
    this.igDMStep1 = igDMStep1;
    this.igDMStep2 = igDMStep2;
    this.igDMStep3 = igDMStep3;
    this.igMessageAccessDescription = igMessageAccessDescription;
    this.igMessageAccessFrame = igMessageAccessFrame;
    this.igMessageAccessTitle = igMessageAccessTitle;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.progressGMBStatus = progressGMBStatus;
    this.progressIGDmStatus = progressIGDmStatus;
    this.refresh = refresh;
    this.refreshIGMessage = refreshIGMessage;
    this.rlBlueskyDMPermission = rlBlueskyDMPermission;
    this.rlGMBAgentSetup = rlGMBAgentSetup;
    this.shimmers = shimmers;
    this.tryAgain = tryAgain;
    this.tvBlueskyDMPermissionTitle = tvBlueskyDMPermissionTitle;
    this.tvBlueskyMessage = tvBlueskyMessage;
    this.tvGBMAgentMessage = tvGBMAgentMessage;
    this.tvGBMAgentSetupTitle = tvGBMAgentSetupTitle;
    this.tvGBMLearnMore = tvGBMLearnMore;
    this.tvRefreshBlueskySetup = tvRefreshBlueskySetup;
    this.tvRefreshGMBSetup = tvRefreshGMBSetup;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false inflates the root with no parent to build
    // its layout parameters against, and the new tree stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConversationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated detached even when it is to be attached, while passing parent still
    // lets the root's layout parameters be built for that parent. When attachToParent is true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_conversations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, but a failed lookup here throws after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentConversationsListBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found, and the error message reports that name.
    int id;
    // Every break leaves this labelled block, skips the return and lands on the throw below; only
    // the path on which all 28 lookups succeed reaches the constructor.
    missingId: {
      id = R.id.conversationsRecyclerView;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when the id is absent. Its result is cast to the declared type at this assignment, so a
      // view with the right id but another class throws ClassCastException instead of taking the
      // break.
      RecyclerView conversationsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationsRecyclerView == null) {
        // Exits at once, so no later view is searched.
        break missingId;
      }

      id = R.id.frmDMError;
      FrameLayout frmDMError = ViewBindings.findChildViewById(rootView, id);
      if (frmDMError == null) {
        break missingId;
      }

      id = R.id.igDMError;
      TextView igDMError = ViewBindings.findChildViewById(rootView, id);
      if (igDMError == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first miss. If both igDMStep1 and shimmers were
      // absent, the error would name igDMStep1 and shimmers would never be searched.
      id = R.id.igDMStep1;
      TextView igDMStep1 = ViewBindings.findChildViewById(rootView, id);
      if (igDMStep1 == null) {
        break missingId;
      }

      id = R.id.igDMStep2;
      TextView igDMStep2 = ViewBindings.findChildViewById(rootView, id);
      if (igDMStep2 == null) {
        break missingId;
      }

      id = R.id.igDMStep3;
      TextView igDMStep3 = ViewBindings.findChildViewById(rootView, id);
      if (igDMStep3 == null) {
        break missingId;
      }

      id = R.id.igMessageAccessDescription;
      TextView igMessageAccessDescription = ViewBindings.findChildViewById(rootView, id);
      if (igMessageAccessDescription == null) {
        break missingId;
      }

      id = R.id.igMessageAccessFrame;
      LinearLayout igMessageAccessFrame = ViewBindings.findChildViewById(rootView, id);
      if (igMessageAccessFrame == null) {
        break missingId;
      }

      id = R.id.igMessageAccessTitle;
      TextView igMessageAccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (igMessageAccessTitle == null) {
        break missingId;
      }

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

      id = R.id.progressGMBStatus;
      ProgressBar progressGMBStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressGMBStatus == null) {
        break missingId;
      }

      id = R.id.progressIGDmStatus;
      ProgressBar progressIGDmStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressIGDmStatus == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.refreshIGMessage;
      TextView refreshIGMessage = ViewBindings.findChildViewById(rootView, id);
      if (refreshIGMessage == null) {
        break missingId;
      }

      id = R.id.rlBlueskyDMPermission;
      RelativeLayout rlBlueskyDMPermission = ViewBindings.findChildViewById(rootView, id);
      if (rlBlueskyDMPermission == null) {
        break missingId;
      }

      id = R.id.rlGMBAgentSetup;
      RelativeLayout rlGMBAgentSetup = ViewBindings.findChildViewById(rootView, id);
      if (rlGMBAgentSetup == null) {
        break missingId;
      }

      id = R.id.shimmers;
      FrameLayout shimmers = ViewBindings.findChildViewById(rootView, id);
      if (shimmers == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      id = R.id.tvBlueskyDMPermissionTitle;
      TextView tvBlueskyDMPermissionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueskyDMPermissionTitle == null) {
        break missingId;
      }

      id = R.id.tvBlueskyMessage;
      TextView tvBlueskyMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvBlueskyMessage == null) {
        break missingId;
      }

      id = R.id.tvGBMAgentMessage;
      TextView tvGBMAgentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGBMAgentMessage == null) {
        break missingId;
      }

      id = R.id.tvGBMAgentSetupTitle;
      TextView tvGBMAgentSetupTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGBMAgentSetupTitle == null) {
        break missingId;
      }

      id = R.id.tvGBMLearnMore;
      TextView tvGBMLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvGBMLearnMore == null) {
        break missingId;
      }

      id = R.id.tvRefreshBlueskySetup;
      TextView tvRefreshBlueskySetup = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshBlueskySetup == null) {
        break missingId;
      }

      // This is the last of the 28 lookups, so getting past it means every required view exists.
      id = R.id.tvRefreshGMBSetup;
      TextView tvRefreshGMBSetup = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshGMBSetup == null) {
        break missingId;
      }

      // rootView is cast to RelativeLayout only here, after all the lookups, so a layout whose
      // root is another class fails with ClassCastException only once every child has been found.
      return new FragmentConversationsListBinding((RelativeLayout) rootView, conversationsRecyclerView, frmDMError, igDMError, igDMStep1, igDMStep2, igDMStep3, igMessageAccessDescription, igMessageAccessFrame, igMessageAccessTitle, illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, progressGMBStatus, progressIGDmStatus, refresh, refreshIGMessage, rlBlueskyDMPermission, rlGMBAgentSetup, shimmers, tryAgain, tvBlueskyDMPermissionTitle, tvBlueskyMessage, tvGBMAgentMessage, tvGBMAgentSetupTitle, tvGBMLearnMore, tvRefreshBlueskySetup, tvRefreshGMBSetup);
    }
    // getResourceName returns the id's full name in package:type/entry form, such as
    // <package>:id/tryAgain for a missing tryAgain; it throws Resources.NotFoundException if the
    // id has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returned, so callers of bind or inflate get no binding
    // at all when the layout lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
