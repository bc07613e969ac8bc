/*
 * Holds typed references to the root LinearLayout and 35 required child views of one
 * comment-thread item, so adapter or screen code can fill text, images, the link card, the replies
 * list and the action icons without calling findViewById again. bind looks up every child by ID in
 * one fixed order, and builds the binding only when all of them are present. The first absent view
 * stops the process, and its resource name is reported in a NullPointerException. Both inflate
 * overloads create the layout and then hand its root to bind, so every instance carries non-null
 * fields.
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
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.viewpager.DotsIndicator;

/*
 * Binding Layout (for mastodon post comments thread items)
 * call bind() method to initialise elements binding
 * */
public final class MastodonPostCommentItemBinding implements ViewBinding {
    /**
     * bind casts its argument to LinearLayout and stores it here. getRoot returns this same
     * object, so attaching or measuring the root affects the view that holds every field below.
     */
    private final LinearLayout rootView;

    /**
     * Bound from R.id.bottom_footer_frame. Several IDs are snake_case while the fields are
     * camelCase: like_frame becomes likeFrame, retweet_frame becomes retweetFrame, and tw_like and
     * tw_retweet become twLike and twRetweet. Renaming an ID in the layout means changing the
     * matching R.id reference in bind.
     */
    public final RelativeLayout bottomFooterFrame;

    public final FrameLayout dotsFrame;

    /**
     * DotsIndicator is the app's own view class. The view with ID dotsIndicator must be that type
     * (or a subclass), or bind fails with ClassCastException when the lookup result is assigned,
     * before any null check runs.
     */
    public final DotsIndicator dotsIndicator;

    public final TextView endOfLayout;

    public final FrameLayout frmDelete;

    public final FrameLayout frmHorizontalLine;

    /**
     * imageCard and linkcard are both CardView but use different capitalisation in their IDs
     * (imageCard, linkcard). The lookup in bind must use exactly the ID spelling declared in the
     * layout.
     */
    public final CardView imageCard;

    public final RelativeLayout imageFrame;

    public final RelativeLayout imageLayout;

    /**
     * Only located here. No adapter and no page listener is set on it in this class, so an empty
     * pager stays empty until other code supplies one.
     */
    public final ViewPager imageViewPager;

    public final ImageView ivReplies;

    public final FrameLayout likeFrame;

    /**
     * linkContent, linkImage and linkTitle are looked up separately from the card and layout that
     * appear to hold them. They are matched by ID anywhere under the root, not by nesting.
     */
    public final TextView linkContent;

    public final ImageView linkImage;

    public final TextView linkTitle;

    public final CardView linkcard;

    public final LinearLayout llReplies;

    public final LinearLayout llViewMoreReplies;

    /**
     * Located only. No adapter or layout manager is set in this class, so the list shows nothing
     * until other code sets both.
     */
    public final RecyclerView rcvReplies;

    /**
     * Stored with whatever visibility the layout declares. This class never shows or hides it.
     */
    public final ProgressBar replyLoadingProgress;

    public final FrameLayout retweetFrame;

    public final RelativeLayout rlLinkContent;

    public final TextView screenName;

    /**
     * status and time are plain TextView fields with short generic IDs. If another view in the
     * layout reuses the ID, the lookup returns whichever one is found first.
     */
    public final TextView status;

    public final TextView time;

    public final LinearLayout totalFrame;

    public final TextView tvHorizontalLine;

    public final TextView tvLine;

    public final TextView tvViewMoreReplies;

    /**
     * Bound from R.id.tw_like. twRetweet below is bound from R.id.tw_retweet in the same way.
     */
    public final ImageView twLike;

    public final ImageView twRetweet;

    public final ImageView userImage;

    public final TextView userName;

    public final ImageView verifiedIcon;

    /**
     * Last view looked up in bind. Its presence is checked only after the other 34 succeed.
     */
    public final TextView viewmore;

    /**
     * Private, so bind is the only way to build an instance, and every argument is already known
     * to be non-null. Many parameters share a type (15 TextView, 7 ImageView), so swapping two of
     * them in the call inside bind still compiles but points fields at the wrong views. Keep the
     * call order identical to this parameter list, which follows the field declarations.
     */
    private MastodonPostCommentItemBinding(LinearLayout rootView, RelativeLayout bottomFooterFrame, FrameLayout dotsFrame, DotsIndicator dotsIndicator, TextView endOfLayout, FrameLayout frmDelete, FrameLayout frmHorizontalLine, CardView imageCard, RelativeLayout imageFrame, RelativeLayout imageLayout, ViewPager imageViewPager, ImageView ivReplies, FrameLayout likeFrame, TextView linkContent, ImageView linkImage, TextView linkTitle, CardView linkcard, LinearLayout llReplies, LinearLayout llViewMoreReplies, RecyclerView rcvReplies, ProgressBar replyLoadingProgress, FrameLayout retweetFrame, RelativeLayout rlLinkContent, TextView screenName, TextView status, TextView time, LinearLayout totalFrame, TextView tvHorizontalLine, TextView tvLine, TextView tvViewMoreReplies, ImageView twLike, ImageView twRetweet, ImageView userImage, TextView userName, ImageView verifiedIcon, TextView viewmore) {
        this.rootView = rootView;
        this.bottomFooterFrame = bottomFooterFrame;
        this.dotsFrame = dotsFrame;
        this.dotsIndicator = dotsIndicator;
        this.endOfLayout = endOfLayout;
        this.frmDelete = frmDelete;
        this.frmHorizontalLine = frmHorizontalLine;
        this.imageCard = imageCard;
        this.imageFrame = imageFrame;
        this.imageLayout = imageLayout;
        this.imageViewPager = imageViewPager;
        this.ivReplies = ivReplies;
        this.likeFrame = likeFrame;
        this.linkContent = linkContent;
        this.linkImage = linkImage;
        this.linkTitle = linkTitle;
        this.linkcard = linkcard;
        this.llReplies = llReplies;
        this.llViewMoreReplies = llViewMoreReplies;
        this.rcvReplies = rcvReplies;
        this.replyLoadingProgress = replyLoadingProgress;
        this.retweetFrame = retweetFrame;
        this.rlLinkContent = rlLinkContent;
        this.screenName = screenName;
        this.status = status;
        this.time = time;
        this.totalFrame = totalFrame;
        this.tvHorizontalLine = tvHorizontalLine;
        this.tvLine = tvLine;
        this.tvViewMoreReplies = tvViewMoreReplies;
        this.twLike = twLike;
        this.twRetweet = twRetweet;
        this.userImage = userImage;
        this.userName = userName;
        this.verifiedIcon = verifiedIcon;
        this.viewmore = viewmore;
    }

    /**
     * Returns the LinearLayout type rather than plain View, so callers get the concrete root
     * without casting.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach. The caller must add the returned root to a container
     * itself, and the inflater has no parent from which to build the root's layout parameters.
     */
    public static MastodonPostCommentItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is always given false for attaching, even when attachToParent is true; the root
     * is then added with addView. This keeps root equal to the inflated LinearLayout rather than
     * the parent, which bind relies on for its cast. Passing attachToParent true with a null
     * parent throws on addView.
     */
    public static MastodonPostCommentItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.mastodon_post_comment_item, parent, false);
        if (attachToParent)
            parent.addView(root);
        return bind(root);
    }

    /**
     * Runs 35 lookups in the same order as the field declarations. Each success nests one level
     * deeper, and each failure breaks out of the labelled block to the error path. If several
     * views are missing, only the first in this order is reported. For example, a layout missing
     * both frmDelete and userName names frmDelete, and userName surfaces only after frmDelete is
     * restored.
     */
    public static MastodonPostCommentItemBinding bind(View rootView) {
        int id;
        // missingId labels this block only. The String of the same name declared after it is a
        // separate local variable, because Java keeps labels and variables in different
        // namespaces.
        missingId: {
            // Each step stores the ID in id before the lookup. After a break, id still holds the
            // ID that returned null, so the message names the exact missing view.
            id = R.id.bottom_footer_frame;
            // findChildViewById searches the root's children and their descendants, not the root
            // itself. An ID placed on the root LinearLayout would not satisfy any of these
            // lookups.
            RelativeLayout bottomFooterFrame = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
            if (bottomFooterFrame != null) {
                id = R.id.dotsFrame;
                FrameLayout dotsFrame = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                if (dotsFrame != null) {
                    id = R.id.dotsIndicator;
                    // The type argument is erased at run time, so the check happens at this
                    // assignment. A view with this ID that is not a DotsIndicator throws
                    // ClassCastException here rather than reaching the missing-ID message.
                    DotsIndicator dotsIndicator = ViewBindings.<DotsIndicator>findChildViewById(rootView, id);
                    if (dotsIndicator != null) {
                        id = R.id.endOfLayout;
                        TextView endOfLayout = ViewBindings.<TextView>findChildViewById(rootView, id);
                        if (endOfLayout != null) {
                            id = R.id.frmDelete;
                            FrameLayout frmDelete = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                            if (frmDelete != null) {
                                id = R.id.frmHorizontalLine;
                                FrameLayout frmHorizontalLine = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                                if (frmHorizontalLine != null) {
                                    id = R.id.imageCard;
                                    CardView imageCard = ViewBindings.<CardView>findChildViewById(rootView, id);
                                    if (imageCard != null) {
                                        id = R.id.imageFrame;
                                        RelativeLayout imageFrame = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
                                        if (imageFrame != null) {
                                            id = R.id.imageLayout;
                                            RelativeLayout imageLayout = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
                                            if (imageLayout != null) {
                                                id = R.id.imageViewPager;
                                                ViewPager imageViewPager = ViewBindings.<ViewPager>findChildViewById(rootView, id);
                                                if (imageViewPager != null) {
                                                    id = R.id.ivReplies;
                                                    ImageView ivReplies = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                    if (ivReplies != null) {
                                                        // The first snake_case ID in the sequence. A lookup
                                                        // by R.id.likeFrame would not compile, because the
                                                        // generated constant follows the layout's spelling.
                                                        id = R.id.like_frame;
                                                        FrameLayout likeFrame = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                                                        if (likeFrame != null) {
                                                            id = R.id.linkContent;
                                                            TextView linkContent = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                            if (linkContent != null) {
                                                                id = R.id.linkImage;
                                                                ImageView linkImage = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                                if (linkImage != null) {
                                                                    id = R.id.linkTitle;
                                                                    TextView linkTitle = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                    if (linkTitle != null) {
                                                                        id = R.id.linkcard;
                                                                        CardView linkcard = ViewBindings.<CardView>findChildViewById(rootView, id);
                                                                        if (linkcard != null) {
                                                                            id = R.id.llReplies;
                                                                            LinearLayout llReplies = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
                                                                            if (llReplies != null) {
                                                                                id = R.id.llViewMoreReplies;
                                                                                LinearLayout llViewMoreReplies = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
                                                                                if (llViewMoreReplies != null) {
                                                                                    id = R.id.rcvReplies;
                                                                                    // If this lookup fails, the 19 views already found
                                                                                    // are discarded, and nothing is kept from a partial
                                                                                    // bind.
                                                                                    RecyclerView rcvReplies = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
                                                                                    if (rcvReplies != null) {
                                                                                        id = R.id.replyLoadingProgress;
                                                                                        ProgressBar replyLoadingProgress = ViewBindings.<ProgressBar>findChildViewById(rootView, id);
                                                                                        if (replyLoadingProgress != null) {
                                                                                            id = R.id.retweet_frame;
                                                                                            FrameLayout retweetFrame = ViewBindings.<FrameLayout>findChildViewById(rootView, id);
                                                                                            if (retweetFrame != null) {
                                                                                                id = R.id.rlLinkContent;
                                                                                                RelativeLayout rlLinkContent = ViewBindings.<RelativeLayout>findChildViewById(rootView, id);
                                                                                                if (rlLinkContent != null) {
                                                                                                    id = R.id.screenName;
                                                                                                    TextView screenName = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                    if (screenName != null) {
                                                                                                        id = R.id.status;
                                                                                                        TextView status = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                        if (status != null) {
                                                                                                            id = R.id.time;
                                                                                                            TextView time = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                            if (time != null) {
                                                                                                                id = R.id.totalFrame;
                                                                                                                LinearLayout totalFrame = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
                                                                                                                if (totalFrame != null) {
                                                                                                                    id = R.id.tvHorizontalLine;
                                                                                                                    TextView tvHorizontalLine = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                                    if (tvHorizontalLine != null) {
                                                                                                                        id = R.id.tvLine;
                                                                                                                        TextView tvLine = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                                        if (tvLine != null) {
                                                                                                                            id = R.id.tvViewMoreReplies;
                                                                                                                            TextView tvViewMoreReplies = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                                            if (tvViewMoreReplies != null) {
                                                                                                                                // tw_like and tw_retweet follow here. A failure on
                                                                                                                                // either is reported as that ID even though the
                                                                                                                                // field names are twLike and twRetweet.
                                                                                                                                id = R.id.tw_like;
                                                                                                                                ImageView twLike = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                                                                                                if (twLike != null) {
                                                                                                                                    id = R.id.tw_retweet;
                                                                                                                                    ImageView twRetweet = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                                                                                                    if (twRetweet != null) {
                                                                                                                                        id = R.id.userImage;
                                                                                                                                        ImageView userImage = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                                                                                                        if (userImage != null) {
                                                                                                                                            id = R.id.userName;
                                                                                                                                            TextView userName = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                                                            if (userName != null) {
                                                                                                                                                id = R.id.verifiedIcon;
                                                                                                                                                ImageView verifiedIcon = ViewBindings.<ImageView>findChildViewById(rootView, id);
                                                                                                                                                if (verifiedIcon != null) {
                                                                                                                                                    id = R.id.viewmore;
                                                                                                                                                    TextView viewmore = ViewBindings.<TextView>findChildViewById(rootView, id);
                                                                                                                                                    // Only when this last lookup succeeds is a binding
                                                                                                                                                    // created. The root's cast to LinearLayout happens
                                                                                                                                                    // inside this return, after all 35 lookups, so a
                                                                                                                                                    // root of another type with all children present
                                                                                                                                                    // fails with ClassCastException at this point.
                                                                                                                                                    if (viewmore != null)
                                                                                                                                                        return new MastodonPostCommentItemBinding((LinearLayout)rootView, bottomFooterFrame, dotsFrame, dotsIndicator, endOfLayout, frmDelete, frmHorizontalLine, imageCard, imageFrame, imageLayout, imageViewPager, ivReplies, likeFrame, linkContent, linkImage, linkTitle, linkcard, llReplies, llViewMoreReplies, rcvReplies, replyLoadingProgress, retweetFrame, rlLinkContent, screenName, status, time, totalFrame, tvHorizontalLine, tvLine, tvViewMoreReplies, twLike, twRetweet, userImage, userName, verifiedIcon, viewmore);
                                                                                                                                                    // Every break below has the same target. Each one
                                                                                                                                                    // closes a failed null check one level further out,
                                                                                                                                                    // and id still holds the ID tested at that level.
                                                                                                                                                    break missingId;
                                                                                                                                                }
                                                                                                                                                break missingId;
                                                                                                                                            }
                                                                                                                                            break missingId;
                                                                                                                                        }
                                                                                                                                        break missingId;
                                                                                                                                    }
                                                                                                                                    break missingId;
                                                                                                                                }
                                                                                                                                break missingId;
                                                                                                                            }
                                                                                                                            break missingId;
                                                                                                                        }
                                                                                                                        break missingId;
                                                                                                                    }
                                                                                                                    break missingId;
                                                                                                                }
                                                                                                                break missingId;
                                                                                                            }
                                                                                                            break missingId;
                                                                                                        }
                                                                                                        break missingId;
                                                                                                    }
                                                                                                    break missingId;
                                                                                                }
                                                                                                break missingId;
                                                                                            }
                                                                                            break missingId;
                                                                                        }
                                                                                        break missingId;
                                                                                    }
                                                                                    break missingId;
                                                                                }
                                                                                break missingId;
                                                                            }
                                                                            break missingId;
                                                                        }
                                                                        break missingId;
                                                                    }
                                                                    break missingId;
                                                                }
                                                                break missingId;
                                                            }
                                                            break missingId;
                                                        }
                                                        break missingId;
                                                    }
                                                    break missingId;
                                                }
                                                break missingId;
                                            }
                                            break missingId;
                                        }
                                        break missingId;
                                    }
                                    break missingId;
                                }
                                break missingId;
                            }
                            break missingId;
                        }
                        break missingId;
                    }
                    break missingId;
                }
                break missingId;
            }
            // Reached only when the very first lookup, bottom_footer_frame, returns null. In that
            // case id still holds that ID.
            break missingId;
        }
        // getResourceName returns the full package:type/entry form. A missing tw_like therefore
        // reads as the app package followed by :id/tw_like in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view is reported as NullPointerException rather than a checked exception.
        // Callers of bind or inflate get no compile-time signal and must match the layout to these
        // 35 IDs.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
