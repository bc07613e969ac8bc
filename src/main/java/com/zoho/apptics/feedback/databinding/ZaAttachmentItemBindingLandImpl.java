/*
 * Shows one feedback attachment in an attachment row: its thumbnail goes into the icon image, and
 * its name and size go into the two text views. Setting the attachment marks dirty bit 0x1, and
 * invalidating everything sets 0x2. Both paths request a rebind, and executeBindings later takes
 * and clears those bits under the instance lock, then pushes the attachment's fields to the views.
 * The close icon is only located and held; it is never given data.
 */
package com.zoho.apptics.feedback.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zoho.apptics.feedback.BR;
import com.zoho.apptics.feedback.R;

public class ZaAttachmentItemBindingLandImpl extends ZaAttachmentItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The close icon is found by ID alone and lands in slot 4 of the bindings array, after the
        // root (slot 0) and the three data-bound views (slots 1 to 3).
        sViewsWithIds.put(R.id.closeIcon, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ZaAttachmentItemBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array that mapBindings fills, one slot per view listed in
        // the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ZaAttachmentItemBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Each tag is cleared once mapBindings has finished locating the views.
        this.attachmentIcon.setTag(null);
        this.attachmentMainTitle.setTag(null);
        this.attachmentSubTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so the views are filled even if setAttachment is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, so any pending bits are replaced by 0x2. That bit
                // alone still passes the 0x3 mask and forces a full rebind with the current
                // attachment.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable ID is ignored and reported back as not set.
        if (BR.attachment == variableId) {
            setAttachment((com.zoho.apptics.feedback.data.AppticsFeedbackAttachment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAttachment(@Nullable com.zoho.apptics.feedback.data.AppticsFeedbackAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            // ORed, so a pending 0x2 from invalidateAll survives until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.attachment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and zeroed together under the lock. A setAttachment call made
            // during binding therefore sets fresh bits and schedules another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String attachmentName = null;
        com.zoho.apptics.feedback.data.AppticsFeedbackAttachment attachment = mAttachment;
        java.lang.String attachmentSize = null;
        android.graphics.Bitmap attachmentThumbnail = null;

        // The mask 0x3 covers both flags. For example, 0x2 & 0x3 = 2, which is not 0, so a pure
        // invalidate still reads the attachment.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null attachment all three locals stay null, and the setters below receive
                // nulls.
                if (attachment != null) {
                    // read attachment.name
                    attachmentName = attachment.getName();
                    // read attachment.size
                    attachmentSize = attachment.getSize();
                    // read attachment.thumbnail
                    attachmentThumbnail = attachment.getThumbnail();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.zoho.apptics.feedback.ui.AppticsFeedbackActivityKt.setThumbnailBitmap(this.attachmentIcon, attachmentThumbnail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentMainTitle, attachmentName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.attachmentSubTitle, attachmentSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachment
        flag 1 (0x2L): null
    flag mapping end*/
}
