/*
 * Binds an explore category row: the category title, a show-all button, an included course loading
 * placeholder and a RecyclerView found by its id. Setters record which value changed as a bit in
 * mDirtyFlags and request a rebind. executeBindings swaps those bits out under the lock, updates
 * only the views whose inputs changed, then runs the included binding. Taps on the show-all button
 * reach _internalCallbackOnClick through mCallback6, which passes the current item's category to
 * the listener.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExploreCategoryBindingImpl extends ItemExploreCategoryBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five slots in total; the item_loading_category_course include is placed at slot 3 under
        // the root at slot 0.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_loading_category_course"},
            new int[] {3},
            new int[] {com.aldevel.android.R.layout.item_loading_category_course});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView has no bound expression, so it is located through its id into slot 4.
        sViewsWithIds.put(com.aldevel.android.R.id.rv_courses, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback6;

    public ItemExploreCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The Object[5] from mapBindings is indexed exactly as the casts in the private
        // constructor expect: 0 root, 1 title, 2 button, 3 include, 4 list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExploreCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the included placeholder, whose changes arrive through
        // onFieldChange with id 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.aldevel.android.databinding.ItemLoadingCategoryCourseBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.btnShowAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Without this registration the included binding would not be treated as a child of this
        // one.
        setContainedBinding(this.shimmerLoading);
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass so the button listener and the title are set once construction
        // is done.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x8. Since 0x8 falls inside mask 0xc, the title
                // is still recomputed, and the button listener is attached as well.
                mDirtyFlags = 0x8L;
        }
        // The placeholder tracks its own dirty bits, so it needs its own invalidation.
        shimmerLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if this binding or the included placeholder still has work queued.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable id 8 is the listener and id 3 is the item. Any other id leaves the state
        // untouched and returns false.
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
        // Bit 0x2 is tested by no branch in executeBindings; a new listener takes effect at the
        // next click, when mListener is read.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setCurrentItem(@Nullable com.aldevel.android.model.CategoryDetail CurrentItem) {
        // Bit 0x4 matches mask 0xc: for example 0x4 & 0xc = 0x4, so the title branch runs.
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down keeps the placeholder's observation tied to the same lifecycle.
        shimmerLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0, the placeholder, is known; every other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerLoading((com.aldevel.android.databinding.ItemLoadingCategoryCourseBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimmerLoading(com.aldevel.android.databinding.ItemLoadingCategoryCourseBinding ShimmerLoading, int fieldId) {
        // 0 stands for a change of the whole binding
        if (fieldId == 0) {
            // Sets bit 0x1 and returns true, which requests a rebind. The placeholder is then
            // executed by executeBindingsOn.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are snapshotted and reset together under the lock, so anything set while the
            // views update is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        com.aldevel.android.model.CategoryDetail currentItem = mCurrentItem;
        java.lang.String currentItemCategoryTitle = null;
        com.aldevel.android.model.CourseCategory currentItemCategory = null;

        // Null-safe lookup: a missing item or category leaves the title null.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read currentItem.category
                    currentItemCategory = (currentItem != null) ? currentItem.getCategory() : null;
                    // read currentItem.category.title

                    currentItemCategoryTitle = ((currentItemCategory == null) ? null : currentItemCategory.getTitle());
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // mCallback6 is fixed at construction, so it only needs attaching when everything is
            // invalidated.
            this.btnShowAll.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Sets the title computed above, null included, whenever the item changed or
            // everything was invalidated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, currentItemCategoryTitle);
        }
        // The included binding is executed last, on every pass.
        executeBindingsOn(shimmerLoading);
    }
    /**
     * Local copies of the listener and item keep the null checks and the call consistent under
     * concurrent setters. Nothing happens unless both are non-null, and the listener receives the
     * tapped view and the item's category.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.CategoryDetail currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // currentItem != null
        boolean currentItemJavaLangObjectNull = false;



        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            currentItemJavaLangObjectNull = (currentItem) != (null);
            if (currentItemJavaLangObjectNull) {




                listener.onCategoryClicked(callbackArg_0, currentItem.getCategory());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): shimmerLoading
        flag 1 (0x2L): listener
        flag 2 (0x4L): currentItem
        flag 3 (0x8L): null
    flag mapping end*/
}
