/*
 * Binds the text-editing layout to 41 typed final fields, covering seek bars, option frames,
 * icons, labels, a colors RecyclerView and a font panel. The font panel is wrapped in its own
 * nested binding. Each inflate call leads to bind, and bind does all the work: it makes 40 id
 * lookups in a fixed order, nests the font panel binding, and takes one field from the root
 * itself. If any lookup fails, bind stops and throws a NullPointerException naming that id.
 * Otherwise the constructor copies each reference unchanged, and callers then work through the
 * fields and getRoot.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentAddTextBinding implements ViewBinding {
  /**
   * Same object as textFragment. bind casts the single root view for both fields, so getRoot() ==
   * textFragment always holds.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout alignmentFrame;

  @NonNull
  public final LinearLayout bottomStyleFrame;

  @NonNull
  public final TextView charLimit;

  @NonNull
  public final SeekBar charSpacingSeekBar;

  @NonNull
  public final RelativeLayout charSpacingSeekFrame;

  @NonNull
  public final FrameLayout close;

  @NonNull
  public final RelativeLayout colorsFrame;

  @NonNull
  public final RecyclerView colorsRecyclerView;

  @NonNull
  public final FrameLayout done;

  @NonNull
  public final TextView editOption;

  /**
   * Holds a nested binding, not a raw view. bind finds the font panel's root by id and passes it
   * to ImageEditorFontViewBinding.bind, so callers reach its children through this object.
   */
  @NonNull
  public final ImageEditorFontViewBinding fontsDialog;

  @NonNull
  public final CoordinatorLayout fontsFrame;

  @NonNull
  public final ImageView imgAlignCenter;

  @NonNull
  public final ImageView imgAlignLeft;

  @NonNull
  public final ImageView imgAlignRight;

  @NonNull
  public final ImageView imgFont;

  @NonNull
  public final ImageView imgTxtAlign;

  @NonNull
  public final ImageView imgTxtBg;

  @NonNull
  public final ImageView imgTxtClr;

  @NonNull
  public final ImageView imgTxtSpacing;

  @NonNull
  public final TextView limit;

  @NonNull
  public final TextView lineLimit;

  @NonNull
  public final SeekBar lineSpacingSeekBar;

  @NonNull
  public final RelativeLayout lineSpacingSeekFrame;

  @NonNull
  public final FrameLayout optAddText;

  @NonNull
  public final FrameLayout optAlignCenter;

  @NonNull
  public final FrameLayout optAlignLeft;

  @NonNull
  public final FrameLayout optAlignRight;

  @NonNull
  public final FrameLayout optAlignText;

  @NonNull
  public final FrameLayout optBackGround;

  @NonNull
  public final FrameLayout optFont;

  @NonNull
  public final FrameLayout optSpacing;

  @NonNull
  public final FrameLayout optcolor;

  @NonNull
  public final RelativeLayout options;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final RelativeLayout seekFrame;

  @NonNull
  public final LinearLayout spacingFrame;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this field and rootView are the
   * same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout textFragment;

  @NonNull
  public final TextView txtVwChar;

  @NonNull
  public final TextView txtVwLine;

  @NonNull
  public final TextView txtVwOpacity;

  /**
   * Stores each argument with no checks. There are eleven FrameLayout, eight ImageView, seven
   * TextView, six RelativeLayout and three SeekBar parameters. Any two of the same type swapped at
   * the call site would compile and bind the wrong views, so the call in bind must keep this exact
   * order.
   */
  private FragmentAddTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout alignmentFrame, @NonNull LinearLayout bottomStyleFrame,
      @NonNull TextView charLimit, @NonNull SeekBar charSpacingSeekBar,
      @NonNull RelativeLayout charSpacingSeekFrame, @NonNull FrameLayout close,
      @NonNull RelativeLayout colorsFrame, @NonNull RecyclerView colorsRecyclerView,
      @NonNull FrameLayout done, @NonNull TextView editOption,
      @NonNull ImageEditorFontViewBinding fontsDialog, @NonNull CoordinatorLayout fontsFrame,
      @NonNull ImageView imgAlignCenter, @NonNull ImageView imgAlignLeft,
      @NonNull ImageView imgAlignRight, @NonNull ImageView imgFont, @NonNull ImageView imgTxtAlign,
      @NonNull ImageView imgTxtBg, @NonNull ImageView imgTxtClr, @NonNull ImageView imgTxtSpacing,
      @NonNull TextView limit, @NonNull TextView lineLimit, @NonNull SeekBar lineSpacingSeekBar,
      @NonNull RelativeLayout lineSpacingSeekFrame, @NonNull FrameLayout optAddText,
      @NonNull FrameLayout optAlignCenter, @NonNull FrameLayout optAlignLeft,
      @NonNull FrameLayout optAlignRight, @NonNull FrameLayout optAlignText,
      @NonNull FrameLayout optBackGround, @NonNull FrameLayout optFont,
      @NonNull FrameLayout optSpacing, @NonNull FrameLayout optcolor,
      @NonNull RelativeLayout options, @NonNull SeekBar seekBar, @NonNull RelativeLayout seekFrame,
      @NonNull LinearLayout spacingFrame, @NonNull ConstraintLayout textFragment,
      @NonNull TextView txtVwChar, @NonNull TextView txtVwLine, @NonNull TextView txtVwOpacity) {
    this.rootView = rootView;
    this.alignmentFrame = alignmentFrame;
    this.bottomStyleFrame = bottomStyleFrame;
    this.charLimit = charLimit;
    this.charSpacingSeekBar = charSpacingSeekBar;
    this.charSpacingSeekFrame = charSpacingSeekFrame;
    this.close = close;
    this.colorsFrame = colorsFrame;
    this.colorsRecyclerView = colorsRecyclerView;
    this.done = done;
    this.editOption = editOption;
    this.fontsDialog = fontsDialog;
    this.fontsFrame = fontsFrame;
    this.imgAlignCenter = imgAlignCenter;
    this.imgAlignLeft = imgAlignLeft;
    this.imgAlignRight = imgAlignRight;
    this.imgFont = imgFont;
    this.imgTxtAlign = imgTxtAlign;
    this.imgTxtBg = imgTxtBg;
    this.imgTxtClr = imgTxtClr;
    this.imgTxtSpacing = imgTxtSpacing;
    this.limit = limit;
    this.lineLimit = lineLimit;
    this.lineSpacingSeekBar = lineSpacingSeekBar;
    this.lineSpacingSeekFrame = lineSpacingSeekFrame;
    this.optAddText = optAddText;
    this.optAlignCenter = optAlignCenter;
    this.optAlignLeft = optAlignLeft;
    this.optAlignRight = optAlignRight;
    this.optAlignText = optAlignText;
    this.optBackGround = optBackGround;
    this.optFont = optFont;
    this.optSpacing = optSpacing;
    this.optcolor = optcolor;
    this.options = options;
    this.seekBar = seekBar;
    this.seekFrame = seekFrame;
    this.spacingFrame = spacingFrame;
    this.textFragment = textFragment;
    this.txtVwChar = txtVwChar;
    this.txtVwLine = txtVwLine;
    this.txtVwOpacity = txtVwOpacity;
  }

  /**
   * Returns the same ConstraintLayout that is held in textFragment.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root has no LayoutParams from a
    // container yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. The inflater never attaches the
    // root, so that step below is explicit, and with a null parent it throws.
    View root = inflater.inflate(R.layout.fragment_add_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddTextBinding bind(@NonNull View rootView) {
    // The id of the current lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // bind only locates views: it sets no listeners, text, progress or visibility on any of
      // them. Lookups run in declaration order, and the first null ends the block.
      id = R.id.alignmentFrame;
      RelativeLayout alignmentFrame = ViewBindings.findChildViewById(rootView, id);
      if (alignmentFrame == null) {
        break missingId;
      }

      id = R.id.bottomStyleFrame;
      LinearLayout bottomStyleFrame = ViewBindings.findChildViewById(rootView, id);
      if (bottomStyleFrame == null) {
        break missingId;
      }

      id = R.id.charLimit;
      TextView charLimit = ViewBindings.findChildViewById(rootView, id);
      if (charLimit == null) {
        break missingId;
      }

      id = R.id.charSpacingSeekBar;
      SeekBar charSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (charSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.charSpacingSeekFrame;
      RelativeLayout charSpacingSeekFrame = ViewBindings.findChildViewById(rootView, id);
      if (charSpacingSeekFrame == null) {
        break missingId;
      }

      id = R.id.close;
      FrameLayout close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.colorsFrame;
      RelativeLayout colorsFrame = ViewBindings.findChildViewById(rootView, id);
      if (colorsFrame == null) {
        break missingId;
      }

      id = R.id.colorsRecyclerView;
      RecyclerView colorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (colorsRecyclerView == null) {
        break missingId;
      }

      id = R.id.done;
      FrameLayout done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.editOption;
      TextView editOption = ViewBindings.findChildViewById(rootView, id);
      if (editOption == null) {
        break missingId;
      }

      id = R.id.fontsDialog;
      // Typed as plain View because the panel's own children are resolved by a separate binding
      // class, not by this method.
      View fontsDialog = ViewBindings.findChildViewById(rootView, id);
      if (fontsDialog == null) {
        break missingId;
      }
      // The nested bind runs as soon as the panel is found, before the lookups that follow. It
      // therefore also runs when a later view turns out to be missing and this method throws.
      ImageEditorFontViewBinding binding_fontsDialog = ImageEditorFontViewBinding.bind(fontsDialog);

      id = R.id.fontsFrame;
      CoordinatorLayout fontsFrame = ViewBindings.findChildViewById(rootView, id);
      if (fontsFrame == null) {
        break missingId;
      }

      id = R.id.imgAlignCenter;
      ImageView imgAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (imgAlignCenter == null) {
        break missingId;
      }

      id = R.id.imgAlignLeft;
      ImageView imgAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (imgAlignLeft == null) {
        break missingId;
      }

      id = R.id.imgAlignRight;
      ImageView imgAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (imgAlignRight == null) {
        break missingId;
      }

      id = R.id.imgFont;
      ImageView imgFont = ViewBindings.findChildViewById(rootView, id);
      if (imgFont == null) {
        break missingId;
      }

      id = R.id.imgTxtAlign;
      ImageView imgTxtAlign = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtAlign == null) {
        break missingId;
      }

      id = R.id.imgTxtBg;
      ImageView imgTxtBg = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtBg == null) {
        break missingId;
      }

      id = R.id.imgTxtClr;
      ImageView imgTxtClr = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtClr == null) {
        break missingId;
      }

      id = R.id.imgTxtSpacing;
      ImageView imgTxtSpacing = ViewBindings.findChildViewById(rootView, id);
      if (imgTxtSpacing == null) {
        break missingId;
      }

      id = R.id.limit;
      TextView limit = ViewBindings.findChildViewById(rootView, id);
      if (limit == null) {
        break missingId;
      }

      id = R.id.lineLimit;
      TextView lineLimit = ViewBindings.findChildViewById(rootView, id);
      if (lineLimit == null) {
        break missingId;
      }

      id = R.id.lineSpacingSeekBar;
      SeekBar lineSpacingSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingSeekBar == null) {
        break missingId;
      }

      id = R.id.lineSpacingSeekFrame;
      RelativeLayout lineSpacingSeekFrame = ViewBindings.findChildViewById(rootView, id);
      if (lineSpacingSeekFrame == null) {
        break missingId;
      }

      id = R.id.optAddText;
      FrameLayout optAddText = ViewBindings.findChildViewById(rootView, id);
      if (optAddText == null) {
        break missingId;
      }

      id = R.id.optAlignCenter;
      FrameLayout optAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (optAlignCenter == null) {
        break missingId;
      }

      id = R.id.optAlignLeft;
      FrameLayout optAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (optAlignLeft == null) {
        break missingId;
      }

      id = R.id.optAlignRight;
      FrameLayout optAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (optAlignRight == null) {
        break missingId;
      }

      id = R.id.optAlignText;
      FrameLayout optAlignText = ViewBindings.findChildViewById(rootView, id);
      if (optAlignText == null) {
        break missingId;
      }

      id = R.id.optBackGround;
      FrameLayout optBackGround = ViewBindings.findChildViewById(rootView, id);
      if (optBackGround == null) {
        break missingId;
      }

      id = R.id.optFont;
      FrameLayout optFont = ViewBindings.findChildViewById(rootView, id);
      if (optFont == null) {
        break missingId;
      }

      id = R.id.optSpacing;
      FrameLayout optSpacing = ViewBindings.findChildViewById(rootView, id);
      if (optSpacing == null) {
        break missingId;
      }

      id = R.id.optcolor;
      FrameLayout optcolor = ViewBindings.findChildViewById(rootView, id);
      if (optcolor == null) {
        break missingId;
      }

      id = R.id.options;
      RelativeLayout options = ViewBindings.findChildViewById(rootView, id);
      if (options == null) {
        break missingId;
      }

      // A third SeekBar besides the two spacing bars. Like them, it is only located here, and its
      // range and listener are not set by this class.
      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.seekFrame;
      RelativeLayout seekFrame = ViewBindings.findChildViewById(rootView, id);
      if (seekFrame == null) {
        break missingId;
      }

      id = R.id.spacingFrame;
      LinearLayout spacingFrame = ViewBindings.findChildViewById(rootView, id);
      if (spacingFrame == null) {
        break missingId;
      }

      // The root is not searched for among its own children. It is taken by a cast, so no id is
      // set and no missing-view check applies to this field. A root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout textFragment = (ConstraintLayout) rootView;

      id = R.id.txtVwChar;
      TextView txtVwChar = ViewBindings.findChildViewById(rootView, id);
      if (txtVwChar == null) {
        break missingId;
      }

      id = R.id.txtVwLine;
      TextView txtVwLine = ViewBindings.findChildViewById(rootView, id);
      if (txtVwLine == null) {
        break missingId;
      }

      id = R.id.txtVwOpacity;
      TextView txtVwOpacity = ViewBindings.findChildViewById(rootView, id);
      if (txtVwOpacity == null) {
        break missingId;
      }

      // Passes the nested binding for fontsDialog, not the raw view found under that id, and
      // passes the cast root twice: once as rootView and once as textFragment.
      return new FragmentAddTextBinding((ConstraintLayout) rootView, alignmentFrame,
          bottomStyleFrame, charLimit, charSpacingSeekBar, charSpacingSeekFrame, close, colorsFrame,
          colorsRecyclerView, done, editOption, binding_fontsDialog, fontsFrame, imgAlignCenter,
          imgAlignLeft, imgAlignRight, imgFont, imgTxtAlign, imgTxtBg, imgTxtClr, imgTxtSpacing,
          limit, lineLimit, lineSpacingSeekBar, lineSpacingSeekFrame, optAddText, optAlignCenter,
          optAlignLeft, optAlignRight, optAlignText, optBackGround, optFont, optSpacing, optcolor,
          options, seekBar, seekFrame, spacingFrame, textFragment, txtVwChar, txtVwLine,
          txtVwOpacity);
    }
    // Reached only after a break, with id holding the failed lookup. For example, if every view
    // through spacingFrame is found but txtVwChar is absent, the message names R.id.txtVwChar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
