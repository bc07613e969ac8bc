/*
 * Binds the zmail_layout_weekday_header layout, a LinearLayout of seven day-label text views, to
 * seven typed fields from firstDay to seventhDay. The inflate overloads inflate the layout and
 * pass its root to bind, which finds each label by id and returns a binding only when all seven
 * exist; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.zoho.zohosocial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zoho.zohosocial.R;

/**
 * <p>This class implements {@link ViewBinding}.</p>
 * <p>Contains view binding class properties and methods</p>
 */
public final class ZmailLayoutWeekdayHeaderBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Fields are declared in alphabetical order of their names, not in weekday order; firstDay
     * maps to first_day, secondDay to second_day, and so on.
     */
    @NonNull
    public final TextView fifthDay;

    @NonNull
    public final TextView firstDay;

    @NonNull
    public final TextView fourthDay;

    @NonNull
    public final TextView secondDay;

    @NonNull
    public final TextView seventhDay;

    @NonNull
    public final TextView sixthDay;

    @NonNull
    public final TextView thirdDay;

    /**
     * Parameters follow the same alphabetical order as the fields, so positional arguments must
     * keep fifthDay first and thirdDay last.
     */
    private ZmailLayoutWeekdayHeaderBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView fifthDay, @NonNull TextView firstDay,
                                            @NonNull TextView fourthDay, @NonNull TextView secondDay,
                                            @NonNull TextView seventhDay, @NonNull TextView sixthDay,
                                            @NonNull TextView thirdDay) {
        this.rootView = rootView;
        this.fifthDay = fifthDay;
        this.firstDay = firstDay;
        this.fourthDay = fourthDay;
        this.secondDay = secondDay;
        this.seventhDay = seventhDay;
        this.sixthDay = sixthDay;
        this.thirdDay = thirdDay;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ZmailLayoutWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root is returned unattached and without parent
        // layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ZmailLayoutWeekdayHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches; the parent, when given, only shapes layout parameters, and
        // addView below requires it to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.zmail_layout_weekday_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmailLayoutWeekdayHeaderBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId:
        {
            // Lookups also run alphabetically: with both first_day and fifth_day missing, the
            // exception names fifth_day, since it is checked first.
            id = R.id.fifth_day;
            TextView fifthDay = ViewBindings.findChildViewById(rootView, id);
            if (fifthDay == null) {
                break missingId;
            }

            id = R.id.first_day;
            TextView firstDay = ViewBindings.findChildViewById(rootView, id);
            if (firstDay == null) {
                break missingId;
            }

            id = R.id.fourth_day;
            TextView fourthDay = ViewBindings.findChildViewById(rootView, id);
            if (fourthDay == null) {
                break missingId;
            }

            id = R.id.second_day;
            TextView secondDay = ViewBindings.findChildViewById(rootView, id);
            if (secondDay == null) {
                break missingId;
            }

            id = R.id.seventh_day;
            TextView seventhDay = ViewBindings.findChildViewById(rootView, id);
            if (seventhDay == null) {
                break missingId;
            }

            id = R.id.sixth_day;
            TextView sixthDay = ViewBindings.findChildViewById(rootView, id);
            if (sixthDay == null) {
                break missingId;
            }

            id = R.id.third_day;
            TextView thirdDay = ViewBindings.findChildViewById(rootView, id);
            if (thirdDay == null) {
                break missingId;
            }

            // Every label has been found here; the cast requires the layout root to be a
            // LinearLayout, otherwise ClassCastException is thrown.
            return new ZmailLayoutWeekdayHeaderBinding((LinearLayout) rootView, fifthDay, firstDay,
                    fourthDay, secondDay, seventhDay, sixthDay, thirdDay);
        }
        // Builds the message from the full resource name of the last id assigned, for example one
        // ending in id/third_day when only the final lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
