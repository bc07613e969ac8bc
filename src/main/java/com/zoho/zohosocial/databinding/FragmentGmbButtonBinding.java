/*
 * Binds the fragment_gmb_button layout, rooted at a LinearLayout, to twenty-seven typed child
 * fields. inflate builds the tree from R.layout.fragment_gmb_button, attaches it to a parent only
 * when asked, and passes the root to bind. bind searches for each child ID in field declaration
 * order; the first one not found stops it with a NullPointerException carrying that ID's resource
 * name. Only when all are found does it call the private constructor. The six option radio buttons
 * and their RadioGroup are looked up and stored as separate fields, and this code does not check
 * that the buttons sit inside the group.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentGmbButtonBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot as a LinearLayout. The cast in bind is what guarantees
   * that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout buttonsFrame;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final ImageView closeLink;

  @NonNull
  public final TextView done;

  @NonNull
  public final FrameLayout doneFrame;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView lineSeperator;

  @NonNull
  public final EditText linkEditText;

  @NonNull
  public final TextView linkError;

  @NonNull
  public final RelativeLayout linkFrame;

  @NonNull
  public final ImageView linkIcon;

  @NonNull
  public final FrameLayout linkIconFrame;

  @NonNull
  public final TextView linkLabel;

  @NonNull
  public final LinearLayout llLinkFrame;

  /**
   * rbOption1 to rbOption6 are each found by their own ID. A layout with fewer than six of them
   * fails bind at the first absent one, so all six are required.
   */
  @NonNull
  public final AppCompatRadioButton rbOption1;

  @NonNull
  public final AppCompatRadioButton rbOption2;

  @NonNull
  public final AppCompatRadioButton rbOption3;

  @NonNull
  public final AppCompatRadioButton rbOption4;

  @NonNull
  public final AppCompatRadioButton rbOption5;

  @NonNull
  public final AppCompatRadioButton rbOption6;

  @NonNull
  public final RadioGroup rgButtonSelection;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView topLineSeperator;

  @NonNull
  public final FrameLayout typeFrame;

  @NonNull
  public final TextView typeLabel;

  /**
   * Twenty-eight parameters, root first, in the same order as the field declarations. bind passes
   * them positionally, so adding or removing a view means changing the fields, this signature and
   * that call together.
   */
  private FragmentGmbButtonBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout buttonsFrame, @NonNull FrameLayout closeFrame,
      @NonNull ImageView closeLink, @NonNull TextView done, @NonNull FrameLayout doneFrame,
      @NonNull RelativeLayout header, @NonNull ImageView imgclose,
      @NonNull TextView lineSeperator, @NonNull EditText linkEditText, @NonNull TextView linkError,
      @NonNull RelativeLayout linkFrame, @NonNull ImageView linkIcon,
      @NonNull FrameLayout linkIconFrame, @NonNull TextView linkLabel,
      @NonNull LinearLayout llLinkFrame, @NonNull AppCompatRadioButton rbOption1,
      @NonNull AppCompatRadioButton rbOption2, @NonNull AppCompatRadioButton rbOption3,
      @NonNull AppCompatRadioButton rbOption4, @NonNull AppCompatRadioButton rbOption5,
      @NonNull AppCompatRadioButton rbOption6, @NonNull RadioGroup rgButtonSelection,
      @NonNull ScrollView scrollView, @NonNull TextView title, @NonNull TextView topLineSeperator,
      @NonNull FrameLayout typeFrame, @NonNull TextView typeLabel) {
    // The fields are final and assigned only here, so the binding keeps pointing at the views
    // found during bind.
    this.rootView = rootView;
    this.buttonsFrame = buttonsFrame;
    this.closeFrame = closeFrame;
    this.closeLink = closeLink;
    this.done = done;
    this.doneFrame = doneFrame;
    this.header = header;
    this.imgclose = imgclose;
    this.lineSeperator = lineSeperator;
    this.linkEditText = linkEditText;
    this.linkError = linkError;
    this.linkFrame = linkFrame;
    this.linkIcon = linkIcon;
    this.linkIconFrame = linkIconFrame;
    this.linkLabel = linkLabel;
    this.llLinkFrame = llLinkFrame;
    this.rbOption1 = rbOption1;
    this.rbOption2 = rbOption2;
    this.rbOption3 = rbOption3;
    this.rbOption4 = rbOption4;
    this.rbOption5 = rbOption5;
    this.rbOption6 = rbOption6;
    this.rgButtonSelection = rgButtonSelection;
    this.scrollView = scrollView;
    this.title = title;
    this.topLineSeperator = topLineSeperator;
    this.typeFrame = typeFrame;
    this.typeLabel = typeLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGmbButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: nothing is attached, and the layout_ attributes on the root element are not
    // turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGmbButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root rather than parent. When
    // a parent is given, it only supplies the layout params type.
    View root = inflater.inflate(R.layout.fragment_gmb_button, parent, false);
    // Requires a non-null parent. Passing null with true throws NullPointerException on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGmbButtonBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one breaks out and is reported by ID.
    int id;
    // A break skips the constructor call and falls through to the error code, with id holding the
    // ID whose lookup returned null.
    missingId: {
      id = R.id.buttonsFrame;
      FrameLayout buttonsFrame = ViewBindings.findChildViewById(rootView, id);
      if (buttonsFrame == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.closeLink;
      ImageView closeLink = ViewBindings.findChildViewById(rootView, id);
      if (closeLink == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneFrame;
      FrameLayout doneFrame = ViewBindings.findChildViewById(rootView, id);
      if (doneFrame == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.imgclose;
      ImageView imgclose = ViewBindings.findChildViewById(rootView, id);
      if (imgclose == null) {
        break missingId;
      }

      id = R.id.lineSeperator;
      TextView lineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeperator == null) {
        break missingId;
      }

      id = R.id.linkEditText;
      // Declared as EditText, so any EditText subclass under this ID binds. A view of another
      // class with this ID throws ClassCastException on this assignment.
      EditText linkEditText = ViewBindings.findChildViewById(rootView, id);
      if (linkEditText == null) {
        break missingId;
      }

      id = R.id.linkError;
      TextView linkError = ViewBindings.findChildViewById(rootView, id);
      if (linkError == null) {
        break missingId;
      }

      id = R.id.linkFrame;
      RelativeLayout linkFrame = ViewBindings.findChildViewById(rootView, id);
      if (linkFrame == null) {
        break missingId;
      }

      id = R.id.linkIcon;
      ImageView linkIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkIcon == null) {
        break missingId;
      }

      id = R.id.linkIconFrame;
      FrameLayout linkIconFrame = ViewBindings.findChildViewById(rootView, id);
      if (linkIconFrame == null) {
        break missingId;
      }

      id = R.id.linkLabel;
      TextView linkLabel = ViewBindings.findChildViewById(rootView, id);
      if (linkLabel == null) {
        break missingId;
      }

      id = R.id.llLinkFrame;
      LinearLayout llLinkFrame = ViewBindings.findChildViewById(rootView, id);
      if (llLinkFrame == null) {
        break missingId;
      }

      id = R.id.rbOption1;
      // Worked case: if rbOption1 and rbOption2 exist but rbOption3 is missing, the block exits at
      // the rbOption3 check with id set to R.id.rbOption3. rbOption4 onward, rgButtonSelection and
      // all later views are never searched.
      AppCompatRadioButton rbOption1 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption1 == null) {
        break missingId;
      }

      id = R.id.rbOption2;
      AppCompatRadioButton rbOption2 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption2 == null) {
        break missingId;
      }

      id = R.id.rbOption3;
      AppCompatRadioButton rbOption3 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption3 == null) {
        break missingId;
      }

      id = R.id.rbOption4;
      AppCompatRadioButton rbOption4 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption4 == null) {
        break missingId;
      }

      id = R.id.rbOption5;
      AppCompatRadioButton rbOption5 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption5 == null) {
        break missingId;
      }

      id = R.id.rbOption6;
      AppCompatRadioButton rbOption6 = ViewBindings.findChildViewById(rootView, id);
      if (rbOption6 == null) {
        break missingId;
      }

      id = R.id.rgButtonSelection;
      RadioGroup rgButtonSelection = ViewBindings.findChildViewById(rootView, id);
      if (rgButtonSelection == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Typed as the framework ScrollView. A different scrolling class under this ID fails the
      // cast on this assignment.
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topLineSeperator;
      TextView topLineSeperator = ViewBindings.findChildViewById(rootView, id);
      if (topLineSeperator == null) {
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

      // Reached only after all twenty-seven lookups succeed. Casting the root to LinearLayout
      // throws ClassCastException if the layout's root is another class.
      return new FragmentGmbButtonBinding((LinearLayout) rootView, buttonsFrame, closeFrame,
          closeLink, done, doneFrame, header, imgclose, lineSeperator, linkEditText, linkError,
          linkFrame, linkIcon, linkIconFrame, linkLabel, llLinkFrame, rbOption1, rbOption2,
          rbOption3, rbOption4, rbOption5, rbOption6, rgButtonSelection, scrollView, title,
          topLineSeperator, typeFrame, typeLabel);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // identifies the view by its layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
