/*
 * Binds one category row: a title text view, a show-all button and an included loading
 * placeholder, plus a RecyclerView found by its id. Setting the listener or the current item sets
 * a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits
 * under the object's lock and pushes only the affected values to the views. A click on the
 * show-all button goes through mCallback13 into _internalCallbackOnClick, which hands the item's
 * category to the listener. The included placeholder binding is invalidated, given the lifecycle
 * owner and executed together with this one.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExploreCategoryAllCategoriesBindingImpl extends ItemExploreCategoryAllCategoriesBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The bindings array has five view slots, 0 to 4. The layout included under root slot 0
        // takes slot 3, the same index the constructor casts to the placeholder binding type.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"item_loading_horizontal_categories_list"},
            new int[] {3},
            new int[] {com.aldevel.android.R.layout.item_loading_horizontal_categories_list});
        sViewsWithIds = new android.util.SparseIntArray();
        // rv_courses carries no binding expression, so it is found by its id and stored at slot 4,
        // which the constructor passes on as the RecyclerView.
        sViewsWithIds.put(com.aldevel.android.R.id.rv_courses, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback13;

    public ItemExploreCategoryAllCategoriesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an Object[5] whose indices match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemExploreCategoryAllCategoriesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; field 0 is the included placeholder
        // binding, handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.aldevel.android.databinding.ItemLoadingHorizontalCategoriesListBinding) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags that mapBindings used to find these views are cleared once the views are
        // captured.
        this.btnShowAll.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so that it rebinds along with this one.
        setContainedBinding(this.shimmerLoading);
        this.tvCategoryName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty so the first executeBindings attaches the click listener and sets
        // the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any pending bits with 0x8 alone. That still
                // covers both branches in executeBindings: 0x8 & 0xc = 0x8, which is nonzero, so
                // the title is recomputed and the click listener is attached.
                mDirtyFlags = 0x8L;
        }
        // The included binding keeps its own dirty state, so it has to be invalidated separately.
        shimmerLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when either this binding's bits or the included binding's bits are
        // set.
        synchronized(this) {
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
        // Unknown ids return false so the caller can tell the variable doesn't belong to this
        // layout. A value of the wrong type under a known id fails at the cast.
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
        // Bit 0x2 is in neither mask that executeBindings tests; the click handler reads mListener
        // at click time instead.
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    public void setCurrentItem(@Nullable com.aldevel.android.model.CategoryDetail CurrentItem) {
        // Bit 0x4 lies inside mask 0xc, so the next pass recomputes and sets the category title.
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
        // The included binding gets the same owner, so the data it observes follows the same
        // lifecycle.
        shimmerLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included placeholder, is observed; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeShimmerLoading((com.aldevel.android.databinding.ItemLoadingHorizontalCategoriesListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShimmerLoading(com.aldevel.android.databinding.ItemLoadingHorizontalCategoriesListBinding ShimmerLoading, int fieldId) {
        // 0 stands for a change of the whole binding
        if (fieldId == 0) {
            // A whole-binding change sets bit 0x1 and returns true so that a rebind is requested.
            // executeBindingsOn then runs the child whatever the bits are.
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
            // Because the bits are copied and zeroed under the lock, a setter that runs during the
            // pass leaves its bit for the next pass and the bit is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        com.aldevel.android.model.CategoryDetail currentItem = mCurrentItem;
        java.lang.String currentItemCategoryTitle = null;
        com.aldevel.android.model.CourseCategory currentItemCategory = null;

        // Mask 0xc covers a new currentItem (0x4) and full invalidation (0x8). A null item or a
        // null category gives a null title, and nothing throws.
        if ((dirtyFlags & 0xcL) != 0) {



                    // read currentItem.category
                    currentItemCategory = (currentItem != null) ? currentItem.getCategory() : null;
                    // read currentItem.category.title

                    currentItemCategoryTitle = ((currentItemCategory == null) ? null : currentItemCategory.getTitle());
        }
        // The click listener is attached only on full invalidation, because mCallback13 is final
        // and never changes.
        if ((dirtyFlags & 0x8L) != 0) {

            this.btnShowAll.setOnClickListener(mCallback13);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs under the same 0xc mask as the lookup above, so the text view always gets the
            // title computed in this pass, null included.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryName, currentItemCategoryTitle);
        }
        // The child binding runs after this one on every pass, whatever this binding's own bits
        // were.
        executeBindingsOn(shimmerLoading);
    }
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
