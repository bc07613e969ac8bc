/*
 * Binds the views of the activity_insights layout, whose root is a LinearLayout, to typed final
 * fields. inflate builds the tree and hands the root to bind. bind looks up nineteen children by
 * ID in field order, breaks to a single exception on the first one missing, and otherwise
 * constructs the binding. insightsLayout is not a separate child: it is the root itself, cast
 * partway through the lookups, so it is the same object that getRoot returns.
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
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class ActivityInsightsBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind sets it to the same object as insightsLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final RecyclerView insightsChartsRecyclerView;

  /**
   * Filled by casting the root in bind rather than by an ID lookup, so it never has a missing-view
   * check.
   */
  @NonNull
  public final LinearLayout insightsLayout;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llIllustration;

  @NonNull
  public final CardView noInsightsFrame;

  @NonNull
  public final TextView noInsightsLabel;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout progressFrame;

  @NonNull
  public final RecyclerView rcvInsightHeader;

  @NonNull
  public final RelativeLayout rlData;

  @NonNull
  public final RelativeLayout rlDataMain;

  @NonNull
  public final FrameLayout shareFrame;

  @NonNull
  public final FrameLayout toolbarBackFrame;

  @NonNull
  public final ImageView toolbarBackImage;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final FrameLayout topAppBar;

  @NonNull
  public final TextView tryAgain;

  /**
   * Private, so every instance comes from bind. There, all nineteen looked-up views are non-null
   * and insightsLayout is the same view as rootView.
   */
  private ActivityInsightsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView illustrationContent, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull RecyclerView insightsChartsRecyclerView,
      @NonNull LinearLayout insightsLayout, @NonNull LinearLayout llHeader,
      @NonNull LinearLayout llIllustration, @NonNull CardView noInsightsFrame,
      @NonNull TextView noInsightsLabel, @NonNull ProgressBar progress,
      @NonNull RelativeLayout progressFrame, @NonNull RecyclerView rcvInsightHeader,
      @NonNull RelativeLayout rlData, @NonNull RelativeLayout rlDataMain,
      @NonNull FrameLayout shareFrame, @NonNull FrameLayout toolbarBackFrame,
      @NonNull ImageView toolbarBackImage, @NonNull TextView toolbarTitle,
      @NonNull FrameLayout topAppBar, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.illustrationContent = illustrationContent;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.insightsChartsRecyclerView = insightsChartsRecyclerView;
    this.insightsLayout = insightsLayout;
    this.llHeader = llHeader;
    this.llIllustration = llIllustration;
    this.noInsightsFrame = noInsightsFrame;
    this.noInsightsLabel = noInsightsLabel;
    this.progress = progress;
    this.progressFrame = progressFrame;
    this.rcvInsightHeader = rcvInsightHeader;
    this.rlData = rlData;
    this.rlDataMain = rlDataMain;
    this.shareFrame = shareFrame;
    this.toolbarBackFrame = toolbarBackFrame;
    this.toolbarBackImage = toolbarBackImage;
    this.toolbarTitle = toolbarTitle;
    this.topAppBar = topAppBar;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is detached and its layout params from the XML are not
    // resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInsightsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the inflater returns the LinearLayout root instead of the parent,
    // while the parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_insights, parent, false);
    if (attachToParent) {
      // Attachment is done here by hand so that bind still receives the inflated root and not its
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInsightsBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // A break anywhere in this block skips to the throw after it. id then names the lookup that
    // just failed, and no later lookups run.
    missingId: {
      id = R.id.illustrationContent;
      TextView illustrationContent = ViewBindings.findChildViewById(rootView, id);
      if (illustrationContent == null) {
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

      id = R.id.insightsChartsRecyclerView;
      RecyclerView insightsChartsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (insightsChartsRecyclerView == null) {
        break missingId;
      }

      // This cast sits between lookups but has no ID check. A root that is not a LinearLayout
      // throws a ClassCastException here, and only after the four lookups above have succeeded;
      // none of the later IDs are tried.
      LinearLayout insightsLayout = (LinearLayout) rootView;

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llIllustration;
      LinearLayout llIllustration = ViewBindings.findChildViewById(rootView, id);
      if (llIllustration == null) {
        break missingId;
      }

      id = R.id.noInsightsFrame;
      CardView noInsightsFrame = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsFrame == null) {
        break missingId;
      }

      id = R.id.noInsightsLabel;
      TextView noInsightsLabel = ViewBindings.findChildViewById(rootView, id);
      if (noInsightsLabel == null) {
        break missingId;
      }

      // The search is limited to rootView's own tree, so a common ID such as progress is resolved
      // only against this layout's views.
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressFrame;
      RelativeLayout progressFrame = ViewBindings.findChildViewById(rootView, id);
      if (progressFrame == null) {
        break missingId;
      }

      id = R.id.rcvInsightHeader;
      RecyclerView rcvInsightHeader = ViewBindings.findChildViewById(rootView, id);
      if (rcvInsightHeader == null) {
        break missingId;
      }

      id = R.id.rlData;
      RelativeLayout rlData = ViewBindings.findChildViewById(rootView, id);
      if (rlData == null) {
        break missingId;
      }

      id = R.id.rlDataMain;
      RelativeLayout rlDataMain = ViewBindings.findChildViewById(rootView, id);
      if (rlDataMain == null) {
        break missingId;
      }

      id = R.id.shareFrame;
      FrameLayout shareFrame = ViewBindings.findChildViewById(rootView, id);
      if (shareFrame == null) {
        break missingId;
      }

      id = R.id.toolbarBackFrame;
      FrameLayout toolbarBackFrame = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackFrame == null) {
        break missingId;
      }

      id = R.id.toolbarBackImage;
      ImageView toolbarBackImage = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBackImage == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.topAppBar;
      FrameLayout topAppBar = ViewBindings.findChildViewById(rootView, id);
      if (topAppBar == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, giving the same object already stored as
      // insightsLayout.
      return new ActivityInsightsBinding((LinearLayout) rootView, illustrationContent,
          illustrationImage, illustrationTitle, insightsChartsRecyclerView, insightsLayout,
          llHeader, llIllustration, noInsightsFrame, noInsightsLabel, progress, progressFrame,
          rcvInsightHeader, rlData, rlDataMain, shareFrame, toolbarBackFrame, toolbarBackImage,
          toolbarTitle, topAppBar, tryAgain);
    }
    // Example: if rlData is absent, the eleven lookups before it and the insightsLayout cast all
    // pass, and id holds R.id.rlData. The NullPointerException message then ends with a name of
    // the form package:id/rlData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
