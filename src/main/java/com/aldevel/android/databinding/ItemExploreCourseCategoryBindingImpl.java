/*
 * Binds a CourseCategory to the category item layout and forwards clicks on the whole item. The
 * setters mark dirty bits, with 0x1 for the listener and 0x2 for the item, note the order, and
 * request a rebind. executeBindings takes the bits under the lock and, when the item bit or the
 * full-invalidate bit 0x4 is set, loads the medium image and sets the title text. A click listener
 * attached once on the root calls onCategoryClicked with the view and the current category.
 */
package com.aldevel.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemExploreCourseCategoryBindingImpl extends ItemExploreCourseCategoryBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // All three bound views carry binding tags, so no id-only lookup table is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ItemExploreCourseCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 3 covers the root layout (slot 0), the image (slot 1) and the title
        // text (slot 2).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemExploreCourseCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            );
        this.ivCategoryImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback12 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x4 bit is set, and it satisfies both the 0x6 and 0x4 masks, so the
                // first pass fills every view and attaches the click listener.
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
        // Ids 8 and 3 map to the listener and the item as in the course card binding, even though
        // the dirty bits here are numbered the other way round.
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
            // Here the listener owns bit 0x1, unlike the course card where 0x1 is the item.
            // Neither binding mask reacts to it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.CourseCategory CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // Bit 0x2 is the item bit that the 0x6 mask in executeBindings watches.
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
            // Reading and clearing together under the lock keeps setter calls that arrive mid-pass
            // for the next rebind.
            mDirtyFlags = 0;
        }
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        com.aldevel.android.model.CourseCategory currentItem = mCurrentItem;

        java.lang.String currentItemImageUrlsMedium = null;
        java.lang.String currentItemTitle = null;
        com.aldevel.android.model.ImageUrls currentItemImageUrls = null;

        // 0x6 is the item bit 0x2 plus the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null category leaves title and image URL null, so the text is cleared and
                // loadImage receives a null URL.
                if (currentItem != null) {
                    // read currentItem.title
                    currentItemTitle = currentItem.getTitle();
                    // read currentItem.imageUrls
                    currentItemImageUrls = currentItem.getImageUrls();
                }


                // read currentItem.imageUrls.medium
                currentItemImageUrlsMedium = (currentItemImageUrls != null) ? currentItemImageUrls.getMedium() : null;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Passes a null placeholder drawable to the image adapter.
            com.aldevel.android.binding.BindingAdapterKt.loadImage(this.ivCategoryImg, currentItemImageUrlsMedium, (Drawable) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, currentItemTitle);
        }
        // The click listener is attached only on a full invalidate, because the callback reads
        // mListener and mCurrentItem when clicked.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback12);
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



        // Clicks are dropped while no listener is set. The current category, which may be null, is
        // passed unchanged.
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
