/*
 * Holds typed references to the child views of the activity_failed_posts_filter layout, and builds
 * them in one of two ways: inflate creates the layout and passes its root to bind, while bind
 * takes a root that was already inflated. bind looks up each child by id in a fixed order, stops
 * at the first one it cannot find and throws a NullPointerException naming that id. A binding
 * therefore only exists with every reference filled. The private constructor is reached only from
 * bind, and the root must be a RelativeLayout because bind casts it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Implementing ViewBinding lets callers use this class through getRoot alone, while the public
 * fields give direct access to each child without further lookups.
 */
public final class ActivityFailedPostsFilterBinding implements ViewBinding {
  /**
   * The root of the inflated layout, kept private and exposed only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is filled by bind from the child view whose id has the same name.
   * Because bind throws before construction on any miss, none of them is null once an instance
   * exists, and being final they never point elsewhere.
   */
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
  public final FrameLayout dateArrowFrame;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final FrameLayout datepickerframe;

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

  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final FrameLayout postTypeFrame;

  @NonNull
  public final FrameLayout postTypeHeaderFrame;

  @NonNull
  public final TextView postTypeLabel;

  @NonNull
  public final TextView selectedDate;

  @NonNull
  public final LinearLayout selectedDateFrame;

  @NonNull
  public final FrameLayout selectedMemberFrame;

  @NonNull
  public final ImageView selectedMemberImage;

  @NonNull
  public final TextView selectedMemberLabel;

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
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * checks nothing itself, relying on bind having already rejected every null.
   */
  private ActivityFailedPostsFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout allMembersFrame, @NonNull TextView allMembersLabel,
      @NonNull TextView apply, @NonNull FrameLayout backFrame, @NonNull TextView clear,
      @NonNull FrameLayout clearMemberFilter, @NonNull FrameLayout dateArrowFrame,
      @NonNull TextView dateHeader, @NonNull FrameLayout datepickerframe,
      @NonNull TextView filtertitle, @NonNull RelativeLayout mainToolbar,
      @NonNull FrameLayout memberFrame, @NonNull TextView membersHeader,
      @NonNull FrameLayout networkFrame, @NonNull TextView networkLabel,
      @NonNull RecyclerView networkRecyclerView, @NonNull FrameLayout postTypeFrame,
      @NonNull FrameLayout postTypeHeaderFrame, @NonNull TextView postTypeLabel,
      @NonNull TextView selectedDate, @NonNull LinearLayout selectedDateFrame,
      @NonNull FrameLayout selectedMemberFrame, @NonNull ImageView selectedMemberImage,
      @NonNull TextView selectedMemberLabel, @NonNull TextView txtPost, @NonNull TextView txtReel,
      @NonNull TextView txtStory, @NonNull FrameLayout typeFrame, @NonNull TextView typeLabel,
      @NonNull RecyclerView typesRecyclerView,
      @NonNull FrameLayout userSelectionFilterFrame) {
    this.rootView = rootView;
    this.allMembersFrame = allMembersFrame;
    this.allMembersLabel = allMembersLabel;
    this.apply = apply;
    this.backFrame = backFrame;
    this.clear = clear;
    this.clearMemberFilter = clearMemberFilter;
    this.dateArrowFrame = dateArrowFrame;
    this.dateHeader = dateHeader;
    this.datepickerframe = datepickerframe;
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
    this.selectedDate = selectedDate;
    this.selectedDateFrame = selectedDateFrame;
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
   * Narrows the ViewBinding return type, so callers get the concrete RelativeLayout without
   * casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFailedPostsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // to nothing; the caller must place it in a window or view itself.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws a NullPointerException after the layout has been inflated.
   */
  @NonNull
  public static ActivityFailedPostsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself rather than the parent,
    // while a non-null parent still supplies the layout params for that root; attaching is done by
    // hand below.
    View root = inflater.inflate(R.layout.activity_failed_posts_filter, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if bind then throws for a missing view, the
      // half-bound root stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate. The lookups search
   * only the descendants of rootView, never rootView itself.
   */
  @NonNull
  public static ActivityFailedPostsFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block is the single exit for failures: each null lookup breaks out with id still
    // holding the view that was missing, and only a run that passes every check reaches the return
    // inside it. For example, if both clear and txtReel are absent, the break happens at clear
    // because it is checked first, and only clear is reported.
    missingId: {
      id = R.id.allMembersFrame;
      // The lookup is typed by the variable it is assigned to, so a view that exists under this id
      // but has another class throws ClassCastException here instead of taking the missing-view
      // path.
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

      id = R.id.dateArrowFrame;
      FrameLayout dateArrowFrame = ViewBindings.findChildViewById(rootView, id);
      if (dateArrowFrame == null) {
        break missingId;
      }

      id = R.id.dateHeader;
      TextView dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }

      id = R.id.datepickerframe;
      FrameLayout datepickerframe = ViewBindings.findChildViewById(rootView, id);
      if (datepickerframe == null) {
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

      id = R.id.selectedDate;
      TextView selectedDate = ViewBindings.findChildViewById(rootView, id);
      if (selectedDate == null) {
        break missingId;
      }

      id = R.id.selectedDateFrame;
      LinearLayout selectedDateFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedDateFrame == null) {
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

      // Reached only when every lookup found its view. The cast of the root to RelativeLayout
      // comes last, so a root of another type throws ClassCastException even though all children
      // were found.
      return new ActivityFailedPostsFilterBinding((RelativeLayout) rootView, allMembersFrame,
          allMembersLabel, apply, backFrame, clear, clearMemberFilter, dateArrowFrame, dateHeader,
          datepickerframe, filtertitle, mainToolbar, memberFrame, membersHeader, networkFrame,
          networkLabel, networkRecyclerView, postTypeFrame, postTypeHeaderFrame, postTypeLabel,
          selectedDate, selectedDateFrame, selectedMemberFrame, selectedMemberImage,
          selectedMemberLabel, txtPost, txtReel, txtStory, typeFrame, typeLabel,
          typesRecyclerView, userSelectionFilterFrame);
    }
    // getResourceName turns the recorded id into a full name of the form package:type/entry, so in
    // the example above the message ends in id/clear. An id the resources cannot resolve makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means every caller of inflate or bind either gets a
    // complete binding or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
