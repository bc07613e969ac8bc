/*
 * Binds the failed_posts_detail_item layout, a LinearLayout root with 27 required child views.
 * Among them are an androidx ViewPager and a DotsIndicator from the project's viewpager utilities.
 * inflate creates the tree and hands it to bind. bind resolves every child in a fixed order, stops
 * at the first one it cannot find, and otherwise passes all references to the private constructor.
 * There is no included sub-binding here. The root is not reused as any named field, so it is
 * reachable only through getRoot.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

public final class FailedPostsDetailItemBinding implements ViewBinding {
    /**
     * Private LinearLayout root; unlike the story bindings, no other field refers to it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView callToAction;

    @NonNull
    public final TextView ctaLabel;

    @NonNull
    public final FrameLayout dotsFrame;

    /**
     * A project view type rather than a platform widget; bind requires the view under this id to
     * be a DotsIndicator.
     */
    @NonNull
    public final DotsIndicator dotsIndicator;

    @NonNull
    public final LinearLayout gmbCtaFrame;

    /**
     * Here headerFrame is a LinearLayout, while the story bindings expect a FrameLayout under the
     * same field name; each binding only matches its own layout.
     */
    @NonNull
    public final LinearLayout headerFrame;

    @NonNull
    public final RelativeLayout imageFrame;

    /**
     * An androidx.viewpager ViewPager, so the layout must use that class for this id.
     */
    @NonNull
    public final ViewPager imageViewPager;

    @NonNull
    public final RelativeLayout infoFooter;

    @NonNull
    public final FrameLayout infoFrame;

    @NonNull
    public final TextView linkContent;

    @NonNull
    public final ImageView linkImage;

    @NonNull
    public final TextView linkTitle;

    @NonNull
    public final CardView linkcard;

    @NonNull
    public final LinearLayout lnrNetwork;

    @NonNull
    public final FrameLayout moreFrame;

    @NonNull
    public final FrameLayout reelIconFrame;

    @NonNull
    public final CardView reelTagFrame;

    @NonNull
    public final ImageView repeativ;

    @NonNull
    public final TextView repeattime;

    @NonNull
    public final TextView scheduledtime;

    @NonNull
    public final TextView status;

    @NonNull
    public final TextView txtInfo;

    @NonNull
    public final TextView txtTag;

    @NonNull
    public final ImageView userImage;

    @NonNull
    public final TextView username;

    @NonNull
    public final TextView viewmore;

    /**
     * With fourteen TextView parameters among the 28, order is the only thing pairing each
     * argument with its field; the final call in bind must follow this list exactly or views get
     * crossed without a compile error.
     */
    private FailedPostsDetailItemBinding(@NonNull LinearLayout rootView,
                                         @NonNull TextView callToAction,
                                         @NonNull TextView ctaLabel,
                                         @NonNull FrameLayout dotsFrame,
                                         @NonNull DotsIndicator dotsIndicator,
                                         @NonNull LinearLayout gmbCtaFrame,
                                         @NonNull LinearLayout headerFrame,
                                         @NonNull RelativeLayout imageFrame,
                                         @NonNull ViewPager imageViewPager,
                                         @NonNull RelativeLayout infoFooter,
                                         @NonNull FrameLayout infoFrame,
                                         @NonNull TextView linkContent,
                                         @NonNull ImageView linkImage,
                                         @NonNull TextView linkTitle,
                                         @NonNull CardView linkcard,
                                         @NonNull LinearLayout lnrNetwork,
                                         @NonNull FrameLayout moreFrame,
                                         @NonNull FrameLayout reelIconFrame,
                                         @NonNull CardView reelTagFrame,
                                         @NonNull ImageView repeativ,
                                         @NonNull TextView repeattime,
                                         @NonNull TextView scheduledtime,
                                         @NonNull TextView status,
                                         @NonNull TextView txtInfo,
                                         @NonNull TextView txtTag,
                                         @NonNull ImageView userImage,
                                         @NonNull TextView username,
                                         @NonNull TextView viewmore) {
        this.rootView = rootView;
        this.callToAction = callToAction;
        this.ctaLabel = ctaLabel;
        this.dotsFrame = dotsFrame;
        this.dotsIndicator = dotsIndicator;
        this.gmbCtaFrame = gmbCtaFrame;
        this.headerFrame = headerFrame;
        this.imageFrame = imageFrame;
        this.imageViewPager = imageViewPager;
        this.infoFooter = infoFooter;
        this.infoFrame = infoFrame;
        this.linkContent = linkContent;
        this.linkImage = linkImage;
        this.linkTitle = linkTitle;
        this.linkcard = linkcard;
        this.lnrNetwork = lnrNetwork;
        this.moreFrame = moreFrame;
        this.reelIconFrame = reelIconFrame;
        this.reelTagFrame = reelTagFrame;
        this.repeativ = repeativ;
        this.repeattime = repeattime;
        this.scheduledtime = scheduledtime;
        this.status = status;
        this.txtInfo = txtInfo;
        this.txtTag = txtTag;
        this.userImage = userImage;
        this.username = username;
        this.viewmore = viewmore;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Creates the tree with no parent, so it has no container layout params and stays detached.
     */
    @NonNull
    public static FailedPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FailedPostsDetailItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root for bind; parent
        // contributes only layout params.
        View root = inflater.inflate(R.layout.failed_posts_detail_item, parent, false);
        // A true flag needs a non-null parent. Attaching happens before bind, so root stays in
        // parent even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on a tree from either inflate or another inflation of this layout. Lookups run in the
     * listed order and the first absent view decides the message: if ctaLabel and viewmore are
     * both missing, ctaLabel is reported and the remaining checks never run.
     */
    @NonNull
    public static FailedPostsDetailItemBinding bind(@NonNull View rootView) {
        // Any missing view leaves the block with its id, which is then reported.
        int id;
        missingId:
        {
            id = R.id.callToAction;
            // findChildViewById searches below rootView, not rootView itself, and casts to the
            // declared type, so a view of the wrong class under this id throws ClassCastException
            // instead of breaking out.
            TextView callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.ctaLabel;
            TextView ctaLabel = ViewBindings.findChildViewById(rootView, id);
            if (ctaLabel == null) {
                break missingId;
            }

            id = R.id.dotsFrame;
            FrameLayout dotsFrame = ViewBindings.findChildViewById(rootView, id);
            if (dotsFrame == null) {
                break missingId;
            }

            id = R.id.dotsIndicator;
            // Requires a DotsIndicator instance under this id; a plain view with the same id would
            // fail the cast rather than count as missing.
            DotsIndicator dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.gmbCtaFrame;
            LinearLayout gmbCtaFrame = ViewBindings.findChildViewById(rootView, id);
            if (gmbCtaFrame == null) {
                break missingId;
            }

            id = R.id.headerFrame;
            LinearLayout headerFrame = ViewBindings.findChildViewById(rootView, id);
            if (headerFrame == null) {
                break missingId;
            }

            id = R.id.imageFrame;
            RelativeLayout imageFrame = ViewBindings.findChildViewById(rootView, id);
            if (imageFrame == null) {
                break missingId;
            }

            id = R.id.imageViewPager;
            // Found as a ViewPager; the pages themselves are not bound here.
            ViewPager imageViewPager = ViewBindings.findChildViewById(rootView, id);
            if (imageViewPager == null) {
                break missingId;
            }

            id = R.id.infoFooter;
            RelativeLayout infoFooter = ViewBindings.findChildViewById(rootView, id);
            if (infoFooter == null) {
                break missingId;
            }

            id = R.id.infoFrame;
            FrameLayout infoFrame = ViewBindings.findChildViewById(rootView, id);
            if (infoFrame == null) {
                break missingId;
            }

            id = R.id.linkContent;
            TextView linkContent = ViewBindings.findChildViewById(rootView, id);
            if (linkContent == null) {
                break missingId;
            }

            id = R.id.linkImage;
            ImageView linkImage = ViewBindings.findChildViewById(rootView, id);
            if (linkImage == null) {
                break missingId;
            }

            id = R.id.linkTitle;
            TextView linkTitle = ViewBindings.findChildViewById(rootView, id);
            if (linkTitle == null) {
                break missingId;
            }

            id = R.id.linkcard;
            CardView linkcard = ViewBindings.findChildViewById(rootView, id);
            if (linkcard == null) {
                break missingId;
            }

            id = R.id.lnrNetwork;
            LinearLayout lnrNetwork = ViewBindings.findChildViewById(rootView, id);
            if (lnrNetwork == null) {
                break missingId;
            }

            // This and the later lookups still run only if every earlier view was found, so a
            // missing one here hides any absence further down the list.
            id = R.id.moreFrame;
            FrameLayout moreFrame = ViewBindings.findChildViewById(rootView, id);
            if (moreFrame == null) {
                break missingId;
            }

            id = R.id.reelIconFrame;
            FrameLayout reelIconFrame = ViewBindings.findChildViewById(rootView, id);
            if (reelIconFrame == null) {
                break missingId;
            }

            id = R.id.reelTagFrame;
            CardView reelTagFrame = ViewBindings.findChildViewById(rootView, id);
            if (reelTagFrame == null) {
                break missingId;
            }

            id = R.id.repeativ;
            ImageView repeativ = ViewBindings.findChildViewById(rootView, id);
            if (repeativ == null) {
                break missingId;
            }

            id = R.id.repeattime;
            TextView repeattime = ViewBindings.findChildViewById(rootView, id);
            if (repeattime == null) {
                break missingId;
            }

            id = R.id.scheduledtime;
            TextView scheduledtime = ViewBindings.findChildViewById(rootView, id);
            if (scheduledtime == null) {
                break missingId;
            }

            id = R.id.status;
            TextView status = ViewBindings.findChildViewById(rootView, id);
            if (status == null) {
                break missingId;
            }

            id = R.id.txtInfo;
            TextView txtInfo = ViewBindings.findChildViewById(rootView, id);
            if (txtInfo == null) {
                break missingId;
            }

            id = R.id.txtTag;
            TextView txtTag = ViewBindings.findChildViewById(rootView, id);
            if (txtTag == null) {
                break missingId;
            }

            id = R.id.userImage;
            ImageView userImage = ViewBindings.findChildViewById(rootView, id);
            if (userImage == null) {
                break missingId;
            }

            id = R.id.username;
            TextView username = ViewBindings.findChildViewById(rootView, id);
            if (username == null) {
                break missingId;
            }

            id = R.id.viewmore;
            TextView viewmore = ViewBindings.findChildViewById(rootView, id);
            if (viewmore == null) {
                break missingId;
            }

            // The cast to LinearLayout runs only after all 27 lookups succeed, so a missing view
            // is always reported before a wrong root type would surface as ClassCastException.
            return new FailedPostsDetailItemBinding((LinearLayout) rootView, callToAction,
                    ctaLabel, dotsFrame, dotsIndicator, gmbCtaFrame, headerFrame, imageFrame,
                    imageViewPager, infoFooter, infoFrame, linkContent, linkImage, linkTitle,
                    linkcard, lnrNetwork, moreFrame, reelIconFrame, reelTagFrame, repeativ,
                    repeattime, scheduledtime, status, txtInfo, txtTag, userImage, username,
                    viewmore);
        }
        // getResourceName gives the package:type/entry name, ending for example in id/ctaLabel, so
        // the message identifies the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Every null lookup ends here, so a binding is returned only when all 27 views were found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
