/*
 * Holds typed references to the views of the dashboard fragment layout, whose root is a
 * RelativeLayout. Callers get an instance in one of two ways: through an inflate method, which
 * inflates R.layout.fragment_dashboard and hands the root to bind, or by calling bind on a view
 * tree they already have. bind looks up thirty-three child IDs in a fixed order and passes them,
 * with the cast root, to the private constructor. So once an instance exists, every public field
 * is non-null. If any ID is absent, bind throws instead of returning a partial binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout, kept private and exposed only through getRoot.
   * For bindings made by inflate, this is the view the LayoutInflater returned.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The four metric groups (activeAudience, engagement, storiesCreated, totalAudience) each use
   * the same five fields. Each group has a LinearLayout ending in Card, a TextView ending in
   * Count, an ImageView ending in Percentageiv, a TextView ending in Percentagetv, and a TextView
   * ending in tv. Changing one group's views in the layout means keeping all five IDs, or bind
   * fails.
   */
  @NonNull
  public final LinearLayout activeAudienceCard;

  @NonNull
  public final TextView activeAudienceCount;

  @NonNull
  public final ImageView activeAudiencePercentageiv;

  @NonNull
  public final TextView activeAudiencePercentagetv;

  @NonNull
  public final TextView activeAudiencetv;

  @NonNull
  public final LinearLayout dashboard;

  @NonNull
  public final LinearLayout engagementCard;

  @NonNull
  public final TextView engagementCount;

  @NonNull
  public final ImageView engagementPercentageiv;

  @NonNull
  public final TextView engagementPercentagetv;

  @NonNull
  public final TextView engagementtv;

  /**
   * illus, illusContent, illusTitle and illustrationFrame are bound like every other field.
   * Nothing in this class shows, hides or fills them, so their state is left to whoever holds the
   * binding.
   */
  @NonNull
  public final ImageView illus;

  @NonNull
  public final TextView illusContent;

  @NonNull
  public final TextView illusTitle;

  @NonNull
  public final RelativeLayout illustrationFrame;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final ImageView networkIcon;

  /**
   * Looked up below the root like every other field, so this SwipeRefreshLayout sits inside the
   * RelativeLayout root rather than being the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final LinearLayout storiesCreatedCard;

  @NonNull
  public final TextView storiesCreatedCount;

  @NonNull
  public final ImageView storiesCreatedPercentageiv;

  @NonNull
  public final TextView storiesCreatedPercentagetv;

  @NonNull
  public final TextView storiesCreatedtv;

  @NonNull
  public final LinearLayout totalAudienceCard;

  @NonNull
  public final TextView totalAudienceCount;

  @NonNull
  public final ImageView totalAudiencePercentageiv;

  @NonNull
  public final TextView totalAudiencePercentagetv;

  @NonNull
  public final TextView totalAudiencetv;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView userName;

  /**
   * warning, warningFrame and warningIcon are required like the rest: a layout without any one of
   * them makes bind throw.
   */
  @NonNull
  public final TextView warning;

  @NonNull
  public final RelativeLayout warningFrame;

  @NonNull
  public final ImageView warningIcon;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * The constructor itself does no checks and only stores the references it is given.
   */
  private FragmentDashboardBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout activeAudienceCard, @NonNull TextView activeAudienceCount,
      @NonNull ImageView activeAudiencePercentageiv, @NonNull TextView activeAudiencePercentagetv,
      @NonNull TextView activeAudiencetv, @NonNull LinearLayout dashboard,
      @NonNull LinearLayout engagementCard, @NonNull TextView engagementCount,
      @NonNull ImageView engagementPercentageiv, @NonNull TextView engagementPercentagetv,
      @NonNull TextView engagementtv, @NonNull ImageView illus, @NonNull TextView illusContent,
      @NonNull TextView illusTitle, @NonNull RelativeLayout illustrationFrame,
      @NonNull RelativeLayout imageLayout, @NonNull ImageView networkIcon,
      @NonNull SwipeRefreshLayout refresh, @NonNull LinearLayout storiesCreatedCard,
      @NonNull TextView storiesCreatedCount, @NonNull ImageView storiesCreatedPercentageiv,
      @NonNull TextView storiesCreatedPercentagetv, @NonNull TextView storiesCreatedtv,
      @NonNull LinearLayout totalAudienceCard, @NonNull TextView totalAudienceCount,
      @NonNull ImageView totalAudiencePercentageiv, @NonNull TextView totalAudiencePercentagetv,
      @NonNull TextView totalAudiencetv, @NonNull ImageView userImage, @NonNull TextView userName,
      @NonNull TextView warning, @NonNull RelativeLayout warningFrame,
      @NonNull ImageView warningIcon) {
    this.rootView = rootView;
    this.activeAudienceCard = activeAudienceCard;
    this.activeAudienceCount = activeAudienceCount;
    this.activeAudiencePercentageiv = activeAudiencePercentageiv;
    this.activeAudiencePercentagetv = activeAudiencePercentagetv;
    this.activeAudiencetv = activeAudiencetv;
    this.dashboard = dashboard;
    this.engagementCard = engagementCard;
    this.engagementCount = engagementCount;
    this.engagementPercentageiv = engagementPercentageiv;
    this.engagementPercentagetv = engagementPercentagetv;
    this.engagementtv = engagementtv;
    this.illus = illus;
    this.illusContent = illusContent;
    this.illusTitle = illusTitle;
    this.illustrationFrame = illustrationFrame;
    this.imageLayout = imageLayout;
    this.networkIcon = networkIcon;
    this.refresh = refresh;
    this.storiesCreatedCard = storiesCreatedCard;
    this.storiesCreatedCount = storiesCreatedCount;
    this.storiesCreatedPercentageiv = storiesCreatedPercentageiv;
    this.storiesCreatedPercentagetv = storiesCreatedPercentagetv;
    this.storiesCreatedtv = storiesCreatedtv;
    this.totalAudienceCard = totalAudienceCard;
    this.totalAudienceCount = totalAudienceCount;
    this.totalAudiencePercentageiv = totalAudiencePercentageiv;
    this.totalAudiencePercentagetv = totalAudiencePercentagetv;
    this.totalAudiencetv = totalAudiencetv;
    this.userImage = userImage;
    this.userName = userName;
    this.warning = warning;
    this.warningFrame = warningFrame;
    this.warningIcon = warningIcon;
  }

  /**
   * Returns the stored root unchanged. It is the top of the tree that all the public fields were
   * found under.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. The root therefore gets no layout params from a
   * container and must be added to one by the caller.
   */
  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout root and not the parent. A non-null parent still lets the inflater build
    // layout params for the root. Attaching, when asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    // Precondition: attachToParent true needs a non-null parent, because addView is called on it
    // directly. Passing null with true throws NullPointerException after inflation has already
    // happened.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as any other tree, so a layout that
    // lacks an ID fails here too.
    return bind(root);
  }

  /**
   * Resolves each field from rootView and builds the binding. It either returns a fully populated
   * instance or throws NullPointerException naming the first ID it could not find.
   */
  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the ID that failed. Reaching the return inside the block means all lookups succeeded. For
    // example, if R.id.engagementCount is absent, the first seven lookups succeed, id becomes
    // R.id.engagementCount, and the break skips to the message lookup below.
    missingId: {
      // id is assigned before each lookup so the error path knows which one failed. Because
      // lookups run in this fixed order, only the first missing ID is reported when several are
      // absent.
      id = R.id.activeAudienceCard;
      // findChildViewById searches the views below rootView and returns null when the ID is not
      // there. The local variable's type sets the cast, so a view that has the right ID but a
      // different class throws ClassCastException rather than yielding null.
      LinearLayout activeAudienceCard = ViewBindings.findChildViewById(rootView, id);
      if (activeAudienceCard == null) {
        break missingId;
      }

      id = R.id.activeAudienceCount;
      TextView activeAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (activeAudienceCount == null) {
        break missingId;
      }

      id = R.id.activeAudiencePercentageiv;
      ImageView activeAudiencePercentageiv = ViewBindings.findChildViewById(rootView, id);
      if (activeAudiencePercentageiv == null) {
        break missingId;
      }

      id = R.id.activeAudiencePercentagetv;
      TextView activeAudiencePercentagetv = ViewBindings.findChildViewById(rootView, id);
      if (activeAudiencePercentagetv == null) {
        break missingId;
      }

      id = R.id.activeAudiencetv;
      TextView activeAudiencetv = ViewBindings.findChildViewById(rootView, id);
      if (activeAudiencetv == null) {
        break missingId;
      }

      id = R.id.dashboard;
      LinearLayout dashboard = ViewBindings.findChildViewById(rootView, id);
      if (dashboard == null) {
        break missingId;
      }

      id = R.id.engagementCard;
      LinearLayout engagementCard = ViewBindings.findChildViewById(rootView, id);
      if (engagementCard == null) {
        break missingId;
      }

      id = R.id.engagementCount;
      TextView engagementCount = ViewBindings.findChildViewById(rootView, id);
      if (engagementCount == null) {
        break missingId;
      }

      id = R.id.engagementPercentageiv;
      ImageView engagementPercentageiv = ViewBindings.findChildViewById(rootView, id);
      if (engagementPercentageiv == null) {
        break missingId;
      }

      id = R.id.engagementPercentagetv;
      TextView engagementPercentagetv = ViewBindings.findChildViewById(rootView, id);
      if (engagementPercentagetv == null) {
        break missingId;
      }

      id = R.id.engagementtv;
      TextView engagementtv = ViewBindings.findChildViewById(rootView, id);
      if (engagementtv == null) {
        break missingId;
      }

      id = R.id.illus;
      ImageView illus = ViewBindings.findChildViewById(rootView, id);
      if (illus == null) {
        break missingId;
      }

      id = R.id.illusContent;
      TextView illusContent = ViewBindings.findChildViewById(rootView, id);
      if (illusContent == null) {
        break missingId;
      }

      id = R.id.illusTitle;
      TextView illusTitle = ViewBindings.findChildViewById(rootView, id);
      if (illusTitle == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      RelativeLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.imageLayout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.networkIcon;
      ImageView networkIcon = ViewBindings.findChildViewById(rootView, id);
      if (networkIcon == null) {
        break missingId;
      }

      id = R.id.refresh;
      SwipeRefreshLayout refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.storiesCreatedCard;
      LinearLayout storiesCreatedCard = ViewBindings.findChildViewById(rootView, id);
      if (storiesCreatedCard == null) {
        break missingId;
      }

      id = R.id.storiesCreatedCount;
      TextView storiesCreatedCount = ViewBindings.findChildViewById(rootView, id);
      if (storiesCreatedCount == null) {
        break missingId;
      }

      id = R.id.storiesCreatedPercentageiv;
      ImageView storiesCreatedPercentageiv = ViewBindings.findChildViewById(rootView, id);
      if (storiesCreatedPercentageiv == null) {
        break missingId;
      }

      id = R.id.storiesCreatedPercentagetv;
      TextView storiesCreatedPercentagetv = ViewBindings.findChildViewById(rootView, id);
      if (storiesCreatedPercentagetv == null) {
        break missingId;
      }

      id = R.id.storiesCreatedtv;
      TextView storiesCreatedtv = ViewBindings.findChildViewById(rootView, id);
      if (storiesCreatedtv == null) {
        break missingId;
      }

      id = R.id.totalAudienceCard;
      LinearLayout totalAudienceCard = ViewBindings.findChildViewById(rootView, id);
      if (totalAudienceCard == null) {
        break missingId;
      }

      id = R.id.totalAudienceCount;
      TextView totalAudienceCount = ViewBindings.findChildViewById(rootView, id);
      if (totalAudienceCount == null) {
        break missingId;
      }

      id = R.id.totalAudiencePercentageiv;
      ImageView totalAudiencePercentageiv = ViewBindings.findChildViewById(rootView, id);
      if (totalAudiencePercentageiv == null) {
        break missingId;
      }

      id = R.id.totalAudiencePercentagetv;
      TextView totalAudiencePercentagetv = ViewBindings.findChildViewById(rootView, id);
      if (totalAudiencePercentagetv == null) {
        break missingId;
      }

      id = R.id.totalAudiencetv;
      TextView totalAudiencetv = ViewBindings.findChildViewById(rootView, id);
      if (totalAudiencetv == null) {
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

      id = R.id.warning;
      TextView warning = ViewBindings.findChildViewById(rootView, id);
      if (warning == null) {
        break missingId;
      }

      id = R.id.warningFrame;
      RelativeLayout warningFrame = ViewBindings.findChildViewById(rootView, id);
      if (warningFrame == null) {
        break missingId;
      }

      id = R.id.warningIcon;
      ImageView warningIcon = ViewBindings.findChildViewById(rootView, id);
      if (warningIcon == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after every child is found. A root of another type
      // can pass all thirty-three lookups and still fail here with ClassCastException.
      return new FragmentDashboardBinding((RelativeLayout) rootView, activeAudienceCard,
          activeAudienceCount, activeAudiencePercentageiv, activeAudiencePercentagetv,
          activeAudiencetv, dashboard, engagementCard, engagementCount, engagementPercentageiv,
          engagementPercentagetv, engagementtv, illus, illusContent, illusTitle, illustrationFrame,
          imageLayout, networkIcon, refresh, storiesCreatedCard, storiesCreatedCount,
          storiesCreatedPercentageiv, storiesCreatedPercentagetv, storiesCreatedtv,
          totalAudienceCard, totalAudienceCount, totalAudiencePercentageiv,
          totalAudiencePercentagetv, totalAudiencetv, userImage, userName, warning, warningFrame,
          warningIcon);
    }
    // Reached only through a break. getResourceName turns the failing integer ID into its full
    // resource name for the message, and itself throws Resources.NotFoundException if the ID has
    // no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers never receive a binding with a missing view. The message carries
    // the resource name found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
