/*
 * Wraps the views of the fragment_pinterest_option layout in one object, so callers reach each
 * view through a final field instead of repeated id lookups. Callers either inflate the layout
 * through one of the two inflate methods, both of which end in bind, or call bind on a view tree
 * they already hold. bind looks up every child in a fixed order and builds the object only when
 * all of them are present. Otherwise it throws, naming the first id it could not find. Every field
 * is set once in the constructor and never reassigned.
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
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * Holds references only: the constructor just assigns the views it is given, so anything changed
 * through a field changes the live view.
 */
public final class FragmentPinterestOptionBinding implements ViewBinding {
  /**
   * The view that bind received, kept private and handed out only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Keeps the capital letter of R.id.SourceFrame, the id bind uses to find it.
   */
  @NonNull
  public final FrameLayout SourceFrame;

  @NonNull
  public final TextView altTxtLimitError;

  @NonNull
  public final FrameLayout closeFrame;

  @NonNull
  public final TextView divider;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView imgclose;

  @NonNull
  public final TextView linkError;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final FrameLayout titleAltText;

  @NonNull
  public final FrameLayout titleFrame;

  @NonNull
  public final TextView titleLimitError;

  @NonNull
  public final TextView txtAdd;

  @NonNull
  public final TextView txtAltText;

  @NonNull
  public final EditText txtAltTextContent;

  @NonNull
  public final TextView txtHeader;

  @NonNull
  public final TextView txtSource;

  @NonNull
  public final EditText txtSourceContent;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final EditText txtTitleContent;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private FragmentPinterestOptionBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout SourceFrame, @NonNull TextView altTxtLimitError,
      @NonNull FrameLayout closeFrame, @NonNull TextView divider,
      @NonNull RelativeLayout header, @NonNull ImageView imgclose, @NonNull TextView linkError,
      @NonNull ScrollView scrollView, @NonNull FrameLayout titleAltText,
      @NonNull FrameLayout titleFrame, @NonNull TextView titleLimitError, @NonNull TextView txtAdd,
      @NonNull TextView txtAltText, @NonNull EditText txtAltTextContent, @NonNull TextView txtHeader,
      @NonNull TextView txtSource, @NonNull EditText txtSourceContent, @NonNull TextView txtTitle,
      @NonNull EditText txtTitleContent) {
    this.rootView = rootView;
    this.SourceFrame = SourceFrame;
    this.altTxtLimitError = altTxtLimitError;
    this.closeFrame = closeFrame;
    this.divider = divider;
    this.header = header;
    this.imgclose = imgclose;
    this.linkError = linkError;
    this.scrollView = scrollView;
    this.titleAltText = titleAltText;
    this.titleFrame = titleFrame;
    this.titleLimitError = titleLimitError;
    this.txtAdd = txtAdd;
    this.txtAltText = txtAltText;
    this.txtAltTextContent = txtAltTextContent;
    this.txtHeader = txtHeader;
    this.txtSource = txtSource;
    this.txtSourceContent = txtSourceContent;
    this.txtTitle = txtTitle;
    this.txtTitleContent = txtTitleContent;
  }

  /**
   * Returns the same object bind received, typed as LinearLayout, for callers that attach or show
   * the whole tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root's layout parameters are not resolved against any container and
   * nothing is attached.
   */
  @NonNull
  public static FragmentPinterestOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it to build the root's layout parameters, but
   * attaching is always left to the explicit addView below.
   */
  @NonNull
  public static FragmentPinterestOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false because with true the inflater would return the parent instead of the
    // layout's own root, and bind needs that root to cast it.
    View root = inflater.inflate(R.layout.fragment_pinterest_option, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true fails here with NullPointerException, so
      // that case needs a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's LinearLayout root. Any other root type throws
   * ClassCastException at the final cast, but only after all nineteen children have been found.
   */
  @NonNull
  public static FragmentPinterestOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left it still holds the id that failed.
      // Because the lookups run in this order, if both SourceFrame and altTxtLimitError were
      // absent, only SourceFrame would be reported.
      id = R.id.SourceFrame;
      FrameLayout SourceFrame = ViewBindings.findChildViewById(rootView, id);
      if (SourceFrame == null) {
        break missingId;
      }

      id = R.id.altTxtLimitError;
      TextView altTxtLimitError = ViewBindings.findChildViewById(rootView, id);
      if (altTxtLimitError == null) {
        break missingId;
      }

      id = R.id.closeFrame;
      FrameLayout closeFrame = ViewBindings.findChildViewById(rootView, id);
      if (closeFrame == null) {
        break missingId;
      }

      id = R.id.divider;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.linkError;
      TextView linkError = ViewBindings.findChildViewById(rootView, id);
      if (linkError == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.titleAltText;
      FrameLayout titleAltText = ViewBindings.findChildViewById(rootView, id);
      if (titleAltText == null) {
        break missingId;
      }

      id = R.id.titleFrame;
      FrameLayout titleFrame = ViewBindings.findChildViewById(rootView, id);
      if (titleFrame == null) {
        break missingId;
      }

      id = R.id.titleLimitError;
      TextView titleLimitError = ViewBindings.findChildViewById(rootView, id);
      if (titleLimitError == null) {
        break missingId;
      }

      id = R.id.txtAdd;
      TextView txtAdd = ViewBindings.findChildViewById(rootView, id);
      if (txtAdd == null) {
        break missingId;
      }

      id = R.id.txtAltText;
      TextView txtAltText = ViewBindings.findChildViewById(rootView, id);
      if (txtAltText == null) {
        break missingId;
      }

      id = R.id.txtAltTextContent;
      EditText txtAltTextContent = ViewBindings.findChildViewById(rootView, id);
      if (txtAltTextContent == null) {
        break missingId;
      }

      id = R.id.txtHeader;
      TextView txtHeader = ViewBindings.findChildViewById(rootView, id);
      if (txtHeader == null) {
        break missingId;
      }

      id = R.id.txtSource;
      TextView txtSource = ViewBindings.findChildViewById(rootView, id);
      if (txtSource == null) {
        break missingId;
      }

      id = R.id.txtSourceContent;
      EditText txtSourceContent = ViewBindings.findChildViewById(rootView, id);
      if (txtSourceContent == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTitleContent;
      EditText txtTitleContent = ViewBindings.findChildViewById(rootView, id);
      if (txtTitleContent == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new FragmentPinterestOptionBinding((LinearLayout) rootView, SourceFrame,
          altTxtLimitError, closeFrame, divider, header, imgclose, linkError, scrollView,
          titleAltText, titleFrame, titleLimitError, txtAdd, txtAltText, txtAltTextContent,
          txtHeader, txtSource, txtSourceContent, txtTitle, txtTitleContent);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if every view up to linkError is found but scrollView is missing, id is
    // R.id.scrollView and the message ends with that view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
