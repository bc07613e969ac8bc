/*
 * Inflates the activity_edit_image layout, or takes an existing root, and resolves 25 of its child
 * views by id into final fields for direct access. Both inflate overloads pass their root to bind,
 * which performs every lookup and then calls the private constructor, so a binding exists only
 * when all 25 views were found. The first absent id in bind's fixed order ends the lookups and is
 * reported in a NullPointerException. The root must itself be a RelativeLayout, since bind casts
 * it before constructing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Every public field is final and non-null once built, because bind reaches the constructor only
 * after each lookup returned a view.
 */
public final class ActivityEditImageBinding implements ViewBinding {
  /**
   * The top-level view; getRoot exposes it as RelativeLayout, narrowing the View type the
   * interface declares.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout actionAddSticker;

  @NonNull
  public final FrameLayout actionAddtext;

  @NonNull
  public final FrameLayout actionAutofilter;

  @NonNull
  public final FrameLayout actionCrop;

  @NonNull
  public final FrameLayout actionFilter;

  @NonNull
  public final FrameLayout actionRotate;

  @NonNull
  public final FrameLayout back;

  @NonNull
  public final RelativeLayout bottomFrame;

  @NonNull
  public final LinearLayout createStoryOptions;

  @NonNull
  public final FrameLayout editFrame;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final RelativeLayout headers;

  @NonNull
  public final RelativeLayout imageEditorView;

  @NonNull
  public final LinearLayout imgEditOptions;

  /**
   * imgRedo and imgUndo are looked up separately from the redo and undo frames, so the layout must
   * define all four ids.
   */
  @NonNull
  public final ImageView imgRedo;

  @NonNull
  public final ImageView imgUndo;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final FrameLayout redo;

  @NonNull
  public final TextView save;

  @NonNull
  public final FrameLayout storyAddImage;

  @NonNull
  public final FrameLayout storyAddSticker;

  @NonNull
  public final FrameLayout storyAddtext;

  @NonNull
  public final FrameLayout storyBackground;

  @NonNull
  public final FrameLayout undo;

  /**
   * Only bind calls this. Parameters of equal type sit next to each other, such as the six action
   * frames, so the order in bind's call must match this list or views land in the wrong fields
   * without a compile error.
   */
  private ActivityEditImageBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout actionAddSticker, @NonNull FrameLayout actionAddtext,
      @NonNull FrameLayout actionAutofilter, @NonNull FrameLayout actionCrop,
      @NonNull FrameLayout actionFilter, @NonNull FrameLayout actionRotate,
      @NonNull FrameLayout back, @NonNull RelativeLayout bottomFrame,
      @NonNull LinearLayout createStoryOptions, @NonNull FrameLayout editFrame,
      @NonNull LinearLayout footer, @NonNull RelativeLayout headers,
      @NonNull RelativeLayout imageEditorView, @NonNull LinearLayout imgEditOptions,
      @NonNull ImageView imgRedo, @NonNull ImageView imgUndo, @NonNull ImageView iv,
      @NonNull RelativeLayout options, @NonNull FrameLayout redo, @NonNull TextView save,
      @NonNull FrameLayout storyAddImage, @NonNull FrameLayout storyAddSticker,
      @NonNull FrameLayout storyAddtext, @NonNull FrameLayout storyBackground,
      @NonNull FrameLayout undo) {
    this.rootView = rootView;
    this.actionAddSticker = actionAddSticker;
    this.actionAddtext = actionAddtext;
    this.actionAutofilter = actionAutofilter;
    this.actionCrop = actionCrop;
    this.actionFilter = actionFilter;
    this.actionRotate = actionRotate;
    this.back = back;
    this.bottomFrame = bottomFrame;
    this.createStoryOptions = createStoryOptions;
    this.editFrame = editFrame;
    this.footer = footer;
    this.headers = headers;
    this.imageEditorView = imageEditorView;
    this.imgEditOptions = imgEditOptions;
    this.imgRedo = imgRedo;
    this.imgUndo = imgUndo;
    this.iv = iv;
    this.options = options;
    this.redo = redo;
    this.save = save;
    this.storyAddImage = storyAddImage;
    this.storyAddSticker = storyAddSticker;
    this.storyAddtext = storyAddtext;
    this.storyBackground = storyBackground;
    this.undo = undo;
  }

  /**
   * Returns the root bind received; every bound field refers to a view found beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attach; the root then gets no layout params from a container,
   * so prefer the three-argument form when one is known.
   */
  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent set to true requires a non-null parent, which is dereferenced for addView.
   */
  @NonNull
  public static ActivityEditImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; giving parent still lets the inflater derive layout params for
    // the root, and the addView below performs the attach explicitly.
    View root = inflater.inflate(R.layout.activity_edit_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up all 25 views under rootView in a fixed order; any miss ends the search and throws
   * instead of returning.
   */
  @NonNull
  public static ActivityEditImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception below can name the missing view.
    int id;
    // Each break leaves this block with id still naming the view that failed. Example: if headers
    // is absent, the eleven lookups from action_addSticker through footer succeed, the twelfth
    // sets id to R.id.headers and breaks, and the message names headers.
    missingId: {
      // Resource ids keep the layout's underscores, as in action_addSticker, while the fields are
      // camel-cased, so search the layout by the id name, not the field name.
      id = R.id.action_addSticker;
      FrameLayout actionAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (actionAddSticker == null) {
        break missingId;
      }

      id = R.id.action_addtext;
      FrameLayout actionAddtext = ViewBindings.findChildViewById(rootView, id);
      if (actionAddtext == null) {
        break missingId;
      }

      id = R.id.action_autofilter;
      FrameLayout actionAutofilter = ViewBindings.findChildViewById(rootView, id);
      if (actionAutofilter == null) {
        break missingId;
      }

      id = R.id.action_crop;
      FrameLayout actionCrop = ViewBindings.findChildViewById(rootView, id);
      if (actionCrop == null) {
        break missingId;
      }

      id = R.id.action_filter;
      FrameLayout actionFilter = ViewBindings.findChildViewById(rootView, id);
      if (actionFilter == null) {
        break missingId;
      }

      id = R.id.action_rotate;
      FrameLayout actionRotate = ViewBindings.findChildViewById(rootView, id);
      if (actionRotate == null) {
        break missingId;
      }

      id = R.id.back;
      FrameLayout back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bottomFrame;
      // A view found under an id with a class other than the local's type, such as a bottomFrame
      // that is not a RelativeLayout, throws ClassCastException at assignment, not the
      // missing-view exception.
      RelativeLayout bottomFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomFrame == null) {
        break missingId;
      }

      id = R.id.createStoryOptions;
      LinearLayout createStoryOptions = ViewBindings.findChildViewById(rootView, id);
      if (createStoryOptions == null) {
        break missingId;
      }

      id = R.id.editFrame;
      FrameLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.headers;
      RelativeLayout headers = ViewBindings.findChildViewById(rootView, id);
      if (headers == null) {
        break missingId;
      }

      id = R.id.imageEditorView;
      RelativeLayout imageEditorView = ViewBindings.findChildViewById(rootView, id);
      if (imageEditorView == null) {
        break missingId;
      }

      id = R.id.imgEditOptions;
      LinearLayout imgEditOptions = ViewBindings.findChildViewById(rootView, id);
      if (imgEditOptions == null) {
        break missingId;
      }

      id = R.id.imgRedo;
      ImageView imgRedo = ViewBindings.findChildViewById(rootView, id);
      if (imgRedo == null) {
        break missingId;
      }

      id = R.id.imgUndo;
      ImageView imgUndo = ViewBindings.findChildViewById(rootView, id);
      if (imgUndo == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.redo;
      FrameLayout redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.save;
      TextView save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      id = R.id.story_addImage;
      FrameLayout storyAddImage = ViewBindings.findChildViewById(rootView, id);
      if (storyAddImage == null) {
        break missingId;
      }

      id = R.id.story_addSticker;
      FrameLayout storyAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (storyAddSticker == null) {
        break missingId;
      }

      id = R.id.story_addtext;
      FrameLayout storyAddtext = ViewBindings.findChildViewById(rootView, id);
      if (storyAddtext == null) {
        break missingId;
      }

      id = R.id.story_background;
      FrameLayout storyBackground = ViewBindings.findChildViewById(rootView, id);
      if (storyBackground == null) {
        break missingId;
      }

      id = R.id.undo;
      FrameLayout undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the root cast fails with ClassCastException if
      // the layout's top-level element is not a RelativeLayout.
      return new ActivityEditImageBinding((RelativeLayout) rootView, actionAddSticker,
          actionAddtext, actionAutofilter, actionCrop, actionFilter, actionRotate, back,
          bottomFrame, createStoryOptions, editFrame, footer, headers, imageEditorView,
          imgEditOptions, imgRedo, imgUndo, iv, options, redo, save, storyAddImage,
          storyAddSticker, storyAddtext, storyBackground, undo);
    }
    // Only a break leads here, so id is the first missing view in lookup order, and
    // getResourceName gives its package:id/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
