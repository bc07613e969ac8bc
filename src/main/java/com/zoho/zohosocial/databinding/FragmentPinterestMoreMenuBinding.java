/*
 * Wraps the inflated fragment_pinterest_more_menu layout and exposes its menu views as typed final
 * fields. Either inflate overload creates the tree and hands it to bind, and bind can also be
 * called directly on a tree made elsewhere. bind resolves 21 child ids in a fixed order. It either
 * builds the binding from all of them or throws, naming the first one it could not find. Unlike
 * FragmentPinterestBoardsBinding, the root is not stored under a second field name, and no nested
 * binding is involved.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

public final class FragmentPinterestMoreMenuBinding implements ViewBinding {
    /**
     * The root of the inflated menu, typed as LinearLayout because the constructor call in bind
     * casts its argument to that type; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * The names form seven sets (copy, copyURL, delete, editNew, insights, open, share), each with
     * an ImageView, a pinterest-prefixed TextView and a FrameLayout. bind checks each of the 21
     * views separately, so none is found through another.
     */
    @NonNull
    public final ImageView copyIcon;

    @NonNull
    public final ImageView copyURLIcon;

    @NonNull
    public final ImageView deleteIcon;

    @NonNull
    public final ImageView editNewIcon;

    @NonNull
    public final ImageView insightsIcon;

    @NonNull
    public final ImageView openIcon;

    @NonNull
    public final TextView pinterestCopy;

    @NonNull
    public final FrameLayout pinterestCopyFrame;

    @NonNull
    public final TextView pinterestCopyURL;

    @NonNull
    public final FrameLayout pinterestCopyURLFrame;

    @NonNull
    public final TextView pinterestDelete;

    @NonNull
    public final FrameLayout pinterestDeleteFrame;

    @NonNull
    public final TextView pinterestEditNew;

    @NonNull
    public final FrameLayout pinterestEditNewFrame;

    @NonNull
    public final TextView pinterestInsights;

    @NonNull
    public final FrameLayout pinterestInsightsFrame;

    @NonNull
    public final TextView pinterestOpen;

    @NonNull
    public final FrameLayout pinterestOpenFrame;

    @NonNull
    public final TextView pinterestShare;

    @NonNull
    public final FrameLayout pinterestShareFrame;

    @NonNull
    public final ImageView shareIcon;

    /**
     * Private, so only bind creates instances. It passes only references that passed a null check,
     * plus the root cast to LinearLayout.
     */
    private FragmentPinterestMoreMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView copyIcon,
            @NonNull ImageView copyURLIcon, @NonNull ImageView deleteIcon, @NonNull ImageView editNewIcon,
            @NonNull ImageView insightsIcon, @NonNull ImageView openIcon, @NonNull TextView pinterestCopy,
            @NonNull FrameLayout pinterestCopyFrame, @NonNull TextView pinterestCopyURL,
            @NonNull FrameLayout pinterestCopyURLFrame, @NonNull TextView pinterestDelete,
            @NonNull FrameLayout pinterestDeleteFrame, @NonNull TextView pinterestEditNew,
            @NonNull FrameLayout pinterestEditNewFrame, @NonNull TextView pinterestInsights,
            @NonNull FrameLayout pinterestInsightsFrame, @NonNull TextView pinterestOpen,
            @NonNull FrameLayout pinterestOpenFrame, @NonNull TextView pinterestShare,
            @NonNull FrameLayout pinterestShareFrame, @NonNull ImageView shareIcon) {
        this.rootView = rootView;
        this.copyIcon = copyIcon;
        this.copyURLIcon = copyURLIcon;
        this.deleteIcon = deleteIcon;
        this.editNewIcon = editNewIcon;
        this.insightsIcon = insightsIcon;
        this.openIcon = openIcon;
        this.pinterestCopy = pinterestCopy;
        this.pinterestCopyFrame = pinterestCopyFrame;
        this.pinterestCopyURL = pinterestCopyURL;
        this.pinterestCopyURLFrame = pinterestCopyURLFrame;
        this.pinterestDelete = pinterestDelete;
        this.pinterestDeleteFrame = pinterestDeleteFrame;
        this.pinterestEditNew = pinterestEditNew;
        this.pinterestEditNewFrame = pinterestEditNewFrame;
        this.pinterestInsights = pinterestInsights;
        this.pinterestInsightsFrame = pinterestInsightsFrame;
        this.pinterestOpen = pinterestOpen;
        this.pinterestOpenFrame = pinterestOpenFrame;
        this.pinterestShare = pinterestShare;
        this.pinterestShareFrame = pinterestShareFrame;
        this.shareIcon = shareIcon;
    }

    /**
     * Returns the tree's root; callers add it to a container themselves unless the three-argument
     * inflate attached it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent and false, so the root comes back detached and without parent-supplied
     * layout parameters.
     */
    @NonNull
    public static FragmentPinterestMoreMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, only shapes the root's layout parameters during inflation. It gets
     * the root through addView afterwards, only when attachToParent is true, which requires a
     * non-null parent.
     */
    @NonNull
    public static FragmentPinterestMoreMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_pinterest_more_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after any attach, so if a view is missing, the exception is thrown while
        // the root may already be a child of parent.
        return bind(root);
    }

    /**
     * Accepts any view, but it must be a LinearLayout holding every id below with the declared
     * types; otherwise this throws rather than returning a partial binding.
     */
    @NonNull
    public static FragmentPinterestMoreMenuBinding bind(@NonNull View rootView) {
        // Each lookup breaks out with the id of the first missing view, which is then reported.
        int id;
        // On a failed lookup, control jumps to the code after this block, with id holding the
        // failing id. The order from copyIcon through shareIcon decides which name is reported:
        // with both deleteIcon and pinterestShare missing, the message names deleteIcon.
        missingId: {
            id = R.id.copyIcon;
            ImageView copyIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyIcon == null) {
                break missingId;
            }

            id = R.id.copyURLIcon;
            ImageView copyURLIcon = ViewBindings.findChildViewById(rootView, id);
            if (copyURLIcon == null) {
                break missingId;
            }

            id = R.id.deleteIcon;
            ImageView deleteIcon = ViewBindings.findChildViewById(rootView, id);
            if (deleteIcon == null) {
                break missingId;
            }

            id = R.id.editNewIcon;
            ImageView editNewIcon = ViewBindings.findChildViewById(rootView, id);
            if (editNewIcon == null) {
                break missingId;
            }

            id = R.id.insightsIcon;
            ImageView insightsIcon = ViewBindings.findChildViewById(rootView, id);
            if (insightsIcon == null) {
                break missingId;
            }

            id = R.id.openIcon;
            ImageView openIcon = ViewBindings.findChildViewById(rootView, id);
            if (openIcon == null) {
                break missingId;
            }

            // From here the labels and their frames alternate, each frame checked right after its
            // label.
            id = R.id.pinterestCopy;
            TextView pinterestCopy = ViewBindings.findChildViewById(rootView, id);
            if (pinterestCopy == null) {
                break missingId;
            }

            id = R.id.pinterestCopyFrame;
            FrameLayout pinterestCopyFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestCopyFrame == null) {
                break missingId;
            }

            id = R.id.pinterestCopyURL;
            TextView pinterestCopyURL = ViewBindings.findChildViewById(rootView, id);
            if (pinterestCopyURL == null) {
                break missingId;
            }

            id = R.id.pinterestCopyURLFrame;
            FrameLayout pinterestCopyURLFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestCopyURLFrame == null) {
                break missingId;
            }

            id = R.id.pinterestDelete;
            TextView pinterestDelete = ViewBindings.findChildViewById(rootView, id);
            if (pinterestDelete == null) {
                break missingId;
            }

            id = R.id.pinterestDeleteFrame;
            FrameLayout pinterestDeleteFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestDeleteFrame == null) {
                break missingId;
            }

            id = R.id.pinterestEditNew;
            TextView pinterestEditNew = ViewBindings.findChildViewById(rootView, id);
            if (pinterestEditNew == null) {
                break missingId;
            }

            id = R.id.pinterestEditNewFrame;
            FrameLayout pinterestEditNewFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestEditNewFrame == null) {
                break missingId;
            }

            id = R.id.pinterestInsights;
            TextView pinterestInsights = ViewBindings.findChildViewById(rootView, id);
            if (pinterestInsights == null) {
                break missingId;
            }

            id = R.id.pinterestInsightsFrame;
            FrameLayout pinterestInsightsFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestInsightsFrame == null) {
                break missingId;
            }

            id = R.id.pinterestOpen;
            TextView pinterestOpen = ViewBindings.findChildViewById(rootView, id);
            if (pinterestOpen == null) {
                break missingId;
            }

            id = R.id.pinterestOpenFrame;
            FrameLayout pinterestOpenFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestOpenFrame == null) {
                break missingId;
            }

            id = R.id.pinterestShare;
            TextView pinterestShare = ViewBindings.findChildViewById(rootView, id);
            if (pinterestShare == null) {
                break missingId;
            }

            id = R.id.pinterestShareFrame;
            FrameLayout pinterestShareFrame = ViewBindings.findChildViewById(rootView, id);
            if (pinterestShareFrame == null) {
                break missingId;
            }

            id = R.id.shareIcon;
            ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            // Reached only once all 21 lookups succeeded. The cast of rootView happens here, after
            // the lookups, so a root that is not a LinearLayout fails with ClassCastException only
            // when every child was found.
            return new FragmentPinterestMoreMenuBinding((LinearLayout) rootView, copyIcon,
                    copyURLIcon, deleteIcon, editNewIcon, insightsIcon, openIcon, pinterestCopy,
                    pinterestCopyFrame, pinterestCopyURL, pinterestCopyURLFrame, pinterestDelete,
                    pinterestDeleteFrame, pinterestEditNew, pinterestEditNewFrame,
                    pinterestInsights, pinterestInsightsFrame, pinterestOpen, pinterestOpenFrame,
                    pinterestShare, pinterestShareFrame, shareIcon);
        }
        // getResourceName converts the int id into its resource name, so the error names the view
        // rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing view is named; once that id exists in the layout, a later absent
        // id would be reported on the next bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
