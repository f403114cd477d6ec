/*
 * Binds one Course and one item-click listener to a course card, showing the course image, title,
 * lesson count and total duration. Each setter stores its value, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later reads and clears those bits under the lock, then
 * updates only the views whose inputs changed. The root view's click goes through mCallback5 to
 * _internalCallbackOnClick. That method reads the listener and course when the click happens, so a
 * new listener takes effect without any view update.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevel.android.R;

public class ItemMyCourseCardBindingImpl extends ItemMyCourseCardBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    /**
     * No layouts are included, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array for views that carry an id but no binding
        // expression. Here that is the two image views in slots 5 and 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_timer, 5);
        sViewsWithIds.put(R.id.iv_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;

    public ItemMyCourseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 7-slot array: slot 0 is the root, slots
        // 1 to 4 are the bound views and slots 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemMyCourseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot numbers must match the array that mapBindings built. The 0 is the count of
        // observable local fields, which agrees with onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Tags marked the views only so mapBindings could find them, so each one is cleared once
        // its view is held in a field.
        this.ivCourseImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCourseDuration.setTag(null);
        this.tvCourseName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // Schedules the first pass, so every view gets filled even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough for a full refresh, because both masks in
                // executeBindings test that bit: 0x4 & 0x5 and 0x4 & 0x4 are both non-zero.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means a pass has been requested but has not run yet.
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
        // Ids 3 and 8 are the binding ids for currentItem and listener, and the setters pass the
        // same numbers to notifyPropertyChanged. Any other id returns false, so the caller can
        // tell that this layout has no such variable.
        if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.Course) variable);
        }
        else if (8 == variableId) {
            setListener((com.aldevel.android.helper.recyclerview.OnItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCurrentItem(@Nullable com.aldevel.android.model.Course CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // The OR keeps bits that other setters have already left pending, so one pass serves
            // them all.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, but no view reads the listener during a pass; clicks read mListener directly.
     */
    public void setListener(@Nullable com.aldevel.android.helper.recyclerview.OnItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading the flags and resetting them together under the lock means a setter running
        // during the view updates sets new bits and triggers another pass, instead of its change
        // being wiped out.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentItem
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        // field listener
        com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        java.lang.String currentItemTitle = null;
        com.aldevel.android.model.ImageUrls currentItemOverviewImageUrls = null;
        java.lang.Integer currentItemLessonsDurationTotal = null;
        int currentItemLessonsCount = 0;
        java.lang.String currentItemOverviewImageUrlsMedium = null;
        int safeUnboxCurrentItemLessonsDurationTotal = 0;
        java.lang.String lessonsCountString = null;

        // Mask 0x5 covers a new course (0x1) or a full refresh (0x4). With a null course the title
        // and image URL stay null, the duration unboxes to 0 and the count stays 0.
        if ((dirtyFlags & 0x5L) != 0) {
                if (currentItem != null) {
                    currentItemTitle = currentItem.getTitle();
                    currentItemOverviewImageUrls = currentItem.getOverviewImageUrls();
                    currentItemLessonsDurationTotal = currentItem.getLessonsDurationTotal();
                    currentItemLessonsCount = currentItem.getLessonsCount();
                }
                if (currentItemOverviewImageUrls != null) {
                    currentItemOverviewImageUrlsMedium = currentItemOverviewImageUrls.getMedium();
                }
                // safeUnbox turns a null Integer into 0, so formatDurations always gets a
                // primitive value.
                safeUnboxCurrentItemLessonsDurationTotal = androidx.databinding.ViewDataBinding.safeUnbox(currentItemLessonsDurationTotal);
                // The count fills the course_lessons_format resource, so for example 12 lessons
                // are formatted with the argument 12.
                lessonsCountString = mboundView4.getResources().getString(R.string.course_lessons_format, java.lang.Integer.valueOf(currentItemLessonsCount));
        }
        if ((dirtyFlags & 0x5L) != 0) {
                // The null drawable means loadImage gets no placeholder image.
                com.aldevel.android.binding.BindingAdapterKt.loadImage(this.ivCourseImg, currentItemOverviewImageUrlsMedium, (android.graphics.drawable.Drawable) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, lessonsCountString);
                com.aldevel.android.binding.BindingAdapterKt.formatDurations(this.tvCourseDuration, safeUnboxCurrentItemLessonsDurationTotal);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseName, currentItemTitle);
        }
        // Only a full refresh attaches the listener, because mCallback5 never changes and looks up
        // the current listener only when a click happens.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView0.setOnClickListener(mCallback5);
        }
    }

    /**
     * The source id is not checked, because only one callback, id 1, exists.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.aldevel.android.helper.recyclerview.OnItemClickListener listener = mListener;
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // With no listener the click does nothing, while a null course is passed on unchanged.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {


            listener.onItemClick(callbackArg_0, currentItem);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): currentItem
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
