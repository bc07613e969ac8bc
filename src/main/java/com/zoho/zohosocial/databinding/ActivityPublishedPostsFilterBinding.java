/*
 * Binds the activity_published_posts_filter layout to typed, non-null references for 32 of its
 * views, so callers avoid repeated id lookups. Callers either inflate the layout through one of
 * the two inflate methods or pass an already inflated root to bind. Both paths end in bind, which
 * looks up every child view by id and only then calls the private constructor. If any view is
 * absent, bind throws instead of returning a partly filled object, so every field of a returned
 * instance refers to a real view inside the tree returned by getRoot.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
 * Instances are immutable: each public field is final and assigned once. The constructor is
 * private, so the only way to get an instance is through bind, directly or via inflate.
 */
public final class ActivityPublishedPostsFilterBinding implements ViewBinding {
  /**
   * The layout's top-level view, typed as RelativeLayout because bind casts the given root to that
   * class; it stays private and is exposed through getRoot to satisfy the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView apply;

  @NonNull
  public final FrameLayout backFrame;

  @NonNull
  public final LinearLayout boardsFrame;

  @NonNull
  public final TextView chooseBoardLabel;

  @NonNull
  public final LinearLayout chooseboardFrame;

  @NonNull
  public final TextView clear;

  @NonNull
  public final TextView createBoard;

  @NonNull
  public final FrameLayout dateArrowFrame;

  @NonNull
  public final TextView dateHeader;

  @NonNull
  public final FrameLayout datepickerframe;

  @NonNull
  public final TextView filtertitle;

  @NonNull
  public final TextView lblFromPinterest;

  @NonNull
  public final RelativeLayout mainToolbar;

  @NonNull
  public final FrameLayout networkFrame;

  @NonNull
  public final TextView networkLabel;

  /**
   * The only RecyclerView reference here; bind merely locates it and sets nothing on it, such as
   * an adapter or layout manager.
   */
  @NonNull
  public final RecyclerView networkRecyclerView;

  @NonNull
  public final TextView optBoards;

  @NonNull
  public final LinearLayout optBoardsFrame;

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
  public final FrameLayout sortFrame;

  @NonNull
  public final FrameLayout sortHeaderFrame;

  @NonNull
  public final TextView sortLabel;

  @NonNull
  public final TextView sortdate;

  @NonNull
  public final TextView sortpopularity;

  @NonNull
  public final TextView txtPost;

  @NonNull
  public final TextView txtReel;

  @NonNull
  public final TextView txtStory;

  @NonNull
  public final FrameLayout userSelectionFilterFrame;

  /**
   * Takes the root followed by the 32 child views in the same alphabetical order in which bind
   * resolves them. Many parameters share a type, so swapping two of them would still compile; the
   * argument list in bind must keep this exact order.
   */
  private ActivityPublishedPostsFilterBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView apply, @NonNull FrameLayout backFrame, @NonNull LinearLayout boardsFrame,
      @NonNull TextView chooseBoardLabel, @NonNull LinearLayout chooseboardFrame,
      @NonNull TextView clear, @NonNull TextView createBoard, @NonNull FrameLayout dateArrowFrame,
      @NonNull TextView dateHeader, @NonNull FrameLayout datepickerframe,
      @NonNull TextView filtertitle, @NonNull TextView lblFromPinterest,
      @NonNull RelativeLayout mainToolbar, @NonNull FrameLayout networkFrame,
      @NonNull TextView networkLabel, @NonNull RecyclerView networkRecyclerView,
      @NonNull TextView optBoards, @NonNull LinearLayout optBoardsFrame,
      @NonNull FrameLayout postTypeFrame, @NonNull FrameLayout postTypeHeaderFrame,
      @NonNull TextView postTypeLabel, @NonNull TextView selectedDate,
      @NonNull LinearLayout selectedDateFrame, @NonNull FrameLayout sortFrame,
      @NonNull FrameLayout sortHeaderFrame, @NonNull TextView sortLabel,
      @NonNull TextView sortdate, @NonNull TextView sortpopularity, @NonNull TextView txtPost,
      @NonNull TextView txtReel, @NonNull TextView txtStory,
      @NonNull FrameLayout userSelectionFilterFrame) {
    // Plain assignments with no checks; the non-null guarantee comes from bind having rejected
    // every null lookup before this runs.
    this.rootView = rootView;
    this.apply = apply;
    this.backFrame = backFrame;
    this.boardsFrame = boardsFrame;
    this.chooseBoardLabel = chooseBoardLabel;
    this.chooseboardFrame = chooseboardFrame;
    this.clear = clear;
    this.createBoard = createBoard;
    this.dateArrowFrame = dateArrowFrame;
    this.dateHeader = dateHeader;
    this.datepickerframe = datepickerframe;
    this.filtertitle = filtertitle;
    this.lblFromPinterest = lblFromPinterest;
    this.mainToolbar = mainToolbar;
    this.networkFrame = networkFrame;
    this.networkLabel = networkLabel;
    this.networkRecyclerView = networkRecyclerView;
    this.optBoards = optBoards;
    this.optBoardsFrame = optBoardsFrame;
    this.postTypeFrame = postTypeFrame;
    this.postTypeHeaderFrame = postTypeHeaderFrame;
    this.postTypeLabel = postTypeLabel;
    this.selectedDate = selectedDate;
    this.selectedDateFrame = selectedDateFrame;
    this.sortFrame = sortFrame;
    this.sortHeaderFrame = sortHeaderFrame;
    this.sortLabel = sortLabel;
    this.sortdate = sortdate;
    this.sortpopularity = sortpopularity;
    this.txtPost = txtPost;
    this.txtReel = txtReel;
    this.txtStory = txtStory;
    this.userSelectionFilterFrame = userSelectionFilterFrame;
  }

  /**
   * Returns the same root instance on every call; the return type narrows ViewBinding's View to
   * RelativeLayout, so callers can use layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout_ attributes produce no LayoutParams and
   * the new view stays detached until the caller places it.
   */
  @NonNull
  public static ActivityPublishedPostsFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishedPostsFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when the caller asked to attach. Passing parent still
    // lets the inflater build LayoutParams of the parent's type from the root's layout attributes.
    // Attaching is done by hand below so that inflate returns the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_published_posts_filter, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly; the one-argument inflate never takes this branch.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so inflated and externally supplied roots go through the same
    // validation.
    return bind(root);
  }

  /**
   * Works on any view tree that has these ids, not only one produced by inflate, as long as its
   * root is a RelativeLayout. The lookups search the descendants of rootView. A view found under a
   * matching id but of another class fails with ClassCastException when it is assigned to its
   * typed local.
   */
  @NonNull
  public static ActivityPublishedPostsFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block gives all 32 checks a single throw site: a break jumps straight to the
    // exception code after the block, and the block cannot end normally because its last statement
    // returns.
    missingId: {
      id = R.id.apply;
      // Lookups run in alphabetical id order, which decides what is reported when several views
      // are absent: if both clear and sortdate are missing, the checks stop at clear and the
      // message names only that id.
      TextView apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.backFrame;
      FrameLayout backFrame = ViewBindings.findChildViewById(rootView, id);
      if (backFrame == null) {
        break missingId;
      }

      id = R.id.boardsFrame;
      LinearLayout boardsFrame = ViewBindings.findChildViewById(rootView, id);
      if (boardsFrame == null) {
        break missingId;
      }

      id = R.id.chooseBoardLabel;
      TextView chooseBoardLabel = ViewBindings.findChildViewById(rootView, id);
      if (chooseBoardLabel == null) {
        break missingId;
      }

      id = R.id.chooseboardFrame;
      LinearLayout chooseboardFrame = ViewBindings.findChildViewById(rootView, id);
      if (chooseboardFrame == null) {
        break missingId;
      }

      id = R.id.clear;
      TextView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.createBoard;
      TextView createBoard = ViewBindings.findChildViewById(rootView, id);
      if (createBoard == null) {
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

      id = R.id.lblFromPinterest;
      TextView lblFromPinterest = ViewBindings.findChildViewById(rootView, id);
      if (lblFromPinterest == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      RelativeLayout mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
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

      id = R.id.optBoards;
      TextView optBoards = ViewBindings.findChildViewById(rootView, id);
      if (optBoards == null) {
        break missingId;
      }

      id = R.id.optBoardsFrame;
      LinearLayout optBoardsFrame = ViewBindings.findChildViewById(rootView, id);
      if (optBoardsFrame == null) {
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

      id = R.id.sortFrame;
      FrameLayout sortFrame = ViewBindings.findChildViewById(rootView, id);
      if (sortFrame == null) {
        break missingId;
      }

      id = R.id.sortHeaderFrame;
      FrameLayout sortHeaderFrame = ViewBindings.findChildViewById(rootView, id);
      if (sortHeaderFrame == null) {
        break missingId;
      }

      id = R.id.sortLabel;
      TextView sortLabel = ViewBindings.findChildViewById(rootView, id);
      if (sortLabel == null) {
        break missingId;
      }

      id = R.id.sortdate;
      TextView sortdate = ViewBindings.findChildViewById(rootView, id);
      if (sortdate == null) {
        break missingId;
      }

      id = R.id.sortpopularity;
      TextView sortpopularity = ViewBindings.findChildViewById(rootView, id);
      if (sortpopularity == null) {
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

      // Last lookup; once it passes, all 32 locals are non-null and the constructor can be called.
      id = R.id.userSelectionFilterFrame;
      FrameLayout userSelectionFilterFrame = ViewBindings.findChildViewById(rootView, id);
      if (userSelectionFilterFrame == null) {
        break missingId;
      }

      // None of the lookups check the root's own type: a root that is not a RelativeLayout throws
      // ClassCastException here, after every child lookup has already succeeded.
      return new ActivityPublishedPostsFilterBinding((RelativeLayout) rootView, apply, backFrame,
          boardsFrame, chooseBoardLabel, chooseboardFrame, clear, createBoard, dateArrowFrame,
          dateHeader, datepickerframe, filtertitle, lblFromPinterest, mainToolbar, networkFrame,
          networkLabel, networkRecyclerView, optBoards, optBoardsFrame, postTypeFrame,
          postTypeHeaderFrame, postTypeLabel, selectedDate, selectedDateFrame, sortFrame,
          sortHeaderFrame, sortLabel, sortdate, sortpopularity, txtPost, txtReel, txtStory,
          userSelectionFilterFrame);
    }
    // Reached only through a break, with id still holding the failing lookup's value.
    // getResourceName turns that integer into the package-qualified resource name, so a missing
    // apply view is reported by name rather than by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers, whose fields are declared non-null, never receive a partial
    // binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
