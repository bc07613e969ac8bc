/*
 * Binds the views of the fragment_messages layout, which has a RelativeLayout root. One field,
 * cLayout, is the root itself and is never looked up; the other ten fields are found among the
 * root's descendants in a fixed order. Both inflate methods end in bind, which either returns a
 * binding with every field set or throws a NullPointerException naming the first id that was not
 * found.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zoho.zohosocial.R;

public final class FragmentMessagesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cLayout;

  @NonNull
  public final TextView content;

  @NonNull
  public final TextView illustitle;

  @NonNull
  public final RelativeLayout illustrationFrame;

  @NonNull
  public final ImageView illustrationImage;

  @NonNull
  public final ImageView ivInstagram;

  @NonNull
  public final ImageView ivLinkedIn;

  @NonNull
  public final TabLayout messagetabs;

  @NonNull
  public final ViewPager messageviewpager;

  @NonNull
  public final LinearLayout networkIcons;

  @NonNull
  public final TextView tryAgain;

  private FragmentMessagesBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cLayout, @NonNull TextView content, @NonNull TextView illustitle,
      @NonNull RelativeLayout illustrationFrame, @NonNull ImageView illustrationImage,
      @NonNull ImageView ivInstagram, @NonNull ImageView ivLinkedIn,
      @NonNull TabLayout messagetabs, @NonNull ViewPager messageviewpager,
      @NonNull LinearLayout networkIcons, @NonNull TextView tryAgain) {
    this.rootView = rootView;
    this.cLayout = cLayout;
    this.content = content;
    this.illustitle = illustitle;
    this.illustrationFrame = illustrationFrame;
    this.illustrationImage = illustrationImage;
    this.ivInstagram = ivInstagram;
    this.ivLinkedIn = ivLinkedIn;
    this.messagetabs = messagetabs;
    this.messageviewpager = messageviewpager;
    this.networkIcons = networkIcons;
    this.tryAgain = tryAgain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is returned detached and the caller must place it in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout's root; when attachToParent is
    // true, the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing view is reported only after the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * The root must be a RelativeLayout: it is cast before any id is checked, so a root of another
   * type fails with ClassCastException before any lookup runs.
   */
  @NonNull
  public static FragmentMessagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // cLayout is just the root cast to RelativeLayout, not the result of a lookup, so it cannot
      // be missing, and cLayout and getRoot return the same object. findChildViewById searches
      // only below the root and would not find the root's own id.
      RelativeLayout cLayout = (RelativeLayout) rootView;

      id = R.id.content;
      // Each lookup casts to the declared type, so a view with this id but another class throws
      // ClassCastException instead of being treated as missing.
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.illustitle;
      TextView illustitle = ViewBindings.findChildViewById(rootView, id);
      if (illustitle == null) {
        break missingId;
      }

      id = R.id.illustrationFrame;
      // illustrationFrame is found as a descendant of the root and is a different view from
      // cLayout, even though both are RelativeLayouts.
      RelativeLayout illustrationFrame = ViewBindings.findChildViewById(rootView, id);
      if (illustrationFrame == null) {
        break missingId;
      }

      id = R.id.illustrationImage;
      ImageView illustrationImage = ViewBindings.findChildViewById(rootView, id);
      if (illustrationImage == null) {
        break missingId;
      }

      id = R.id.ivInstagram;
      ImageView ivInstagram = ViewBindings.findChildViewById(rootView, id);
      if (ivInstagram == null) {
        break missingId;
      }

      id = R.id.ivLinkedIn;
      ImageView ivLinkedIn = ViewBindings.findChildViewById(rootView, id);
      if (ivLinkedIn == null) {
        break missingId;
      }

      id = R.id.messagetabs;
      // TabLayout and ViewPager come from the Material and AndroidX libraries, so the layout must
      // use those exact classes or subclasses for the casts to pass.
      TabLayout messagetabs = ViewBindings.findChildViewById(rootView, id);
      if (messagetabs == null) {
        break missingId;
      }

      id = R.id.messageviewpager;
      ViewPager messageviewpager = ViewBindings.findChildViewById(rootView, id);
      if (messageviewpager == null) {
        break missingId;
      }

      id = R.id.networkIcons;
      LinearLayout networkIcons = ViewBindings.findChildViewById(rootView, id);
      if (networkIcons == null) {
        break missingId;
      }

      id = R.id.tryAgain;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as cLayout, so both fields
      // hold the same view.
      return new FragmentMessagesBinding((RelativeLayout) rootView, cLayout, content, illustitle,
          illustrationFrame, illustrationImage, ivInstagram, ivLinkedIn, messagetabs,
          messageviewpager, networkIcons, tryAgain);
    }
    // id still holds the id whose lookup broke out of the block; for example, a missing tryAgain
    // produces a message ending in id/tryAgain, after all nine earlier lookups succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
