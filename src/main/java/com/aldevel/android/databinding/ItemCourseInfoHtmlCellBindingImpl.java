/*
 * Binds a title and an HTML description into two text views of a layout, and hides the description
 * view when the description is null. Setters set bit 0x1 (title) or 0x2 (description) in
 * mDirtyFlags and request a rebind. Bit 0x4 marks a full rebind, and executeBindings rebinds only
 * the views whose bits are set.
 */
package com.aldevel.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseInfoHtmlCellBindingImpl extends ItemCourseInfoHtmlCellBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ItemCourseInfoHtmlCellBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCourseInfoHtmlCellBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The base constructor takes the description first, so bindings[2] becomes tvDescription
        // and bindings[1] becomes tvTitle.
        super(bindingComponent, root, 0, (android.widget.TextView) bindings[2], (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDescription.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // The flags become 4, which matches both masks, so the first pass binds the title, the
        // description and its visibility.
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
        // Id 9 routes to setTitle and id 4 to setDescription; other ids return false.
        if (9 == variableId) {
            setTitle((java.lang.String) value);
        }
        else if (4 == variableId) {
            setDescription((java.lang.String) value);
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
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable java.lang.String Description) {
        this.mDescription = Description;
        synchronized(this) {
            // Bit 0x2 drives both the visibility and the text of tvDescription.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock keeps the bit of a setter that runs concurrently
            // for the next pass.
            this.mDirtyFlags = 0;
        }
        // variables
        final java.lang.String description = mDescription;
        final java.lang.String title = mTitle;
        // values
        int descriptionVisibility = 0;
        boolean descriptionIsNull = false;
        if ((dirtyFlags & 0x6L) != 0L) {
            // DESCRIPTION == null
            descriptionIsNull = ((description) == (null));
            if ((dirtyFlags & 0x6L) != 0) {
                if(descriptionIsNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // GONE (0x8) when there is no description, otherwise VISIBLE
            descriptionVisibility = descriptionIsNull ? 0x8 : 0;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            this.tvDescription.setVisibility(descriptionVisibility);
            // This runs even when the description is null, after the view has been hidden.
            com.aldevel.android.binding.BindingAdapterKt.formatHtmlText(this.tvDescription, description);
        }
        // 0x5 matches a changed title or a full rebind. For example, calling setTitle alone leaves
        // the flags at 0x1, so only tvTitle is updated.
        if ((dirtyFlags & 0x5L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, title);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
