/*
 * Binds one course category row. The category's medium image URL and title go into the image view
 * and text view, and a tap on the row's root layout passes the clicked view and the current
 * category to the item listener. Setters record a bit in mDirtyFlags and request a rebind.
 * executeBindings later reads and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 marks the listener, 0x2 the item, and 0x4 a full rebind.
 */
package com.aldevel.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevel.android.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the click wrapper created in the constructor call
 * back into _internalCallbackOnClick.
 */
public class ItemCourseCategoryBindingImpl extends ItemCourseCategoryBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    /**
     * Bit set of pending changes, guarded by this object's monitor; zero means the views already
     * match the variables.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 is the number of bound views; mapBindings returns them in an array indexed 0 to 2
        // (root layout, image, title).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCourseCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The image view at index 1 goes to the base class, which owns the ivCategoryImg field.
        super(bindingComponent, root, 0, (com.google.android.material.imageview.ShapeableImageView) bindings[1]);
        this.ivCategoryImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 1);
        // Sets bit 0x4 so the first executeBindings updates the image, the title and the click
        // listener together.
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
        // Id 8 routes to setListener and id 3 to setCurrentItem; any other id returns false and
        // changes no state.
        if (8 == variableId) {
            setListener((com.aldevel.android.helper.recyclerview.OnItemClickListener) value);
        }
        else if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.CourseCategory) value);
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
            // This only marks the listener as changed. executeBindings tests 0x6 and 0x4, so this
            // bit alone updates no view, and the new listener takes effect at the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.CourseCategory CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing the flags under the lock means a setter that runs during the
            // view updates sets a fresh bit for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        // variables
        final com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        final com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;
        // values
        final java.lang.String stringValue;
        final java.lang.String stringMediumCurrentItemTitle = null;
        java.lang.String currentItemImageUrlsMedium = null;
        // 0x6 matches a changed item (0x2) or a full rebind (0x4). For example, after
        // setCurrentItem the flags are 0x2, so the image and title are rebound but the click
        // listener is not set again.
        if ((dirtyFlags & 0x6L) != 0L) {
            if (currentItem != null) {
                // TITLE
                stringValue = currentItem.getTitle();
            } else {
                stringValue = stringMediumCurrentItemTitle;
            }
            // IMAGE URLS
            final com.aldevel.android.model.ImageUrls currentItemImageUrls = ((currentItem) != null) ? currentItem.getImageUrls() : null;
            if (currentItemImageUrls != null) {
                // MEDIUM
                currentItemImageUrlsMedium = currentItemImageUrls.getMedium();
            }
        } else {
            stringValue = stringMediumCurrentItemTitle;
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            com.aldevel.android.binding.BindingAdapterKt.loadImage(this.ivCategoryImg, currentItemImageUrlsMedium, null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValue);
        }
        // Runs only on a full rebind, since the callback object never changes.
        if ((dirtyFlags & 0x4L) != 0L) {
            // OnClick - (listener, currentItem)
            this.mboundView0.setOnClickListener(mCallback11);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        final com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        final com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;

        // With no listener set, a click does nothing; the item passed on may still be null.
        final boolean androidDatabindingViewDataBindingSafeUnboxListener = ((listener) != null);
        if (androidDatabindingViewDataBindingSafeUnboxListener) {
            // listener.onItemClick(callbackArg_0, currentItem)
            listener.onItemClick(callbackArg_0, currentItem);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
