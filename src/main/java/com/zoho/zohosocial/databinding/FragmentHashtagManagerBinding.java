/*
 * Wraps the fragment_hashtag_manager layout so callers get typed references to its views instead
 * of searching by id. Both inflate overloads end in bind, and callers can also pass an already
 * inflated root to bind directly. bind resolves every required child by id and builds the nested
 * CreateHashtagGroupBinding for the included view. Only then does it call the private constructor,
 * so a binding object exists only when all its views were found.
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
 * Typed holder for one inflated view tree; every public field points into the tree whose top is
 * rootView, and nothing is looked up again after bind returns.
 */
public final class FragmentHashtagManagerBinding implements ViewBinding {
  /**
   * Top of the inflated layout, handed out by getRoot; bind sets parentView to this same object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomLineSeperator;

  @NonNull
  public final FrameLayout createFrame;

  /**
   * Not a View but the binding of an included layout, so its children are reached through this
   * object rather than through this class.
   */
  @NonNull
  public final CreateHashtagGroupBinding createHashtagView;

  @NonNull
  public final LinearLayout done;

  @NonNull
  public final TextView doneLabel;

  @NonNull
  public final TextView lblCreateOne;

  @NonNull
  public final TextView lblNoGroup;

  @NonNull
  public final LinearLayout llDoneFrame;

  @NonNull
  public final RelativeLayout llRecycler;

  @NonNull
  public final LinearLayout lnrHashtagGrps;

  @NonNull
  public final FrameLayout loadingProgress;

  @NonNull
  public final RelativeLayout noGroupFrame;

  @NonNull
  public final LinearLayout parentView;

  @NonNull
  public final RecyclerView recyclerVwGroups;

  @NonNull
  public final TextView txtCreate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private so that bind is the only way in: the shown code calls it only after every lookup has
   * succeeded, which is what makes the NonNull marks hold.
   */
  private FragmentHashtagManagerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView bottomLineSeperator, @NonNull FrameLayout createFrame,
      @NonNull CreateHashtagGroupBinding createHashtagView, @NonNull LinearLayout done,
      @NonNull TextView doneLabel, @NonNull TextView lblCreateOne, @NonNull TextView lblNoGroup,
      @NonNull LinearLayout llDoneFrame, @NonNull RelativeLayout llRecycler,
      @NonNull LinearLayout lnrHashtagGrps, @NonNull FrameLayout loadingProgress,
      @NonNull RelativeLayout noGroupFrame, @NonNull LinearLayout parentView,
      @NonNull RecyclerView recyclerVwGroups, @NonNull TextView txtCreate,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.bottomLineSeperator = bottomLineSeperator;
    this.createFrame = createFrame;
    this.createHashtagView = createHashtagView;
    this.done = done;
    this.doneLabel = doneLabel;
    this.lblCreateOne = lblCreateOne;
    this.lblNoGroup = lblNoGroup;
    this.llDoneFrame = llDoneFrame;
    this.llRecycler = llRecycler;
    this.lnrHashtagGrps = lnrHashtagGrps;
    this.loadingProgress = loadingProgress;
    this.noGroupFrame = noGroupFrame;
    this.parentView = parentView;
    this.recyclerVwGroups = recyclerVwGroups;
    this.txtCreate = txtCreate;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the tree is not attached anywhere, and the layout's root gets no
   * layout params derived from a parent, so the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentHashtagManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHashtagManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The view is added by hand below so that inflate returns the
    // layout's own root, which bind needs, rather than the parent; parent is still passed so the
    // root's layout params can be generated for it.
    View root = inflater.inflate(R.layout.fragment_hashtag_manager, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves the children of an existing root; the root must be a LinearLayout, because it is cast
   * to one both for parentView and for the constructor.
   */
  @NonNull
  public static FragmentHashtagManagerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and its id is reported.
    int id;
    missingId: {
      id = R.id.bottomLineSeperator;
      TextView bottomLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (bottomLineSeperator == null) {
        break missingId;
      }

      id = R.id.createFrame;
      FrameLayout createFrame = ViewBindings.findChildViewById(rootView, id);
      if (createFrame == null) {
        break missingId;
      }

      // The included layout is found as a plain View and is wrapped in its binding only after the
      // null check, so a missing include is reported under its own id.
      id = R.id.createHashtagView;
      View createHashtagView = ViewBindings.findChildViewById(rootView, id);
      if (createHashtagView == null) {
        break missingId;
      }
      CreateHashtagGroupBinding binding_createHashtagView = CreateHashtagGroupBinding.bind(createHashtagView);

      id = R.id.done;
      LinearLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneLabel;
      TextView doneLabel = ViewBindings.findChildViewById(rootView, id);
      if (doneLabel == null) {
        break missingId;
      }

      id = R.id.lblCreateOne;
      TextView lblCreateOne = ViewBindings.findChildViewById(rootView, id);
      if (lblCreateOne == null) {
        break missingId;
      }

      id = R.id.lblNoGroup;
      TextView lblNoGroup = ViewBindings.findChildViewById(rootView, id);
      if (lblNoGroup == null) {
        break missingId;
      }

      id = R.id.llDoneFrame;
      LinearLayout llDoneFrame = ViewBindings.findChildViewById(rootView, id);
      if (llDoneFrame == null) {
        break missingId;
      }

      id = R.id.llRecycler;
      RelativeLayout llRecycler = ViewBindings.findChildViewById(rootView, id);
      if (llRecycler == null) {
        break missingId;
      }

      id = R.id.lnrHashtagGrps;
      LinearLayout lnrHashtagGrps = ViewBindings.findChildViewById(rootView, id);
      if (lnrHashtagGrps == null) {
        break missingId;
      }

      id = R.id.loadingProgress;
      FrameLayout loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.noGroupFrame;
      RelativeLayout noGroupFrame = ViewBindings.findChildViewById(rootView, id);
      if (noGroupFrame == null) {
        break missingId;
      }

      // No lookup here and id is not changed, so parentView can never be the reported missing
      // view; it aliases the root.
      LinearLayout parentView = (LinearLayout) rootView;

      id = R.id.recyclerVwGroups;
      RecyclerView recyclerVwGroups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVwGroups == null) {
        break missingId;
      }

      id = R.id.txtCreate;
      TextView txtCreate = ViewBindings.findChildViewById(rootView, id);
      if (txtCreate == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new FragmentHashtagManagerBinding((LinearLayout) rootView, bottomLineSeperator,
          createFrame, binding_createHashtagView, done, doneLabel, lblCreateOne, lblNoGroup,
          llDoneFrame, llRecycler, lnrHashtagGrps, loadingProgress, noGroupFrame, parentView,
          recyclerVwGroups, txtCreate, txtTitle);
    }
    // Reached only through a break, so id holds the first failing lookup; for example, if done and
    // doneLabel were both absent, done's resource name is reported and doneLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
