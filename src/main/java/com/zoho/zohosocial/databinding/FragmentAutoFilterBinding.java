/*
 * Turns the fragment_auto_filter layout into typed, non-null references to its 37 child views plus
 * the RelativeLayout at the top. inflate builds the view tree from the layout resource and passes
 * its top view to bind. bind looks up every child by id in a fixed order, stops at the first
 * absent one and throws with that id's resource name, or else hands all of them to the private
 * constructor. The fields are final and public, so callers read them directly after construction.
 * Nothing in the class changes them afterwards, and it holds no other state.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.compose.imageeditor.views.CustomSeekBarView;

/**
 * A view binding class for the layout 'R.layout.fragment_auto_filter'. This
 * class holds the view hierarchy of the associated layout and its child views. View bindings
 * help greatly reduce the boilerplate code of using views.
*/
public final class FragmentAutoFilterBinding implements ViewBinding  {
  /**
   * Top view of the inflated layout, exposed through getRoot; bind casts the given view to
   * RelativeLayout before storing it here.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout apply;

  /**
   * A plain SeekBar, unlike brightnessSeekbar, hueSeekbar and satSeekbar, which are
   * CustomSeekBarView. Code that treats all the sliders alike must allow for both types.
   */
  @NonNull
  public final SeekBar blurSeekbar;

  @NonNull
  public final CustomSeekBarView brightnessSeekbar;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final LinearLayout editFrame;

  @NonNull
  public final TextView editOption;

  @NonNull
  public final CustomSeekBarView hueSeekbar;

  @NonNull
  public final ImageView imgApply;

  /**
   * These six ImageView fields share suffixes with the six opt and six txt fields below. This
   * class keeps no link between them; any pairing comes from the layout and the code that uses the
   * binding.
   */
  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView imgBri;

  @NonNull
  public final ImageView imgHue;

  @NonNull
  public final ImageView imgInv;

  @NonNull
  public final ImageView imgOpa;

  @NonNull
  public final ImageView imgSat;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final FrameLayout ivFrame;

  @NonNull
  public final SeekBar opacitySeekbar;

  /**
   * Looked up by id like every other child. bind does not check that these rows are nested inside
   * options.
   */
  @NonNull
  public final LinearLayout optBlur;

  @NonNull
  public final LinearLayout optBrightness;

  @NonNull
  public final LinearLayout optHue;

  @NonNull
  public final LinearLayout optInvert;

  @NonNull
  public final LinearLayout optOpacity;

  @NonNull
  public final LinearLayout optSaturation;

  /**
   * Typed as RelativeLayout, the same type as the top view, but it is a separate child found by
   * R.id.options.
   */
  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final ImageView redo;

  @NonNull
  public final FrameLayout redoFrame;

  @NonNull
  public final CustomSeekBarView satSeekbar;

  /**
   * Despite its name this is a FrameLayout, not a SeekBar, so SeekBar methods cannot be called on
   * it.
   */
  @NonNull
  public final FrameLayout seekbar;

  @NonNull
  public final TextView txtBlur;

  @NonNull
  public final TextView txtBri;

  @NonNull
  public final TextView txtHue;

  @NonNull
  public final TextView txtInv;

  @NonNull
  public final TextView txtOpa;

  @NonNull
  public final TextView txtSat;

  @NonNull
  public final ImageView undo;

  @NonNull
  public final FrameLayout undoFrame;

  @NonNull
  public final RelativeLayout undoRedoFrame;

  /**
   * Takes 38 arguments in the same order as the fields. Many share a type, such as the eight
   * ImageView ones, so swapping two in the call from bind would compile and silently bind the
   * wrong views. Adding a view means changing the field, this parameter list, the assignment, the
   * lookup and the constructor call together.
   */
  private FragmentAutoFilterBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout apply,
      @NonNull SeekBar blurSeekbar, @NonNull CustomSeekBarView brightnessSeekbar,
      @NonNull FrameLayout close, @NonNull LinearLayout editFrame, @NonNull TextView editOption,
      @NonNull CustomSeekBarView hueSeekbar, @NonNull ImageView imgApply,
      @NonNull ImageView imgBlur, @NonNull ImageView imgBri, @NonNull ImageView imgHue,
      @NonNull ImageView imgInv, @NonNull ImageView imgOpa, @NonNull ImageView imgSat,
      @NonNull ImageView iv, @NonNull FrameLayout ivFrame, @NonNull SeekBar opacitySeekbar,
      @NonNull LinearLayout optBlur, @NonNull LinearLayout optBrightness,
      @NonNull LinearLayout optHue, @NonNull LinearLayout optInvert,
      @NonNull LinearLayout optOpacity, @NonNull LinearLayout optSaturation,
      @NonNull RelativeLayout options, @NonNull ImageView redo, @NonNull FrameLayout redoFrame,
      @NonNull CustomSeekBarView satSeekbar, @NonNull FrameLayout seekbar,
      @NonNull TextView txtBlur, @NonNull TextView txtBri, @NonNull TextView txtHue,
      @NonNull TextView txtInv, @NonNull TextView txtOpa, @NonNull TextView txtSat,
      @NonNull ImageView undo, @NonNull FrameLayout undoFrame,
      @NonNull RelativeLayout undoRedoFrame) {
    this.rootView = rootView;
    this.apply = apply;
    this.blurSeekbar = blurSeekbar;
    this.brightnessSeekbar = brightnessSeekbar;
    this.close = close;
    this.editFrame = editFrame;
    this.editOption = editOption;
    this.hueSeekbar = hueSeekbar;
    this.imgApply = imgApply;
    this.imgBlur = imgBlur;
    this.imgBri = imgBri;
    this.imgHue = imgHue;
    this.imgInv = imgInv;
    this.imgOpa = imgOpa;
    this.imgSat = imgSat;
    this.iv = iv;
    this.ivFrame = ivFrame;
    this.opacitySeekbar = opacitySeekbar;
    this.optBlur = optBlur;
    this.optBrightness = optBrightness;
    this.optHue = optHue;
    this.optInvert = optInvert;
    this.optOpacity = optOpacity;
    this.optSaturation = optSaturation;
    this.options = options;
    this.redo = redo;
    this.redoFrame = redoFrame;
    this.satSeekbar = satSeekbar;
    this.seekbar = seekbar;
    this.txtBlur = txtBlur;
    this.txtBri = txtBri;
    this.txtHue = txtHue;
    this.txtInv = txtInv;
    this.txtOpa = txtOpa;
    this.txtSat = txtSat;
    this.undo = undo;
    this.undoFrame = undoFrame;
    this.undoRedoFrame = undoRedoFrame;
  }

  /**
   * The return type is narrowed from View to RelativeLayout, so callers get the concrete type
   * without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot apply the top view's XML layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater returns the layout's own top view rather than
    // the parent; bind needs that top view. The view is then added by hand when requested, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_auto_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoFilterBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one ends up in the exception below.
    int id;
    // Each failed lookup breaks out of this labelled block, skipping the return and reaching the
    // throw. The block ends normally only through its return. The label and the String declared
    // after the block share a name; Java keeps labels and variables in separate namespaces, so
    // this compiles.
    missingId: {
      id = R.id.apply;
      FrameLayout apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.blurSeekbar;
      SeekBar blurSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (blurSeekbar == null) {
        break missingId;
      }

      id = R.id.brightnessSeekbar;
      // findChildViewById is generic, so the result type is taken from this variable. A view with
      // this id that is not a CustomSeekBarView causes a ClassCastException here, not the
      // missing-view message.
      CustomSeekBarView brightnessSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (brightnessSeekbar == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.editFrame;
      LinearLayout editFrame = ViewBindings.findChildViewById(rootView, id);
      if (editFrame == null) {
        break missingId;
      }

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.hueSeekbar;
      CustomSeekBarView hueSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (hueSeekbar == null) {
        break missingId;
      }

      id = R.id.imgApply;
      ImageView imgApply = ViewBindings.findChildViewById(rootView, id);
      if (imgApply == null) {
        break missingId;
      }

      id = R.id.imgBlur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.imgBri;
      ImageView imgBri = ViewBindings.findChildViewById(rootView, id);
      if (imgBri == null) {
        break missingId;
      }

      id = R.id.imgHue;
      ImageView imgHue = ViewBindings.findChildViewById(rootView, id);
      if (imgHue == null) {
        break missingId;
      }

      id = R.id.imgInv;
      ImageView imgInv = ViewBindings.findChildViewById(rootView, id);
      if (imgInv == null) {
        break missingId;
      }

      id = R.id.imgOpa;
      ImageView imgOpa = ViewBindings.findChildViewById(rootView, id);
      if (imgOpa == null) {
        break missingId;
      }

      id = R.id.imgSat;
      ImageView imgSat = ViewBindings.findChildViewById(rootView, id);
      if (imgSat == null) {
        break missingId;
      }

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      FrameLayout ivFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.opacitySeekbar;
      SeekBar opacitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekbar == null) {
        break missingId;
      }

      id = R.id.optBlur;
      LinearLayout optBlur = ViewBindings.findChildViewById(rootView, id);
      if (optBlur == null) {
        break missingId;
      }

      id = R.id.optBrightness;
      LinearLayout optBrightness = ViewBindings.findChildViewById(rootView, id);
      if (optBrightness == null) {
        break missingId;
      }

      id = R.id.optHue;
      LinearLayout optHue = ViewBindings.findChildViewById(rootView, id);
      if (optHue == null) {
        break missingId;
      }

      id = R.id.optInvert;
      LinearLayout optInvert = ViewBindings.findChildViewById(rootView, id);
      if (optInvert == null) {
        break missingId;
      }

      id = R.id.optOpacity;
      LinearLayout optOpacity = ViewBindings.findChildViewById(rootView, id);
      if (optOpacity == null) {
        break missingId;
      }

      id = R.id.optSaturation;
      LinearLayout optSaturation = ViewBindings.findChildViewById(rootView, id);
      if (optSaturation == null) {
        break missingId;
      }

      // A missing options view is reported by its own id even if the opt rows listed above were
      // found, since every id is searched for from the top view directly.
      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      id = R.id.redo;
      ImageView redo = ViewBindings.findChildViewById(rootView, id);
      if (redo == null) {
        break missingId;
      }

      id = R.id.redoFrame;
      FrameLayout redoFrame = ViewBindings.findChildViewById(rootView, id);
      if (redoFrame == null) {
        break missingId;
      }

      id = R.id.satSeekbar;
      CustomSeekBarView satSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (satSeekbar == null) {
        break missingId;
      }

      // The lookup's type follows the variable, so this id must name a FrameLayout in the layout.
      id = R.id.seekbar;
      FrameLayout seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.txtBlur;
      TextView txtBlur = ViewBindings.findChildViewById(rootView, id);
      if (txtBlur == null) {
        break missingId;
      }

      id = R.id.txtBri;
      TextView txtBri = ViewBindings.findChildViewById(rootView, id);
      if (txtBri == null) {
        break missingId;
      }

      id = R.id.txtHue;
      TextView txtHue = ViewBindings.findChildViewById(rootView, id);
      if (txtHue == null) {
        break missingId;
      }

      id = R.id.txtInv;
      TextView txtInv = ViewBindings.findChildViewById(rootView, id);
      if (txtInv == null) {
        break missingId;
      }

      id = R.id.txtOpa;
      TextView txtOpa = ViewBindings.findChildViewById(rootView, id);
      if (txtOpa == null) {
        break missingId;
      }

      id = R.id.txtSat;
      TextView txtSat = ViewBindings.findChildViewById(rootView, id);
      if (txtSat == null) {
        break missingId;
      }

      id = R.id.undo;
      ImageView undo = ViewBindings.findChildViewById(rootView, id);
      if (undo == null) {
        break missingId;
      }

      id = R.id.undoFrame;
      FrameLayout undoFrame = ViewBindings.findChildViewById(rootView, id);
      if (undoFrame == null) {
        break missingId;
      }

      id = R.id.undoRedoFrame;
      RelativeLayout undoRedoFrame = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoFrame == null) {
        break missingId;
      }

      // Reached only after all 37 lookups succeeded. The cast of rootView to RelativeLayout
      // happens here, after the lookups, so a wrong top-view type surfaces only once every child
      // was found.
      return new FragmentAutoFilterBinding((RelativeLayout) rootView, apply, blurSeekbar,
          brightnessSeekbar, close, editFrame, editOption, hueSeekbar, imgApply, imgBlur, imgBri,
          imgHue, imgInv, imgOpa, imgSat, iv, ivFrame, opacitySeekbar, optBlur, optBrightness,
          optHue, optInvert, optOpacity, optSaturation, options, redo, redoFrame, satSeekbar,
          seekbar, txtBlur, txtBri, txtHue, txtInv, txtOpa, txtSat, undo, undoFrame, undoRedoFrame);
    }
    // id still holds the lookup that broke out. For example, if both iv and undo were absent, iv
    // is checked first, so its resource name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
