/*
 * Binds a shimmer-wrapped loading row that holds two included skeleton category layouts and has no
 * variables of its own. The constructor maps four views, registers both included bindings as
 * children and requests a first rebind. After that, bits in mDirtyFlags record which child
 * changed, and executeBindings clears them and runs each child's bindings. Invalidation, pending
 * checks and the lifecycle owner are all passed on to item1 and item2, so the children stay in
 * step with this parent.
 */
package com.aldevel.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevel.android.R;

public class ItemLoadingHorizontalCategoriesListBindingImpl extends ItemLoadingHorizontalCategoriesListBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four binding slots: the shimmer root at 0, the inner LinearLayout at 1, and
        // the two includes at 2 and 3, both placed inside slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1,
                new String[] {"layout_skeleton_horizontal_category", "layout_skeleton_horizontal_category"},
                new int[] {2, 3},
                new int[] {R.layout.layout_skeleton_horizontal_category, R.layout.layout_skeleton_horizontal_category});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a change in item1, 0x2 a change in item2, and 0x4 a full invalidation; -1 sets
     * every bit, so the binding counts as pending before the first invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ShimmerFrameLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    public ItemLoadingHorizontalCategoriesListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemLoadingHorizontalCategoriesListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching ids 0 and 1 handled in
        // onFieldChange.
        super(bindingComponent, root, 2
                , (LayoutSkeletonHorizontalCategoryBinding) bindings[2], (LayoutSkeletonHorizontalCategoryBinding) bindings[3]
        );
        // Registering the includes as children lets their change notices reach onFieldChange here.
        setContainedBinding(item1);
        setContainedBinding(item2);
        mboundView0 = (ShimmerFrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (LinearLayout) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns instead of ORing, so 0x4 replaces any pending item bits.
            mDirtyFlags = 0x4L;
        }
        item1.invalidateAll();
        item2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (item1.hasPendingBindings()) {
            return true;
        }
        if (item2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        item1.setLifecycleOwner(lifecycleOwner);
        item2.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItem1((LayoutSkeletonHorizontalCategoryBinding) object, fieldId);
            case 1 :
                return onChangeItem2((LayoutSkeletonHorizontalCategoryBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItem1(LayoutSkeletonHorizontalCategoryBinding Item1, int fieldId) {
        // Only field id 0 marks the child dirty; other ids return false and ask for no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItem2(LayoutSkeletonHorizontalCategoryBinding Item2, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets fresh bits for another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(item1);
        executeBindingsOn(item2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, yet every id is reported as set.
        boolean variableSet = true;
        return variableSet;
    }

}
