/*
 * Binds the approver_member_list_item layout, a LinearLayout root with four required children: a
 * CustomCheckBox, two TextViews and an ImageView. Both inflate overloads end in bind, which looks
 * the children up in field order and throws on the first one missing, so a constructed binding
 * never holds a null view.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;
import com.zoho.zohosocial.common.utils.views.CustomCheckBox;

public final class ApproverMemberListItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CustomCheckBox addMember;

    @NonNull
    public final TextView email;

    @NonNull
    public final ImageView memberImage;

    @NonNull
    public final TextView membername;

    /**
     * Private and called only from bind; email and membername are both TextViews, so swapping
     * those two arguments would compile yet cross the fields.
     */
    private ApproverMemberListItemBinding(@NonNull LinearLayout rootView, @NonNull CustomCheckBox addMember,
            @NonNull TextView email, @NonNull ImageView memberImage, @NonNull TextView membername) {
        this.rootView = rootView;
        this.addMember = addMember;
        this.email = email;
        this.memberImage = memberImage;
        this.membername = membername;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ApproverMemberListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A given parent only shapes the layout params during inflation; attaching happens separately
     * so bind receives the item root, and attachToParent set to true needs a non-null parent.
     */
    @NonNull
    public static ApproverMemberListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.approver_member_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApproverMemberListItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is set before each lookup so that after a break it names the missing view; with
            // no addMember present, the error names addMember and the other three are never
            // searched.
            id = R.id.addMember;
            CustomCheckBox addMember = ViewBindings.findChildViewById(rootView, id);
            if (addMember == null) {
                break missingId;
            }

            id = R.id.email;
            TextView email = ViewBindings.findChildViewById(rootView, id);
            if (email == null) {
                break missingId;
            }

            id = R.id.memberImage;
            ImageView memberImage = ViewBindings.findChildViewById(rootView, id);
            if (memberImage == null) {
                break missingId;
            }

            id = R.id.membername;
            TextView membername = ViewBindings.findChildViewById(rootView, id);
            if (membername == null) {
                break missingId;
            }

            // The root cast comes last, so a root that is not a LinearLayout fails with a
            // ClassCastException only once all four children were found.
            return new ApproverMemberListItemBinding((LinearLayout) rootView, addMember, email, memberImage,
                    membername);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
