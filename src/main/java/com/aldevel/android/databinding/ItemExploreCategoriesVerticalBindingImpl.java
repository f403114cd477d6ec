/*
 * Concrete binding for the explore category row that keeps the title text view in step with the
 * current category. Setting the current item stores it, raises a dirty bit and requests a rebind.
 * executeBindings later takes and clears the dirty bits under a lock and, when the item bit or the
 * full-invalidate bit is set, reads the category title and writes it to the text view.
 * Construction maps the layout's views into an array, clears their binding tags and invalidates
 * everything so the first pass always sets the title.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;

public class ItemExploreCategoriesVerticalBindingImpl extends ItemExploreCategoriesVerticalBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the recycler view is listed by id. mapBindings fills a three-slot array in which
        // slot 0 is the root, slot 1 the title view and slot 2 this recycler view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_courses, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemExploreCategoriesVerticalBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExploreCategoriesVerticalBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 stands for a full rebind, and bit 0x2 marks a new current item.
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
        // 8: listener, 3: currentItem
        if (8 == variableId) {
            setListener((com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener) variable);
        }
        else if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.CategoryDetail) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setListener(@Nullable com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.CategoryDetail CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // Example: with no pending bits this leaves mDirtyFlags at 0x2, and 0x2 & 0x6 is
            // nonzero, so the next executeBindings rewrites the title.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields (the count passed to super is 0), so no field change ever
        // needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits under the lock means bits set by a setter during this pass
        // remain for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String currentItemCategoryTitle = null;
        com.aldevel.android.model.CategoryDetail currentItem = mCurrentItem;
        com.aldevel.android.model.CourseCategory currentItemCategory = null;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null item or a null category leaves the title null, and that null is still
                // passed to setText below.
                if (currentItem != null) {
                    // read currentItem.category
                    currentItemCategory = currentItem.getCategory();
                }


                if (currentItemCategory != null) {
                    // read currentItem.category.title
                    currentItemCategoryTitle = currentItemCategory.getTitle();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, currentItemCategoryTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
