/*
 * Binds an inflated fragment layout, whose root is a CoordinatorLayout, to typed references for
 * the views it contains: several RecyclerViews, a ViewPager with a dots indicator, an EditText,
 * and a set of frames, images and text views. Callers either inflate the layout through one of the
 * two inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each required view by resource ID and hands them all to the private constructor. The
 * resulting object holds only final references, so it reflects the view tree as it was at bind
 * time, and getRoot gives back the root that was bound.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.textview.MaterialTextView;
import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

/**
 * Holds one public final field per required view; none can be null because the only constructor is
 * private and is reached only from bind, after every lookup has succeeded.
 */
public final class FragmentImageTaggingAndCollabBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot to meet the ViewBinding contract; it is the same
   * object that parentView refers to.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final RelativeLayout addTagFrame;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final LinearLayout collabFrame;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout dotsFrame;

  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final LinearLayout errorFrame;

  @NonNull
  public final EditText etTag;

  @NonNull
  public final RelativeLayout imageFrame;

  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgTick;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final LinearLayout instructionFrame;

  @NonNull
  public final RelativeLayout inviteCollabFrame;

  @NonNull
  public final LinearLayout llCollab;

  /**
   * Not found by ID like the other fields: bind fills it by casting the root itself, so this field
   * and getRoot() return one and the same CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout parentView;

  @NonNull
  public final RecyclerView recyclerCollaborators;

  @NonNull
  public final RecyclerView recyclerSuggestedTags;

  @NonNull
  public final RecyclerView recyclerTags;

  @NonNull
  public final RelativeLayout removeTagFrame;

  @NonNull
  public final RelativeLayout rlTagFrame;

  @NonNull
  public final ConstraintLayout suggestedTagsFrame;

  @NonNull
  public final RelativeLayout tagFrame;

  @NonNull
  public final LinearLayout taggingFrame;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleFrame;

  @NonNull
  public final TextView tvInstruction1;

  @NonNull
  public final TextView tvInstruction2;

  @NonNull
  public final MaterialTextView tvSuggested;

  @NonNull
  public final TextView txtCollab;

  @NonNull
  public final TextView txtError;

  @NonNull
  public final FrameLayout txtFrame;

  @NonNull
  public final TextView txtInfoCollab;

  @NonNull
  public final TextView txtInfoTag;

  @NonNull
  public final TextView txtInviteCollab;

  @NonNull
  public final TextView txtTag;

  @NonNull
  public final FrameLayout txtTagFrame;

  /**
   * Only stores the references and performs no lookups or checks, which is why it stays private
   * and every instance comes from bind, where each view has already been found.
   */
  private FragmentImageTaggingAndCollabBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RelativeLayout addTagFrame, @NonNull FrameLayout closeFrame,
      @NonNull LinearLayout collabFrame, @NonNull TextView done, @NonNull FrameLayout dotsFrame,
      @NonNull DotsIndicator dotsIndicator, @NonNull LinearLayout errorFrame,
      @NonNull EditText etTag, @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull ImageView imgClear, @NonNull ImageView imgTick, @NonNull ImageView imgclose,
      @NonNull LinearLayout instructionFrame, @NonNull RelativeLayout inviteCollabFrame,
      @NonNull LinearLayout llCollab, @NonNull CoordinatorLayout parentView,
      @NonNull RecyclerView recyclerCollaborators, @NonNull RecyclerView recyclerSuggestedTags,
      @NonNull RecyclerView recyclerTags, @NonNull RelativeLayout removeTagFrame,
      @NonNull RelativeLayout rlTagFrame, @NonNull ConstraintLayout suggestedTagsFrame,
      @NonNull RelativeLayout tagFrame, @NonNull LinearLayout taggingFrame, @NonNull TextView title,
      @NonNull RelativeLayout titleFrame, @NonNull TextView tvInstruction1,
      @NonNull TextView tvInstruction2, @NonNull MaterialTextView tvSuggested,
      @NonNull TextView txtCollab, @NonNull TextView txtError, @NonNull FrameLayout txtFrame,
      @NonNull TextView txtInfoCollab, @NonNull TextView txtInfoTag,
      @NonNull TextView txtInviteCollab, @NonNull TextView txtTag,
      @NonNull FrameLayout txtTagFrame) {
    this.rootView = rootView;
    this.addTagFrame = addTagFrame;
    this.closeFrame = closeFrame;
    this.collabFrame = collabFrame;
    this.done = done;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.errorFrame = errorFrame;
    this.etTag = etTag;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.imgClear = imgClear;
    this.imgTick = imgTick;
    this.imgclose = imgclose;
    this.instructionFrame = instructionFrame;
    this.inviteCollabFrame = inviteCollabFrame;
    this.llCollab = llCollab;
    this.parentView = parentView;
    this.recyclerCollaborators = recyclerCollaborators;
    this.recyclerSuggestedTags = recyclerSuggestedTags;
    this.recyclerTags = recyclerTags;
    this.removeTagFrame = removeTagFrame;
    this.rlTagFrame = rlTagFrame;
    this.suggestedTagsFrame = suggestedTagsFrame;
    this.tagFrame = tagFrame;
    this.taggingFrame = taggingFrame;
    this.title = title;
    this.titleFrame = titleFrame;
    this.tvInstruction1 = tvInstruction1;
    this.tvInstruction2 = tvInstruction2;
    this.tvSuggested = tvSuggested;
    this.txtCollab = txtCollab;
    this.txtError = txtError;
    this.txtFrame = txtFrame;
    this.txtInfoCollab = txtInfoCollab;
    this.txtInfoTag = txtInfoTag;
    this.txtInviteCollab = txtInviteCollab;
    this.txtTag = txtTag;
    this.txtTagFrame = txtTagFrame;
  }

  /**
   * Returns the root passed to bind, typed as CoordinatorLayout rather than View so callers can
   * use it without a cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout parameters from a parent and is attached to
   * nothing, so the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static FragmentImageTaggingAndCollabBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The single-argument overload delegates here with a null parent and false, so all inflation
   * runs through this method and then through bind.
   */
  @NonNull
  public static FragmentImageTaggingAndCollabBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout
    // parameters and the returned view is the layout root itself rather than the parent, which
    // bind needs because it casts that view to CoordinatorLayout.
    View root = inflater.inflate(R.layout.fragment_image_tagging_and_collab, parent, false);
    // Attachment is done by hand after inflation; with attachToParent true the parent must be
    // non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // If a required view is missing, bind throws after the root may already have been added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree contains the expected IDs, not only one created by inflate;
   * the root must be a CoordinatorLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentImageTaggingAndCollabBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with id holding that view's ID.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below without
    // nesting; only the return inside the block leaves the method normally.
    missingId: {
      // Each step writes id before its lookup, so when a null check breaks out, id still names the
      // view just searched for; for example, if the first seven views are found but etTag is not,
      // the break leaves id equal to R.id.etTag and the later lookups never run.
      id = R.id.addTagFrame;
      // findChildViewById is generic, so its result is cast to the declared type on assignment; a
      // view with this ID but another type would throw ClassCastException here rather than take
      // the missing-view path.
      RelativeLayout addTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (addTagFrame == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.collabFrame;
      LinearLayout collabFrame = ViewBindings.findChildViewById(rootView, id);
      if (collabFrame == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.errorFrame;
      LinearLayout errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.etTag;
      EditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.imgClear;
      ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
      if (imgClear == null) {
        break missingId;
      }

      id = R.id.imgTick;
      ImageView imgTick = ViewBindings.findChildViewById(rootView, id);
      if (imgTick == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.instructionFrame;
      LinearLayout instructionFrame = ViewBindings.findChildViewById(rootView, id);
      if (instructionFrame == null) {
        break missingId;
      }

      id = R.id.inviteCollabFrame;
      RelativeLayout inviteCollabFrame = ViewBindings.findChildViewById(rootView, id);
      if (inviteCollabFrame == null) {
        break missingId;
      }

      id = R.id.llCollab;
      LinearLayout llCollab = ViewBindings.findChildViewById(rootView, id);
      if (llCollab == null) {
        break missingId;
      }

      // The root itself serves as parentView, so no lookup or null check is needed; because this
      // cast sits among the lookups, a root that is not a CoordinatorLayout fails here only if
      // every earlier view was found.
      CoordinatorLayout parentView = (CoordinatorLayout) rootView;

      id = R.id.recyclerCollaborators;
      RecyclerView recyclerCollaborators = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCollaborators == null) {
        break missingId;
      }

      id = R.id.recyclerSuggestedTags;
      RecyclerView recyclerSuggestedTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSuggestedTags == null) {
        break missingId;
      }

      id = R.id.recyclerTags;
      RecyclerView recyclerTags = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTags == null) {
        break missingId;
      }

      id = R.id.removeTagFrame;
      RelativeLayout removeTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (removeTagFrame == null) {
        break missingId;
      }

      id = R.id.rlTagFrame;
      RelativeLayout rlTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (rlTagFrame == null) {
        break missingId;
      }

      id = R.id.suggestedTagsFrame;
      ConstraintLayout suggestedTagsFrame = ViewBindings.findChildViewById(rootView, id);
      if (suggestedTagsFrame == null) {
        break missingId;
      }

      id = R.id.tagFrame;
      RelativeLayout tagFrame = ViewBindings.findChildViewById(rootView, id);
      if (tagFrame == null) {
        break missingId;
      }

      id = R.id.taggingFrame;
      LinearLayout taggingFrame = ViewBindings.findChildViewById(rootView, id);
      if (taggingFrame == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      RelativeLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.tvInstruction1;
      TextView tvInstruction1 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction1 == null) {
        break missingId;
      }

      id = R.id.tvInstruction2;
      TextView tvInstruction2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInstruction2 == null) {
        break missingId;
      }

      id = R.id.tvSuggested;
      MaterialTextView tvSuggested = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggested == null) {
        break missingId;
      }

      id = R.id.txtCollab;
      TextView txtCollab = ViewBindings.findChildViewById(rootView, id);
      if (txtCollab == null) {
        break missingId;
      }

      id = R.id.txtError;
      TextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtFrame;
      FrameLayout txtFrame = ViewBindings.findChildViewById(rootView, id);
      if (txtFrame == null) {
        break missingId;
      }

      id = R.id.txtInfoCollab;
      TextView txtInfoCollab = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoCollab == null) {
        break missingId;
      }

      id = R.id.txtInfoTag;
      TextView txtInfoTag = ViewBindings.findChildViewById(rootView, id);
      if (txtInfoTag == null) {
        break missingId;
      }

      id = R.id.txtInviteCollab;
      TextView txtInviteCollab = ViewBindings.findChildViewById(rootView, id);
      if (txtInviteCollab == null) {
        break missingId;
      }

      id = R.id.txtTag;
      TextView txtTag = ViewBindings.findChildViewById(rootView, id);
      if (txtTag == null) {
        break missingId;
      }

      id = R.id.txtTagFrame;
      FrameLayout txtTagFrame = ViewBindings.findChildViewById(rootView, id);
      if (txtTagFrame == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is what makes the @NonNull
      // annotations on the fields hold; the root is cast again for the rootView argument and is
      // the same object as parentView.
      return new FragmentImageTaggingAndCollabBinding((CoordinatorLayout) rootView, addTagFrame,
          closeFrame, collabFrame, done, dotsFrame, dotsIndicator, errorFrame, etTag, imageFrame,
          imageViewPager, imgClear, imgTick, imgclose, instructionFrame, inviteCollabFrame, llCollab,
          parentView, recyclerCollaborators, recyclerSuggestedTags, recyclerTags, removeTagFrame,
          rlTagFrame, suggestedTagsFrame, tagFrame, taggingFrame, title, titleFrame, tvInstruction1,
          tvInstruction2, tvSuggested, txtCollab, txtError, txtFrame, txtInfoCollab, txtInfoTag,
          txtInviteCollab, txtTag, txtTagFrame);
    }
    // Turns the numeric ID left by the break into its full resource name, in Android's
    // package:type/entry form, so for the etTag example above the message ends in id/etTag.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a layout missing a view fails at bind time rather than
    // later, when a caller touches a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
