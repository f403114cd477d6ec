/*
 * Wires the "show all" item so that a tap on tvShowMore reports the current category to the
 * current listener. The setters only store values, mark bits 0x1 (listener) or 0x2 (item) and
 * request a rebind. executeBindings acts only on the full-invalidate bit 0x4, where it attaches
 * the single click callback. Listener and item are read from the fields at click time, so later
 * changes take effect without touching any view.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevel.android.R;

public class ItemExploreShowAllBindingImpl extends ItemExploreShowAllBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // viewShowAll is found by id and placed in slot 2 after the tagged root (slot 0) and
        // tvShowMore (slot 1).
        sViewsWithIds.put(R.id.view_show_all, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemExploreShowAllBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 matches slots 0 to 2 used in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExploreShowAllBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[2]
            );
        // Only the root and tvShowMore carry binding tags to clear. viewShowAll was located by id.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvShowMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // This sets bit 0x4, so the first executeBindings pass attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 8 sets the listener and id 3 the category. Any other id returns false.
        if (8 == variableId) {
            setListener((com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener) variable);
        }
        else if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.CourseCategory) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // No binding mask reacts to bit 0x1, since the click callback reads mListener
            // directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.CourseCategory CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // Bit 0x2 also drives no view update here, because no view shows category data.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
            dirtyFlags = mDirtyFlags;
            // The bits are taken and cleared under the lock. Only bit 0x4 changes anything below.
            mDirtyFlags = 0;
        }
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;

        // The click listener goes on tvShowMore, not on the root or viewShowAll, so only taps on
        // that text are reported.
        if ((dirtyFlags & 0x4L) != 0) {

            this.tvShowMore.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // Taps with no listener set are ignored. The category is forwarded even when null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onCategoryClicked(callbackArg_0, currentItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): currentItem
        flag 2 (0x4L): null
    flag mapping end*/
}
