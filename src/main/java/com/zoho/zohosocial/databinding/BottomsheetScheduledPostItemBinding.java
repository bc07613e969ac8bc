/*
 * Holds typed references to the views of the bottomsheet_scheduled_post_item layout: message, time
 * and timezone texts, a network row, an images layout, and four CardViews plus four ImageViews.
 * Both inflate overloads pass the inflated root to bind. bind finds 13 required children by id and
 * gives them to the private constructor, or throws NullPointerException naming the first id it
 * cannot find. The root must be a LinearLayout, since bind casts it when building the instance.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class BottomsheetScheduledPostItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The four cards and four image views are separate fields with numbered names, so a caller
   * showing fewer than four images has to handle each index on its own. The binding itself sets no
   * visibility.
   */
  @NonNull
  public final CardView imageCard1;

  @NonNull
  public final CardView imageCard2;

  @NonNull
  public final CardView imageCard3;

  @NonNull
  public final CardView imageCard4;

  @NonNull
  public final ImageView imageiv1;

  @NonNull
  public final ImageView imageiv2;

  @NonNull
  public final ImageView imageiv3;

  @NonNull
  public final ImageView imageiv4;

  @NonNull
  public final LinearLayout imagesLayout;

  @NonNull
  public final LinearLayout lnrNetwork;

  @NonNull
  public final TextView message;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView timezone;

  /**
   * Private; only bind calls it, after confirming that all 13 children exist, so no field is ever
   * null.
   */
  private BottomsheetScheduledPostItemBinding(@NonNull LinearLayout rootView,
      @NonNull CardView imageCard1, @NonNull CardView imageCard2, @NonNull CardView imageCard3,
      @NonNull CardView imageCard4, @NonNull ImageView imageiv1, @NonNull ImageView imageiv2,
      @NonNull ImageView imageiv3, @NonNull ImageView imageiv4, @NonNull LinearLayout imagesLayout,
      @NonNull LinearLayout lnrNetwork, @NonNull TextView message, @NonNull TextView time,
      @NonNull TextView timezone) {
    this.rootView = rootView;
    this.imageCard1 = imageCard1;
    this.imageCard2 = imageCard2;
    this.imageCard3 = imageCard3;
    this.imageCard4 = imageCard4;
    this.imageiv1 = imageiv1;
    this.imageiv2 = imageiv2;
    this.imageiv3 = imageiv3;
    this.imageiv4 = imageiv4;
    this.imagesLayout = imagesLayout;
    this.lnrNetwork = lnrNetwork;
    this.message = message;
    this.time = time;
    this.timezone = timezone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetScheduledPostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetScheduledPostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from it. Attaching is done
    // separately below, so root stays the layout's own root.
    View root = inflater.inflate(R.layout.bottomsheet_scheduled_post_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetScheduledPostItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup breaks out of this block to the throw below, with id holding the missing id.
    // For example, if imageiv3 is absent, the four cards and the first two image views are found
    // first, and then id is R.id.imageiv3 when the break happens.
    missingId: {
      id = R.id.imageCard1;
      CardView imageCard1 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard1 == null) {
        break missingId;
      }

      id = R.id.imageCard2;
      CardView imageCard2 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard2 == null) {
        break missingId;
      }

      id = R.id.imageCard3;
      CardView imageCard3 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard3 == null) {
        break missingId;
      }

      id = R.id.imageCard4;
      CardView imageCard4 = ViewBindings.findChildViewById(rootView, id);
      if (imageCard4 == null) {
        break missingId;
      }

      id = R.id.imageiv1;
      ImageView imageiv1 = ViewBindings.findChildViewById(rootView, id);
      if (imageiv1 == null) {
        break missingId;
      }

      id = R.id.imageiv2;
      ImageView imageiv2 = ViewBindings.findChildViewById(rootView, id);
      if (imageiv2 == null) {
        break missingId;
      }

      id = R.id.imageiv3;
      ImageView imageiv3 = ViewBindings.findChildViewById(rootView, id);
      if (imageiv3 == null) {
        break missingId;
      }

      id = R.id.imageiv4;
      ImageView imageiv4 = ViewBindings.findChildViewById(rootView, id);
      if (imageiv4 == null) {
        break missingId;
      }

      id = R.id.imagesLayout;
      LinearLayout imagesLayout = ViewBindings.findChildViewById(rootView, id);
      if (imagesLayout == null) {
        break missingId;
      }

      id = R.id.lnrNetwork;
      LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
      if (lnrNetwork == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // The time id is also looked up by BlueskyReplyItemBinding. Each lookup is scoped to the
      // root passed in, so a view with the same id elsewhere on screen is never picked up.
      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.timezone;
      TextView timezone = ViewBindings.findChildViewById(rootView, id);
      if (timezone == null) {
        break missingId;
      }

      // The cast is reached only after all 13 lookups succeed; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new BottomsheetScheduledPostItemBinding((LinearLayout) rootView, imageCard1,
          imageCard2, imageCard3, imageCard4, imageiv1, imageiv2, imageiv3, imageiv4, imagesLayout,
          lnrNetwork, message, time, timezone);
    }
    // Turns the numeric id into its resource name, so the exception message shows which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
