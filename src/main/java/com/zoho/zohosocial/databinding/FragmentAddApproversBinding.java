/*
 * Binds the twenty-four child views of the fragment_add_approvers layout to typed fields. These
 * are eight TextViews, five ImageViews, three RecyclerViews, three FrameLayouts, two
 * RelativeLayouts, two LinearLayouts and one EditText. Control runs from either inflate method
 * into bind, and then to the private constructor. bind checks each ID in constructor order, casts
 * the root to LinearLayout, and builds the binding only when all views exist. If any view is
 * absent, the lookups stop and a NullPointerException names the first ID not found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentAddApproversBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, so callers get the very view that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and non-null, because the constructor runs only after all lookups
   * in bind have succeeded.
   */
  @NonNull
  public final RelativeLayout SearchFrame;

  @NonNull
  public final LinearLayout allMembersFrame;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final TextView done;

  @NonNull
  public final EditText etSearchApprover;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView illustrationContent;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final TextView illustrationTitle;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView lblAllMembers;

  @NonNull
  public final TextView lblSelectedApprovers;

  @NonNull
  public final TextView lblTitle;

  @NonNull
  public final TextView lineSeperator;

  @NonNull
  public final RecyclerView recyclerVwMembers;

  @NonNull
  public final RecyclerView recyclerVwSearch;

  @NonNull
  public final RecyclerView recyclerVwSelectedApprovers;

  @NonNull
  public final ImageView searchIcon;

  @NonNull
  public final FrameLayout searchIconFrame;

  @NonNull
  public final FrameLayout searchIllustrationFrame;

  @NonNull
  public final ImageView searchclose;

  @NonNull
  public final LinearLayout selectedApproversFrame;

  @NonNull
  public final TextView topLineSeperator;

  /**
   * Private, so instances come only from bind. Many parameters share a type, such as eight
   * TextViews, so swapping two arguments in bind would still compile but fill the wrong fields.
   * The argument order in bind must match this parameter order.
   */
  private FragmentAddApproversBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout SearchFrame, @NonNull LinearLayout allMembersFrame,
      @NonNull ImageView backIcon, @NonNull FrameLayout closeFrame, @NonNull TextView done,
      @NonNull EditText etSearchApprover, @NonNull RelativeLayout header,
      @NonNull TextView illustrationContent, @NonNull ImageView illustrationImage,
      @NonNull TextView illustrationTitle, @NonNull ImageView imgclose,
      @NonNull TextView lblAllMembers, @NonNull TextView lblSelectedApprovers,
      @NonNull TextView lblTitle, @NonNull TextView lineSeperator,
      @NonNull RecyclerView recyclerVwMembers, @NonNull RecyclerView recyclerVwSearch,
      @NonNull RecyclerView recyclerVwSelectedApprovers, @NonNull ImageView searchIcon,
      @NonNull FrameLayout searchIconFrame, @NonNull FrameLayout searchIllustrationFrame,
      @NonNull ImageView searchclose, @NonNull LinearLayout selectedApproversFrame,
      @NonNull TextView topLineSeperator) {
    this.rootView = rootView;
    this.SearchFrame = SearchFrame;
    this.allMembersFrame = allMembersFrame;
    this.backIcon = backIcon;
    this.closeFrame = closeFrame;
    this.done = done;
    this.etSearchApprover = etSearchApprover;
    this.header = header;
    this.illustrationContent = illustrationContent;
    this.illustrationImage = illustrationImage;
    this.illustrationTitle = illustrationTitle;
    this.imgclose = imgclose;
    this.lblAllMembers = lblAllMembers;
    this.lblSelectedApprovers = lblSelectedApprovers;
    this.lblTitle = lblTitle;
    this.lineSeperator = lineSeperator;
    this.recyclerVwMembers = recyclerVwMembers;
    this.recyclerVwSearch = recyclerVwSearch;
    this.recyclerVwSelectedApprovers = recyclerVwSelectedApprovers;
    this.searchIcon = searchIcon;
    this.searchIconFrame = searchIconFrame;
    this.searchIllustrationFrame = searchIllustrationFrame;
    this.searchclose = searchclose;
    this.selectedApproversFrame = selectedApproversFrame;
    this.topLineSeperator = topLineSeperator;
  }

  /**
   * Returns the root as a LinearLayout, narrowing ViewBinding's View type so no cast is needed.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attachment, so the root gets no LayoutParams from a container. A caller
   * adding it later must provide them.
   */
  @NonNull
  public static FragmentAddApproversBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced for addView.
   */
  @NonNull
  public static FragmentAddApproversBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, so the returned view is the layout root and parent only
    // shapes its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_add_approvers, parent, false);
    if (attachToParent) {
      // Attaching here, after inflation, keeps root as the value handed to bind. Letting the
      // inflater attach would return parent, and the root cast in bind would apply to the wrong
      // view.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Inflates nothing, so it also fits a view inflated elsewhere, as long as that tree holds all
   * twenty-four IDs.
   */
  @NonNull
  public static FragmentAddApproversBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn and stops at the first one that is missing.
    int id;
    // A single break target gathers every failed lookup into the one error path below. id keeps
    // the value set just before the failed lookup.
    missingId: {
      // The lookups follow constructor order, which decides which missing ID gets reported. If
      // SearchFrame and backIcon were both absent, only SearchFrame would be named, because the
      // block exits at the first null.
      id = R.id.SearchFrame;
      RelativeLayout SearchFrame = ViewBindings.findChildViewById(rootView, id);
      if (SearchFrame == null) {
        break missingId;
      }

      id = R.id.allMembersFrame;
      LinearLayout allMembersFrame = ViewBindings.findChildViewById(rootView, id);
      if (allMembersFrame == null) {
        break missingId;
      }

      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.etSearchApprover;
      // findChildViewById is generic, so the declared variable type decides the cast. A view with
      // this ID that is not an EditText raises ClassCastException here, not the missing-view error
      // below.
      EditText etSearchApprover = ViewBindings.findChildViewById(rootView, id);
      if (etSearchApprover == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.lblAllMembers;
      TextView lblAllMembers = ViewBindings.findChildViewById(rootView, id);
      if (lblAllMembers == null) {
        break missingId;
      }

      id = R.id.lblSelectedApprovers;
      TextView lblSelectedApprovers = ViewBindings.findChildViewById(rootView, id);
      if (lblSelectedApprovers == null) {
        break missingId;
      }

      id = R.id.lblTitle;
      TextView lblTitle = ViewBindings.findChildViewById(rootView, id);
      if (lblTitle == null) {
        break missingId;
      }

      id = R.id.lineSeperator;
      TextView lineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeperator == null) {
        break missingId;
      }

      id = R.id.recyclerVwMembers;
      RecyclerView recyclerVwMembers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwMembers == null) {
        break missingId;
      }

      id = R.id.recyclerVwSearch;
      RecyclerView recyclerVwSearch = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwSearch == null) {
        break missingId;
      }

      id = R.id.recyclerVwSelectedApprovers;
      RecyclerView recyclerVwSelectedApprovers = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwSelectedApprovers == null) {
        break missingId;
      }

      id = R.id.searchIcon;
      ImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.searchIconFrame;
      FrameLayout searchIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchIconFrame == null) {
        break missingId;
      }

      id = R.id.searchIllustrationFrame;
      FrameLayout searchIllustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (searchIllustrationFrame == null) {
        break missingId;
      }

      id = R.id.searchclose;
      ImageView searchclose = ViewBindings.findChildViewById(rootView, id);
      if (searchclose == null) {
        break missingId;
      }

      id = R.id.selectedApproversFrame;
      LinearLayout selectedApproversFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedApproversFrame == null) {
        break missingId;
      }

      id = R.id.topLineSeperator;
      TextView topLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topLineSeperator == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned a view. The cast throws
      // ClassCastException if the layout root is not a LinearLayout.
      return new FragmentAddApproversBinding((LinearLayout) rootView, SearchFrame, allMembersFrame,
          backIcon, closeFrame, done, etSearchApprover, header, illustrationContent,
          illustrationImage, illustrationTitle, imgclose, lblAllMembers, lblSelectedApprovers,
          lblTitle, lineSeperator, recyclerVwMembers, recyclerVwSearch, recyclerVwSelectedApprovers,
          searchIcon, searchIconFrame, searchIllustrationFrame, searchclose, selectedApproversFrame,
          topLineSeperator);
    }
    // Converts the failing numeric ID into its resource name. For example, if topLineSeperator
    // alone is missing, id still equals R.id.topLineSeperator and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException so the @NonNull fields are never left empty. Callers see the
    // failure at bind time, not at first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
