/*
 * Binds a tappable category name: the title text and a click listener on the root layout.
 * sIncludes and sViewsWithIds are null because only the two expression-bound views, slots 0 and 1,
 * are needed. Setters set bit 0x1 or 0x2 and request a rebind. executeBindings takes the bits
 * under the lock and sets the title when the item changed or everything was invalidated; it
 * attaches mCallback10 only on full invalidation. A tap calls the listener with the clicked view
 * and the current category.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExploreCategoryNameBindingImpl extends ItemExploreCategoryNameBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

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
    @NonNull
    private final android.widget.TextView mboundView1;
    private final View.OnClickListener mCallback10;

    public ItemExploreCategoryNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root ConstraintLayout and 1 is the title TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemExploreCategoryNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone triggers both branches: 0x4 & 0x6 = 0x4 sets the title, and 0x4 &
                // 0x4 attaches the click listener.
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
        // Id 8 is the listener and id 3 is the item; any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        // 8: listener, 3: currentItem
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

    public void setListener(@Nullable com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x1 is outside both masks used in executeBindings; a new listener is read
            // directly when a tap happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setCurrentItem(@Nullable com.aldevel.android.model.CourseCategory CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // Bit 0x2 falls inside mask 0x6, so the next pass recomputes the title.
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
            // Bits are taken and cleared under the same lock the setters use, so a concurrent set
            // is not dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;
        java.lang.String currentItemTitle = null;

        // Mask 0x6 covers a new item (0x2) and full invalidation (0x4); a null item gives a null
        // title.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read currentItem.title
                    currentItemTitle = (currentItem != null) ? currentItem.getTitle() : null;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Here the whole root layout is the click target, not a separate button.
            this.mboundView0.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, currentItemTitle);
        }
    }
    /**
     * mListener and mCurrentItem are read once into locals so both come from the same moment. With
     * no listener the tap does nothing; otherwise the listener receives the tapped view and the
     * current item as it stands.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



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
