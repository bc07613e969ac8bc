/*
 * Maps the views of the activity_hashtag layout onto typed, final fields, with a RelativeLayout as
 * the root. Both inflate overloads build the layout and pass its top view to bind. bind finds
 * thirteen child views by id in a fixed order and reuses the root view itself for the root field,
 * so that field is filled by a cast rather than a search. Construction happens only after every
 * search succeeds, and the first missing id ends binding with a NullPointerException naming it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.SelectiveViewPager;

public final class ActivityHashtagBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout addToMonitor;

  @NonNull
  public final TextView addToMonitorLabel;

  @NonNull
  public final FrameLayout backFrame;

  /**
   * The field name differs from its resource id, which is c_layout. Searches of the layout file
   * must therefore use c_layout.
   */
  @NonNull
  public final CoordinatorLayout cLayout;

  @NonNull
  public final TextView hashtagTitle;

  @NonNull
  public final TabLayout hometabs;

  /**
   * Typed as SelectiveViewPager, while hometabs is a TabLayout. Nothing in this binding connects
   * the two; any linking happens in the code that uses the binding.
   */
  @NonNull
  public final SelectiveViewPager homeviewpager;

  @NonNull
  public final LinearLayout illusNetworkFrame;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final FrameLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  /**
   * Refers to the root view itself, not to a child. bind fills it by casting rootView instead of
   * calling findChildViewById.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout titleheader;

  /**
   * Private, so bind is the only way to get an instance. rootView and root receive the same
   * object.
   */
  private ActivityHashtagBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout addToMonitor, @NonNull TextView addToMonitorLabel,
      @NonNull FrameLayout backFrame, @NonNull CoordinatorLayout cLayout,
      @NonNull TextView hashtagTitle, @NonNull TabLayout hometabs,
      @NonNull SelectiveViewPager homeviewpager, @NonNull LinearLayout illusNetworkFrame,
      @NonNull TextView illustrationContent, @NonNull FrameLayout illustrationFrame,
      @NonNull ImageView illustrationImage, @NonNull TextView illustrationTitle,
      @NonNull RelativeLayout root, @NonNull RelativeLayout titleheader) {
    this.rootView = rootView;
    this.addToMonitor = addToMonitor;
    this.addToMonitorLabel = addToMonitorLabel;
    this.backFrame = backFrame;
    this.cLayout = cLayout;
    this.hashtagTitle = hashtagTitle;
    this.hometabs = hometabs;
    this.homeviewpager = homeviewpager;
    this.illusNetworkFrame = illusNetworkFrame;
    this.illustrationContent = illustrationContent;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.root = root;
    this.titleheader = titleheader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHashtagBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHashtagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the new view. A non-null parent still supplies
    // the root's layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.activity_hashtag, parent, false);
    // A caller passing true must also pass a non-null parent, because parent is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHashtagBinding bind(@NonNull View rootView) {
    // id holds the first view id that could not be found, for the error message.
    int id;
    // Each step assigns id before searching, so a break leaves id holding the missing view's id.
    // The labeled block routes every failed lookup to the one error path after it.
    missingId: {
      // The search order decides which id is reported when several are missing. If both
      // addToMonitor and titleheader were absent, the error would name addToMonitor.
      id = R.id.addToMonitor;
      LinearLayout addToMonitor = ViewBindings.findChildViewById(rootView, id);
      if (addToMonitor == null) {
        break missingId;
      }

      id = R.id.addToMonitorLabel;
      TextView addToMonitorLabel = ViewBindings.findChildViewById(rootView, id);
      if (addToMonitorLabel == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      // Searches for c_layout but stores the result as cLayout, so an error message for this step
      // shows c_layout.
      id = R.id.c_layout;
      CoordinatorLayout cLayout = ViewBindings.findChildViewById(rootView, id);
      if (cLayout == null) {
        break missingId;
      }

      id = R.id.hashtagTitle;
      TextView hashtagTitle = ViewBindings.findChildViewById(rootView, id);
      if (hashtagTitle == null) {
        break missingId;
      }

      id = R.id.hometabs;
      TabLayout hometabs = ViewBindings.findChildViewById(rootView, id);
      if (hometabs == null) {
        break missingId;
      }

      id = R.id.homeviewpager;
      SelectiveViewPager homeviewpager = ViewBindings.findChildViewById(rootView, id);
      if (homeviewpager == null) {
        break missingId;
      }

      id = R.id.illusNetworkFrame;
      LinearLayout illusNetworkFrame = ViewBindings.findChildViewById(rootView, id);
      if (illusNetworkFrame == null) {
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

      // findChildViewById searches only beneath rootView, so the root cannot be found that way and
      // is cast instead. This step never breaks out of the block, but it throws ClassCastException
      // if rootView is not a RelativeLayout.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.titleheader;
      RelativeLayout titleheader = ViewBindings.findChildViewById(rootView, id);
      if (titleheader == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded. rootView is cast again here, so the
      // first and fourteenth arguments are the same object.
      return new ActivityHashtagBinding((RelativeLayout) rootView, addToMonitor, addToMonitorLabel,
          backFrame, cLayout, hashtagTitle, hometabs, homeviewpager, illusNetworkFrame,
          illustrationContent, illustrationFrame, illustrationImage, illustrationTitle, root,
          titleheader);
    }
    // getResourceName gives a package:id/entry name for the failed id, so the message names the
    // layout entry, such as id/hometabs, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
