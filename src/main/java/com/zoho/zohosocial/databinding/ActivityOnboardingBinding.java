/*
 * Gives typed access to the thirty views of the onboarding layout, R.layout.activity_onboarding,
 * whose root is a RelativeLayout. Callers obtain an instance through inflate, which creates the
 * layout and then hands it to bind, or through bind directly on a view tree already built from
 * that layout. bind resolves each view by id in a fixed sequence and stops at the first one not
 * found. Only when all are present does it pass them to the private constructor, which stores them
 * in final fields. An absent view surfaces as a NullPointerException carrying that view's resource
 * name, not as a null field found later.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;
import com.zoho.zohosocial.login.view.onboarding.CircularView;

/**
 * Implements ViewBinding; getRoot returns the RelativeLayout that bind cast from the view it was
 * given.
 */
public final class ActivityOnboardingBinding implements ViewBinding {
  /**
   * Kept private and read through getRoot. Every other field is public and final, so callers read
   * views directly but cannot replace them.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox cbTerms;

  /**
   * darkCv is typed as the app's CircularView and dotsIndicator as its DotsIndicator. bind assigns
   * each lookup to these types, so a layout view with the same id but another class fails with
   * ClassCastException during bind.
   */
  @NonNull
  public final CircularView darkCv;

  @NonNull
  public final DotsIndicator dotsIndicator;

  /**
   * Field names follow the layout ids with underscores dropped and the words camel-cased, so
   * four_line_element becomes fourLineElement. bind refers to the ids through R.id constants, so
   * renaming an id in the layout stops compilation here until both match.
   */
  @NonNull
  public final ImageView fourLineElement;

  @NonNull
  public final ImageView fourMagnifier;

  @NonNull
  public final ImageView fourMobile;

  @NonNull
  public final FrameLayout frmSignIn;

  /**
   * Four RelativeLayout containers, numbered one to four, each paired with image fields that carry
   * the same number prefix. This class only holds them; it never shows, hides or animates them.
   */
  @NonNull
  public final RelativeLayout illusFour;

  @NonNull
  public final RelativeLayout illusOne;

  @NonNull
  public final RelativeLayout illusThree;

  @NonNull
  public final RelativeLayout illusTwo;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout lnrBottom;

  @NonNull
  public final TextSwitcher onBoardingLabel;

  @NonNull
  public final ImageView oneDesk;

  @NonNull
  public final ImageView oneMobile;

  @NonNull
  public final ImageView oneSun;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout rlTerms;

  @NonNull
  public final TextView signin;

  @NonNull
  public final TextView skip;

  @NonNull
  public final ImageView threeDesk;

  @NonNull
  public final ImageView threeElements;

  @NonNull
  public final ImageView threeInkBottle;

  @NonNull
  public final TextView tvCreateAccount;

  /**
   * Typed AppCompatTextView while the other text fields are plain TextView, so callers get the
   * AppCompat subclass without a cast.
   */
  @NonNull
  public final AppCompatTextView tvTermsOfService;

  @NonNull
  public final ImageView twoChatBubbles;

  @NonNull
  public final ImageView twoLineElement;

  @NonNull
  public final ImageView twoMobile;

  /**
   * The ViewPager from androidx.viewpager.widget, not ViewPager2, so adapter and page-change APIs
   * are those of that class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Every argument has already been null-checked by bind, and the arguments come in the same order
   * as the lookups there, so adding a view means editing the fields, this signature and bind
   * together.
   */
  private ActivityOnboardingBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox cbTerms, @NonNull CircularView darkCv,
      @NonNull DotsIndicator dotsIndicator, @NonNull ImageView fourLineElement,
      @NonNull ImageView fourMagnifier, @NonNull ImageView fourMobile,
      @NonNull FrameLayout frmSignIn, @NonNull RelativeLayout illusFour,
      @NonNull RelativeLayout illusOne, @NonNull RelativeLayout illusThree,
      @NonNull RelativeLayout illusTwo, @NonNull ImageView ivLogo, @NonNull LinearLayout lnrBottom,
      @NonNull TextSwitcher onBoardingLabel, @NonNull ImageView oneDesk,
      @NonNull ImageView oneMobile, @NonNull ImageView oneSun, @NonNull ProgressBar progress,
      @NonNull LinearLayout rlTerms, @NonNull TextView signin, @NonNull TextView skip,
      @NonNull ImageView threeDesk, @NonNull ImageView threeElements,
      @NonNull ImageView threeInkBottle, @NonNull TextView tvCreateAccount,
      @NonNull AppCompatTextView tvTermsOfService, @NonNull ImageView twoChatBubbles,
      @NonNull ImageView twoLineElement, @NonNull ImageView twoMobile,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.cbTerms = cbTerms;
    this.darkCv = darkCv;
    this.dotsIndicator = dotsIndicator;
    this.fourLineElement = fourLineElement;
    this.fourMagnifier = fourMagnifier;
    this.fourMobile = fourMobile;
    this.frmSignIn = frmSignIn;
    this.illusFour = illusFour;
    this.illusOne = illusOne;
    this.illusThree = illusThree;
    this.illusTwo = illusTwo;
    this.ivLogo = ivLogo;
    this.lnrBottom = lnrBottom;
    this.onBoardingLabel = onBoardingLabel;
    this.oneDesk = oneDesk;
    this.oneMobile = oneMobile;
    this.oneSun = oneSun;
    this.progress = progress;
    this.rlTerms = rlTerms;
    this.signin = signin;
    this.skip = skip;
    this.threeDesk = threeDesk;
    this.threeElements = threeElements;
    this.threeInkBottle = threeInkBottle;
    this.tvCreateAccount = tvCreateAccount;
    this.tvTermsOfService = tvTermsOfService;
    this.twoChatBubbles = twoChatBubbles;
    this.twoLineElement = twoLineElement;
    this.twoMobile = twoMobile;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent; the root then takes no layout parameters from any container and
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only to create the root's layout parameters and is told not to
    // attach it. Attaching follows explicitly, so a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a root view that is a RelativeLayout, since the constructor call casts it; the
   * thirty children are searched below that root.
   */
  @NonNull
  public static ActivityOnboardingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // For example, in a layout that lacks one_sun, the first sixteen lookups succeed, the
    // seventeenth breaks with id set to R.id.one_sun, and progress through viewPager are never
    // searched. A layout lacking both one_sun and skip therefore reports only one_sun.
    missingId: {
      id = R.id.cbTerms;
      AppCompatCheckBox cbTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.darkCv;
      CircularView darkCv = ViewBindings.findChildViewById(rootView, id);
      if (darkCv == null) {
        break missingId;
      }

      id = R.id.dotsIndicator;
      DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.four_line_element;
      ImageView fourLineElement = ViewBindings.findChildViewById(rootView, id);
      if (fourLineElement == null) {
        break missingId;
      }

      id = R.id.four_magnifier;
      ImageView fourMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (fourMagnifier == null) {
        break missingId;
      }

      id = R.id.four_mobile;
      ImageView fourMobile = ViewBindings.findChildViewById(rootView, id);
      if (fourMobile == null) {
        break missingId;
      }

      id = R.id.frmSignIn;
      FrameLayout frmSignIn = ViewBindings.findChildViewById(rootView, id);
      if (frmSignIn == null) {
        break missingId;
      }

      id = R.id.illus_four;
      RelativeLayout illusFour = ViewBindings.findChildViewById(rootView, id);
      if (illusFour == null) {
        break missingId;
      }

      id = R.id.illus_one;
      RelativeLayout illusOne = ViewBindings.findChildViewById(rootView, id);
      if (illusOne == null) {
        break missingId;
      }

      id = R.id.illus_three;
      RelativeLayout illusThree = ViewBindings.findChildViewById(rootView, id);
      if (illusThree == null) {
        break missingId;
      }

      id = R.id.illus_two;
      RelativeLayout illusTwo = ViewBindings.findChildViewById(rootView, id);
      if (illusTwo == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lnrBottom;
      LinearLayout lnrBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnrBottom == null) {
        break missingId;
      }

      id = R.id.onBoardingLabel;
      TextSwitcher onBoardingLabel = ViewBindings.findChildViewById(rootView, id);
      if (onBoardingLabel == null) {
        break missingId;
      }

      id = R.id.one_desk;
      ImageView oneDesk = ViewBindings.findChildViewById(rootView, id);
      if (oneDesk == null) {
        break missingId;
      }

      id = R.id.one_mobile;
      ImageView oneMobile = ViewBindings.findChildViewById(rootView, id);
      if (oneMobile == null) {
        break missingId;
      }

      id = R.id.one_sun;
      ImageView oneSun = ViewBindings.findChildViewById(rootView, id);
      if (oneSun == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlTerms;
      LinearLayout rlTerms = ViewBindings.findChildViewById(rootView, id);
      if (rlTerms == null) {
        break missingId;
      }

      id = R.id.signin;
      TextView signin = ViewBindings.findChildViewById(rootView, id);
      if (signin == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.three_desk;
      ImageView threeDesk = ViewBindings.findChildViewById(rootView, id);
      if (threeDesk == null) {
        break missingId;
      }

      id = R.id.three_elements;
      ImageView threeElements = ViewBindings.findChildViewById(rootView, id);
      if (threeElements == null) {
        break missingId;
      }

      id = R.id.three_ink_bottle;
      ImageView threeInkBottle = ViewBindings.findChildViewById(rootView, id);
      if (threeInkBottle == null) {
        break missingId;
      }

      id = R.id.tvCreateAccount;
      TextView tvCreateAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateAccount == null) {
        break missingId;
      }

      id = R.id.tvTermsOfService;
      AppCompatTextView tvTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfService == null) {
        break missingId;
      }

      id = R.id.two_chat_bubbles;
      ImageView twoChatBubbles = ViewBindings.findChildViewById(rootView, id);
      if (twoChatBubbles == null) {
        break missingId;
      }

      id = R.id.two_line_element;
      ImageView twoLineElement = ViewBindings.findChildViewById(rootView, id);
      if (twoLineElement == null) {
        break missingId;
      }

      id = R.id.two_mobile;
      ImageView twoMobile = ViewBindings.findChildViewById(rootView, id);
      if (twoMobile == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all thirty lookups have returned views. The cast of rootView to
      // RelativeLayout happens here, after the searches, so a wrong root class is caught only
      // after every child has been found.
      return new ActivityOnboardingBinding((RelativeLayout) rootView, cbTerms, darkCv,
          dotsIndicator, fourLineElement, fourMagnifier, fourMobile, frmSignIn, illusFour, illusOne,
          illusThree, illusTwo, ivLogo, lnrBottom, onBoardingLabel, oneDesk, oneMobile, oneSun,
          progress, rlTerms, signin, skip, threeDesk, threeElements, threeInkBottle, tvCreateAccount,
          tvTermsOfService, twoChatBubbles, twoLineElement, twoMobile, viewPager);
    }
    // Only a break leads here, with id still holding the failed lookup. getResourceName gives its
    // full package:type/entry name for the message, and the failure is raised as a
    // NullPointerException, so callers that catch by type must catch that class.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
