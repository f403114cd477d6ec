/*
 * Binds one course attachment row. A single button shows the attachment's title, and tapping it
 * passes the button and the current attachment to the item listener. Setters set bit 0x1
 * (listener) or 0x2 (attachment) in mDirtyFlags and request a rebind, and 0x4 marks a full rebind.
 * executeBindings clears the bits, updates the button text when the attachment changed, and
 * attaches the click callback only on a full rebind.
 */
package com.aldevel.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevel.android.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the wrapper created with this object call
 * _internalCallbackOnClick on a tap.
 */
public class ItemCourseInfoMaterialBindingImpl extends ItemCourseInfoMaterialBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.Button mboundView1;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    private long mDirtyFlags = -1L;

    public ItemCourseInfoMaterialBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 2 bound views: the root layout at index 0 and the button at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemCourseInfoMaterialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new OnClickListener(this, 1);
        // Flags of 4 make the first pass both set the button text and attach the click callback.
        invalidateAll();
    }

    /**
     * Sets all the dirty flags to force a rebind of all variables.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * @return true if any variables are invalidated
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable with the given id; returns false for an unknown id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 8 routes to setListener and id 1 to setAttachment; other ids return false.
        if (8 == variableId) {
            setListener((com.aldevel.android.helper.recyclerview.OnItemClickListener) value);
        }
        else if (1 == variableId) {
            setAttachment((com.aldevel.android.model.CourseAttachment) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * set variables
     */
    @Override
    public void setListener(@Nullable com.aldevel.android.helper.recyclerview.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No mask in executeBindings tests 0x1 alone, so a new listener changes no view and is
            // only picked up at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAttachment(@Nullable com.aldevel.android.model.CourseAttachment Attachment) {
        this.mAttachment = Attachment;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags under the lock keeps a setter that runs during the
            // update from losing its bit.
            this.mDirtyFlags = 0;
        }
        // variables
        final com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        final com.aldevel.android.model.CourseAttachment attachment = mAttachment;
        // values
        final java.lang.String stringValue;
        final java.lang.String stringAttachmentTitle = null;
        // 0x6 matches a changed attachment or a full rebind; a null attachment gives null text.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (attachment != null) {
                // TITLE
                stringValue = attachment.getTitle();
            } else {
                stringValue = stringAttachmentTitle;
            }
        } else {
            stringValue = stringAttachmentTitle;
        }
        // The callback never changes, so it is attached once per full rebind rather than on every
        // attachment change.
        if ((dirtyFlags & 0x4L) != 0L) {
            // OnClick - (listener, attachment)
            this.mboundView1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // For example, calling setAttachment leaves the flags at 0x2, so only the button text
            // is rebound.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, stringValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        final com.aldevel.android.model.CourseAttachment attachment = mAttachment;

        // Without a listener the tap is ignored; the attachment passed on may be null.
        final boolean androidDatabindingViewDataBindingSafeUnboxListener = ((listener) != null);
        if (androidDatabindingViewDataBindingSafeUnboxListener) {
            // listener.onItemClick(callbackArg_0, attachment)
            listener.onItemClick(callbackArg_0, attachment);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
