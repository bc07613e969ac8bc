/*
 * Holds typed references to the thirty required views of the approval post filter layout, plus its
 * RelativeLayout root. Among these views are two RecyclerViews and a SwitchMaterial. inflate
 * builds the view tree and hands its root to bind, and bind can also be called directly on a root
 * inflated elsewhere. bind resolves each view by id in a fixed order and only then calls the
 * private constructor, so every public field is non-null once an instance exists. The first id
 * that resolves to nothing stops the whole bind with a NullPointerException naming it. Views are
 * only referenced here; no listeners, adapters or state are set.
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

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.zoho.zohosocial.R;

public final class ActivityApprovalPostFilterBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which narrows the ViewBinding return
   * type to RelativeLayout.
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
  public final ImageView imgCalender;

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
   * Only the reference is held. No adapter or layout manager is attached here; that is left to the
   * code using the binding.
   */
  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final FrameLayout optInScheduleFrame;

  /**
   * A Material Components switch. Its checked state is neither read nor set here, so it starts as
   * the inflated layout leaves it.
   */
  @NonNull
  public final SwitchMaterial optInSchedulePosts;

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

  @NonNull
  public final TextView txtInschedule;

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
   * Private, so bind is the only way to build an instance and the non-null annotations hold. The
   * arguments are positional and many share a type, so swapping two of the same type would compile
   * but store the wrong views.
   */
  private ActivityApprovalPostFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout allMembersFrame, @NonNull TextView allMembersLabel,
      @NonNull TextView apply, @NonNull FrameLayout backFrame, @NonNull TextView clear,
      @NonNull FrameLayout clearMemberFilter, @NonNull TextView filtertitle,
      @NonNull ImageView imgCalender, @NonNull RelativeLayout mainToolbar,
      @NonNull FrameLayout memberFrame, @NonNull TextView membersHeader,
      @NonNull FrameLayout networkFrame, @NonNull TextView networkLabel,
      @NonNull RecyclerView networkRecyclerView, @NonNull FrameLayout optInScheduleFrame,
      @NonNull SwitchMaterial optInSchedulePosts, @NonNull FrameLayout postTypeFrame,
      @NonNull FrameLayout postTypeHeaderFrame, @NonNull TextView postTypeLabel,
      @NonNull FrameLayout selectedMemberFrame, @NonNull ImageView selectedMemberImage,
      @NonNull TextView selectedMemberLabel, @NonNull TextView txtInschedule,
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
    this.imgCalender = imgCalender;
    this.mainToolbar = mainToolbar;
    this.memberFrame = memberFrame;
    this.membersHeader = membersHeader;
    this.networkFrame = networkFrame;
    this.networkLabel = networkLabel;
    this.networkRecyclerView = networkRecyclerView;
    this.optInScheduleFrame = optInScheduleFrame;
    this.optInSchedulePosts = optInSchedulePosts;
    this.postTypeFrame = postTypeFrame;
    this.postTypeHeaderFrame = postTypeHeaderFrame;
    this.postTypeLabel = postTypeLabel;
    this.selectedMemberFrame = selectedMemberFrame;
    this.selectedMemberImage = selectedMemberImage;
    this.selectedMemberLabel = selectedMemberLabel;
    this.txtInschedule = txtInschedule;
    this.txtPost = txtPost;
    this.txtReel = txtReel;
    this.txtStory = txtStory;
    this.typeFrame = typeFrame;
    this.typeLabel = typeLabel;
    this.typesRecyclerView = typesRecyclerView;
    this.userSelectionFilterFrame = userSelectionFilterFrame;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApprovalPostFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent. The root's layout attributes are not
    // turned into LayoutParams, and the caller adds getRoot() wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApprovalPostFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false here even when a parent is given. The inflater still builds LayoutParams for
    // parent, and the returned view stays the layout root that bind expects instead of parent
    // itself.
    View root = inflater.inflate(R.layout.activity_approval_post_filter, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApprovalPostFilterBinding bind(@NonNull View rootView) {
    // The id of each lookup is kept so a missing view can be named in the exception.
    int id;
    // A break from anywhere in this labeled block skips the constructor call and jumps to the
    // lines after the block, which turn id into a message.
    missingId: {
      // The order of these lookups only decides which id is reported when several are absent; it
      // has no effect on a successful bind.
      id = R.id.allMembersFrame;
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

      id = R.id.imgCalender;
      ImageView imgCalender = ViewBindings.findChildViewById(rootView, id);
      if (imgCalender == null) {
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
      // Assigning the generic lookup result to a typed local inserts a cast. A view found with the
      // right id but of a different class throws ClassCastException instead of reaching the break.
      RecyclerView networkRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (networkRecyclerView == null) {
        break missingId;
      }

      id = R.id.optInScheduleFrame;
      FrameLayout optInScheduleFrame = ViewBindings.findChildViewById(rootView, id);
      if (optInScheduleFrame == null) {
        break missingId;
      }

      id = R.id.optInSchedulePosts;
      SwitchMaterial optInSchedulePosts = ViewBindings.findChildViewById(rootView, id);
      if (optInSchedulePosts == null) {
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

      id = R.id.txtInschedule;
      TextView txtInschedule = ViewBindings.findChildViewById(rootView, id);
      if (txtInschedule == null) {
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

      // This is the last lookup. If only this one fails, twenty-nine views were found but none are
      // kept, since the locals are dropped when the block is left.
      id = R.id.userSelectionFilterFrame;
      FrameLayout userSelectionFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionFilterFrame == null) {
        break missingId;
      }

      // Reached only when all thirty lookups succeeded; the cast requires the layout root itself
      // to be a RelativeLayout.
      return new ActivityApprovalPostFilterBinding((RelativeLayout) rootView, allMembersFrame,
          allMembersLabel, apply, backFrame, clear, clearMemberFilter, filtertitle, imgCalender,
          mainToolbar, memberFrame, membersHeader, networkFrame, networkLabel, networkRecyclerView,
          optInScheduleFrame, optInSchedulePosts, postTypeFrame, postTypeHeaderFrame, postTypeLabel,
          selectedMemberFrame, selectedMemberImage, selectedMemberLabel, txtInschedule, txtPost,
          txtReel, txtStory, typeFrame, typeLabel, typesRecyclerView, userSelectionFilterFrame);
    }
    // getResourceName returns the package:type/entry form. For example, if txtReel alone is
    // absent, every earlier lookup succeeds, id is R.id.txtReel, and the message ends with that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
