/*
 * Binds the crop-image layout to typed view references. Either inflate method builds the tree from
 * fragment_crop_image and passes its root to bind. bind finds the ten required children by id and
 * hands them, with the root, to the private constructor. Callers may also call bind directly on a
 * view they inflated themselves, as long as it has the same structure. Each public field is final,
 * so it keeps pointing at the view found at bind time for the life of the binding.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.cropper.CropImageView;

public final class FragmentCropImageBinding implements ViewBinding {
  /**
   * Root of the tree. It is kept private and reached through getRoot, which narrows the
   * ViewBinding return type to RelativeLayout so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout apply;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final RecyclerView cropRatiosRecyclerView;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final LinearLayout instagramCropFrame;

  @NonNull
  public final SeekBar instagramCropSeekbar;

  @NonNull
  public final TextView landscapeLabel;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final TextView portraitLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so each argument stored here
   * has already been checked for null.
   */
  private FragmentCropImageBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout apply,
      @NonNull FrameLayout close, @NonNull CropImageView cropImageView,
      @NonNull RecyclerView cropRatiosRecyclerView, @NonNull TextView editOption,
      @NonNull LinearLayout instagramCropFrame, @NonNull SeekBar instagramCropSeekbar,
      @NonNull TextView landscapeLabel, @NonNull RelativeLayout options,
      @NonNull TextView portraitLabel) {
    this.rootView = rootView;
    this.apply = apply;
    this.close = close;
    this.cropImageView = cropImageView;
    this.cropRatiosRecyclerView = cropRatiosRecyclerView;
    this.editOption = editOption;
    this.instagramCropFrame = instagramCropFrame;
    this.instagramCropSeekbar = instagramCropSeekbar;
    this.landscapeLabel = landscapeLabel;
    this.options = options;
    this.portraitLabel = portraitLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no LayoutParams from the layout's root-level layout_
    // attributes, so whoever adds the root to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCropImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching LayoutParams. attachToRoot
    // stays false because with true the inflater would return the parent, and bind would then
    // search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_crop_image, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCropImageBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any failed lookup jump past the return to the error path while id
    // still holds the identifier being searched for. For example, if apply is found but close is
    // not, id equals R.id.close when the block is left.
    missingId: {
      id = R.id.apply;
      FrameLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.cropRatiosRecyclerView;
      RecyclerView cropRatiosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (cropRatiosRecyclerView == null) {
        break missingId;
      }

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.instagramCropFrame;
      LinearLayout instagramCropFrame = ViewBindings.findChildViewById(rootView, id);
      if (instagramCropFrame == null) {
        break missingId;
      }

      id = R.id.instagramCropSeekbar;
      SeekBar instagramCropSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (instagramCropSeekbar == null) {
        break missingId;
      }

      id = R.id.landscapeLabel;
      TextView landscapeLabel = ViewBindings.findChildViewById(rootView, id);
      if (landscapeLabel == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.portraitLabel;
      TextView portraitLabel = ViewBindings.findChildViewById(rootView, id);
      if (portraitLabel == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a RelativeLayout. Any other root type fails
      // here with ClassCastException, and only after all ten children were found.
      return new FragmentCropImageBinding((RelativeLayout) rootView, apply, close, cropImageView,
          cropRatiosRecyclerView, editOption, instagramCropFrame, instagramCropSeekbar,
          landscapeLabel, options, portraitLabel);
    }
    // getResourceName gives the full package:type/entry form, so the message names the exact
    // missing view rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
