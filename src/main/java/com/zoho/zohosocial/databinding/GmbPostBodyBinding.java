/*
 * Gives typed access to seven child views of the gmb_post_body layout, whose root is a
 * FrameLayout. The children include a ViewPager for images with a DotsIndicator beside it, a
 * call-to-action text, status text and a view-more link. inflate builds the tree and passes it to
 * bind. bind resolves each child by id and returns a binding only when all are present, otherwise
 * it throws naming the first missing id. GmbPostItemBinding also calls bind on a child subtree of
 * its own layout, so this class serves both standalone and nested use.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class GmbPostBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView callToAction;

  @NonNull
  public final FrameLayout dotsFrame;

  /**
   * Typed as the app's own DotsIndicator view, so the layout entry with this id must be that class
   * or a subclass.
   */
  @NonNull
  public final DotsIndicator dotsIndicator;

  @NonNull
  public final RelativeLayout imageFrame;

  /**
   * Typed as the androidx ViewPager rather than ViewPager2; code using this field relies on that
   * class's adapter API.
   */
  @NonNull
  public final ViewPager imageViewPager;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView viewmore;

  private GmbPostBodyBinding(@NonNull FrameLayout rootView, @NonNull TextView callToAction,
      @NonNull FrameLayout dotsFrame, @NonNull DotsIndicator dotsIndicator,
      @NonNull RelativeLayout imageFrame, @NonNull ViewPager imageViewPager,
      @NonNull TextView status, @NonNull TextView viewmore) {
    this.rootView = rootView;
    this.callToAction = callToAction;
    this.dotsFrame = dotsFrame;
    this.dotsIndicator = dotsIndicator;
    this.imageFrame = imageFrame;
    this.imageViewPager = imageViewPager;
    this.status = status;
    this.viewmore = viewmore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GmbPostBodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GmbPostBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params here; the root is attached below when requested, so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.gmb_post_body, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GmbPostBodyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error message.
    int id;
    // A failed lookup leaves the labelled block with id set to the failing id. Success returns
    // from inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.callToAction;
      TextView callToAction = ViewBindings.findChildViewById(rootView, id);
      if (callToAction == null) {
        break missingId;
      }

      id = R.id.dotsFrame;
      FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
      if (dotsFrame == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      // findChildViewById is generic, so the cast to DotsIndicator happens at this assignment. A
      // view with this id of another class throws ClassCastException here instead of the
      // missing-id error.
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.imageFrame;
      RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
      if (imageFrame == null) {
        break missingId;
      }

      id = R.id.imageViewPager;
      // As with the indicator, a non-ViewPager view under this id fails with ClassCastException at
      // assignment.
      ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
      if (imageViewPager == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.viewmore;
      TextView viewmore = ViewBindings.findChildViewById(rootView, id);
      if (viewmore == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every lookup succeeded. The argument order must
      // follow the constructor's parameter list.
      return new GmbPostBodyBinding((FrameLayout) rootView, callToAction, dotsFrame, dotsIndicator,
          imageFrame, imageViewPager, status, viewmore);
    }
    // getResourceName gives the full resource name of the failing id, for example the entry for
    // R.id.viewmore when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
