/*
 * Implements the item_course binding: it keeps the ImageButton and root ConstraintLayout, stores
 * the listener and Course variables, and forwards button clicks to the listener with the current
 * item. Setters record changes as bits in mDirtyFlags (0x1 listener, 0x2 currentItem, 0x4 full
 * refresh) and request a rebind. executeBindings later takes and clears those bits under the
 * object lock and applies them. The click handler is installed only on a full refresh, but it
 * reads mListener and mCurrentItem at click time, so later setter calls take effect without
 * reinstalling it.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseBindingImpl extends ItemCourseBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single click callback tied back to this object with source id 1; executeBindings installs
     * it on ibCourse, and it leads to _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback8;

    /**
     * The constructor registers a local field count of 0, so there is never an observed field
     * change to report.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        return false;
    }

    public ItemCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects two views: index 0 is the root ConstraintLayout and index 1 the ImageButton, as
        // the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            );
        this.ibCourse.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // Sets the full-refresh bit so the first executeBindings installs the click callback; it
        // also replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone already stands for every binding, so pending
                // listener or currentItem bits are folded into it.
                mDirtyFlags = 0x4L;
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
        // Accepts only the two ids the setters report through notifyPropertyChanged; any other id
        // returns false. A value of the wrong type throws ClassCastException in the cast.
        if (8 == variableId) {
            setListener((com.aldevel.android.helper.recyclerview.OnItemClickListener) variable);
        }
        else if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.aldevel.android.helper.recyclerview.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Sets only bit 0x1, which executeBindings does not act on; the new listener still
            // applies because the click callback reads mListener when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.Course CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the same lock the setters use, so a change made
            // after this point sets new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // listener
        com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        // The callback is attached only when the full-refresh bit was set, as invalidateAll does;
        // setting the listener or item alone does not re-attach it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.ibCourse.setOnClickListener(mCallback8);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // A click with no listener is ignored. Otherwise the clicked view and the item current at
        // that moment, possibly null, are passed on. sourceId is not checked because only callback
        // id 1 exists.
        if (listenerJavaLangObjectNull) {
            listener.onItemClick(callbackArg_0, currentItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): currentItem
        flag 2 (0x4L): null
    flag mapping end*/
}
