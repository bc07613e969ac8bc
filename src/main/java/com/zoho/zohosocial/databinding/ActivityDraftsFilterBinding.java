/*
 * Inflates the activity_drafts_filter layout, or takes an already inflated root, and resolves 26
 * of its child views by id into final fields so callers reach them without repeated lookups. Both
 * inflate overloads end in bind, the only place lookups happen, and the private constructor just
 * stores what bind found. If any view is absent, bind stops at the first missing id in its fixed
 * lookup order and throws a NullPointerException naming that id instead of returning a partly
 * filled binding. The root is cast to RelativeLayout, so the layout's top-level element must have
 * that type.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Instances come only from bind, which passes a non-null view for every field, so callers can read
 * any field without a null check for as long as they hold the binding.
 */
public final class ActivityDraftsFilterBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the interface's View return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout allMembersFrame;

  @NonNull
  public final TextView allMembersLabel;

  @NonNull
  public final TextView apply;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final TextView clear;

  @NonNull
  public final FrameLayout clearMemberFilter;

  @NonNull
  public final TextView filtertitle;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final FrameLayout memberFrame;

  @NonNull
  public final TextView membersHeader;

  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final TextView networkLabel;

  /**
   * networkRecyclerView and typesRecyclerView are only references here; the binding sets no
   * adapter or layout manager, so the caller must supply both before either list can show items.
   */
  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final FrameLayout postTypeFrame;

  @NonNull
  public final FrameLayout postTypeHeaderFrame;

  @NonNull
  public final TextView postTypeLabel;

  @NonNull
  public final FrameLayout selectedMemberFrame;

  @NonNull
  public final ImageView selectedMemberImage;

  @NonNull
  public final TextView selectedMemberLabel;

  /**
   * txtPost, txtReel and txtStory are all TextView and differ only by id, so swapping their ids in
   * the layout would still bind without any error.
   */
  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtReel;

  @NonNull
  public final TextView txtStory;

  @NonNull
  public final FrameLayout typeFrame;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final RecyclerView typesRecyclerView;

  @NonNull
  public final FrameLayout userSelectionFilterFrame;

  /**
   * Private so bind is the only way to build a binding. Many parameters share a type, so the
   * argument order in bind's call must match this list exactly; a swap would compile and put views
   * in the wrong fields.
   */
  private ActivityDraftsFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout allMembersFrame, @NonNull TextView allMembersLabel,
      @NonNull TextView apply, @NonNull FrameLayout backFrame, @NonNull TextView clear,
      @NonNull FrameLayout clearMemberFilter, @NonNull TextView filtertitle,
      @NonNull RelativeLayout mainToolbar, @NonNull FrameLayout memberFrame,
      @NonNull TextView membersHeader, @NonNull FrameLayout networkFrame,
      @NonNull TextView networkLabel, @NonNull RecyclerView networkRecyclerView,
      @NonNull FrameLayout postTypeFrame, @NonNull FrameLayout postTypeHeaderFrame,
      @NonNull TextView postTypeLabel, @NonNull FrameLayout selectedMemberFrame,
      @NonNull ImageView selectedMemberImage, @NonNull TextView selectedMemberLabel,
      @NonNull TextView txtPost, @NonNull TextView txtReel, @NonNull TextView txtStory,
      @NonNull FrameLayout typeFrame, @NonNull TextView typeLabel,
      @NonNull RecyclerView typesRecyclerView, @NonNull FrameLayout userSelectionFilterFrame) {
    this.rootView = rootView;
    this.allMembersFrame = allMembersFrame;
    this.allMembersLabel = allMembersLabel;
    this.apply = apply;
    this.backFrame = backFrame;
    this.clear = clear;
    this.clearMemberFilter = clearMemberFilter;
    this.filtertitle = filtertitle;
    this.mainToolbar = mainToolbar;
    this.memberFrame = memberFrame;
    this.membersHeader = membersHeader;
    this.networkFrame = networkFrame;
    this.networkLabel = networkLabel;
    this.networkRecyclerView = networkRecyclerView;
    this.postTypeFrame = postTypeFrame;
    this.postTypeHeaderFrame = postTypeHeaderFrame;
    this.postTypeLabel = postTypeLabel;
    this.selectedMemberFrame = selectedMemberFrame;
    this.selectedMemberImage = selectedMemberImage;
    this.selectedMemberLabel = selectedMemberLabel;
    this.txtPost = txtPost;
    this.txtReel = txtReel;
    this.txtStory = txtStory;
    this.typeFrame = typeFrame;
    this.typeLabel = typeLabel;
    this.typesRecyclerView = typesRecyclerView;
    this.userSelectionFilterFrame = userSelectionFilterFrame;
  }

  /**
   * Returns the same root view bind received, so every view reached through the fields lies
   * beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach; with a null parent the inflater drops the root's
   * layout_ attributes, so use the three-argument form when the view will live inside a known
   * container.
   */
  @NonNull
  public static ActivityDraftsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityDraftsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the inflater build layout params for the root from
    // the parent's type without attaching it; the explicit addView below then does the attach, so
    // both paths hand bind the same inflated tree.
    View root = inflater.inflate(R.layout.activity_drafts_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every required view under rootView in a fixed order and returns only when all 26 are
   * found; there is no partial result.
   */
  @NonNull
  public static ActivityDraftsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // A labeled block lets any failed check jump past the constructor call straight to the error
    // path with id still set. Example: if clear is absent, the four lookups before it succeed, id
    // holds R.id.clear when the break runs, and the thrown message names clear.
    missingId: {
      id = R.id.allMembersFrame;
      // findChildViewById searches the children of rootView; if a view under this id has a
      // different class than the local's type, the generic assignment throws ClassCastException
      // rather than taking the missing-view path. The same holds for every lookup below.
      FrameLayout allMembersFrame = ViewBindings.findChildViewById(rootView, id);
      if (allMembersFrame == null) {
        break missingId;
      }

      id = R.id.allMembersLabel;
      TextView allMembersLabel = ViewBindings.findChildViewById(rootView, id);
      if (allMembersLabel == null) {
        break missingId;
      }

      id = R.id.apply;
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.clearMemberFilter;
      FrameLayout clearMemberFilter = ViewBindings.findChildViewById(rootView, id);
      if (clearMemberFilter == null) {
        break missingId;
      }

      id = R.id.filtertitle;
      TextView filtertitle = ViewBindings.findChildViewById(rootView, id);
      if (filtertitle == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.memberFrame;
      FrameLayout memberFrame = ViewBindings.findChildViewById(rootView, id);
      if (memberFrame == null) {
        break missingId;
      }

      id = R.id.membersHeader;
      TextView membersHeader = ViewBindings.findChildViewById(rootView, id);
      if (membersHeader == null) {
        break missingId;
      }

      id = R.id.networkFrame;
      FrameLayout networkFrame = ViewBindings.findChildViewById(rootView, id);
      if (networkFrame == null) {
        break missingId;
      }

      id = R.id.networkLabel;
      TextView networkLabel = ViewBindings.findChildViewById(rootView, id);
      if (networkLabel == null) {
        break missingId;
      }

      id = R.id.networkRecyclerView;
      RecyclerView networkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (networkRecyclerView == null) {
        break missingId;
      }

      id = R.id.postTypeFrame;
      FrameLayout postTypeFrame = ViewBindings.findChildViewById(rootView, id);
      if (postTypeFrame == null) {
        break missingId;
      }

      id = R.id.postTypeHeaderFrame;
      FrameLayout postTypeHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (postTypeHeaderFrame == null) {
        break missingId;
      }

      id = R.id.postTypeLabel;
      TextView postTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (postTypeLabel == null) {
        break missingId;
      }

      id = R.id.selectedMemberFrame;
      FrameLayout selectedMemberFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberFrame == null) {
        break missingId;
      }

      id = R.id.selectedMemberImage;
      ImageView selectedMemberImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberImage == null) {
        break missingId;
      }

      id = R.id.selectedMemberLabel;
      TextView selectedMemberLabel = ViewBindings.findChildViewById(rootView, id);
      if (selectedMemberLabel == null) {
        break missingId;
      }

      id = R.id.txtPost;
      TextView txtPost = ViewBindings.findChildViewById(rootView, id);
      if (txtPost == null) {
        break missingId;
      }

      id = R.id.txtReel;
      TextView txtReel = ViewBindings.findChildViewById(rootView, id);
      if (txtReel == null) {
        break missingId;
      }

      id = R.id.txtStory;
      TextView txtStory = ViewBindings.findChildViewById(rootView, id);
      if (txtStory == null) {
        break missingId;
      }

      id = R.id.typeFrame;
      FrameLayout typeFrame = ViewBindings.findChildViewById(rootView, id);
      if (typeFrame == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.typesRecyclerView;
      RecyclerView typesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (typesRecyclerView == null) {
        break missingId;
      }

      id = R.id.userSelectionFilterFrame;
      FrameLayout userSelectionFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionFilterFrame == null) {
        break missingId;
      }

      // Runs only after all 26 lookups pass; the cast then requires the root itself to be a
      // RelativeLayout, and any other root type throws ClassCastException here.
      return new ActivityDraftsFilterBinding((RelativeLayout) rootView, allMembersFrame,
          allMembersLabel, apply, backFrame, clear, clearMemberFilter, filtertitle, mainToolbar,
          memberFrame, membersHeader, networkFrame, networkLabel, networkRecyclerView, postTypeFrame,
          postTypeHeaderFrame, postTypeLabel, selectedMemberFrame, selectedMemberImage,
          selectedMemberLabel, txtPost, txtReel, txtStory, typeFrame, typeLabel, typesRecyclerView,
          userSelectionFilterFrame);
    }
    // Reached only through a break, so id is the first missing view in lookup order;
    // getResourceName turns it into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
