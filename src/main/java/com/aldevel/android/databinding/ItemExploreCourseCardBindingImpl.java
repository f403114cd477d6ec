/*
 * Binds a Course to a course card layout and forwards clicks on the card. Each setter stores its
 * value, sets a dirty bit under the object lock and requests a rebind. executeBindings later takes
 * and clears those bits, then writes the title, the medium image URL, the lesson count text and
 * the total duration into the views. A click listener attached once to the root layout calls
 * _internalCallbackOnClick, which reads the current listener and item at click time. Because of
 * that, swapping the listener never needs a rebind.
 */
package com.aldevel.android.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.aldevel.android.R;

public class ItemExploreCourseCardBindingImpl extends ItemExploreCourseCardBinding implements com.aldevel.android.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots in the bindings array,
        // here slots 5 and 6 after the tagged views in slots 0 to 4, so the constructor can cast
        // them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_timer, 5);
        sViewsWithIds.put(R.id.iv_list, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ItemExploreCourseCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size of 7 must cover every slot used below: five tagged views (0 to 4) plus
        // the two id-only views (5 and 6).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemExploreCourseCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each view that carried a binding tag for mapping gets its tag cleared once it is
        // captured in a field.
        this.ivCourseImg.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvCourseDuration.setTag(null);
        this.tvCourseTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.aldevel.android.generated.callback.OnClickListener(this, 1);
        // Forces the first executeBindings pass to fill every view and attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x4 alone still matches both the 0x5 and 0x4
                // masks in executeBindings, so every binding branch runs.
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
        // Variable id 3 routes to setCurrentItem and id 8 to setListener. Any other id returns
        // false so the caller knows this layout does not declare it.
        if (3 == variableId) {
            setCurrentItem((com.aldevel.android.model.Course) variable);
        }
        else if (8 == variableId) {
            setListener((com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCurrentItem(@Nullable com.aldevel.android.model.Course CurrentItem) {
        this.mCurrentItem = CurrentItem;
        synchronized(this) {
            // Bit 0x1 is what makes executeBindings refresh the item-driven views, through the 0x5
            // mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is set but matches neither mask in executeBindings, so a new listener causes
            // no view update. Clicks pick it up from mListener directly.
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
        synchronized(this) {
            // The bits are copied and reset in one locked step. A setter that runs while views are
            // being written then marks fresh bits for the next pass instead of losing its change.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;

        java.lang.String currentItemOverviewImageUrlsMedium = null;
        int currentItemLessonsDurationTotalUnbox = 0;
        java.lang.String mboundView4AndroidStringCourseLessonsFormatCurrentItemLessonsCount = null;
        int currentItemLessonsCount = 0;
        java.lang.Integer currentItemLessonsDurationTotal = null;
        java.lang.String currentItemTitle = null;
        com.aldevel.android.model.ImageUrls currentItemOverviewImageUrls = null;

        // Mask 0x5 combines the item bit 0x1 and the full-invalidate bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item, title and image URL stay null, the duration unboxes to 0 and
                // the lesson count stays 0. The views are cleared, and the lessons string is
                // formatted with 0.
                if (currentItem != null) {
                    // read currentItem.title
                    currentItemTitle = currentItem.getTitle();
                    // read currentItem.overviewImageUrls
                    currentItemOverviewImageUrls = currentItem.getOverviewImageUrls();
                    // read currentItem.lessonsDurationTotal
                    currentItemLessonsDurationTotal = currentItem.getLessonsDurationTotal();
                    // read currentItem.lessonsCount
                    currentItemLessonsCount = currentItem.getLessonsCount();
                }


                // read currentItem.overviewImageUrls.medium
                currentItemOverviewImageUrlsMedium = (currentItemOverviewImageUrls != null) ? currentItemOverviewImageUrls.getMedium() : null;
                // read ViewDataBinding.safeUnbox(currentItem.lessonsDurationTotal)
                currentItemLessonsDurationTotalUnbox = androidx.databinding.ViewDataBinding.safeUnbox(currentItemLessonsDurationTotal);
            // read mboundView4.getResources().getString(R.string.course_lessons_format, currentItem.lessonsCount)
            mboundView4AndroidStringCourseLessonsFormatCurrentItemLessonsCount = mboundView4.getResources().getString(R.string.course_lessons_format, currentItemLessonsCount);
        }
        // This uses the same 0x5 condition as the block above, so views are written only when
        // their values were just recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
            com.aldevel.android.binding.BindingAdapterKt.loadImage(this.ivCourseImg, currentItemOverviewImageUrlsMedium, (Drawable) null);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, mboundView4AndroidStringCourseLessonsFormatCurrentItemLessonsCount);
            com.aldevel.android.binding.BindingAdapterKt.formatDurations(this.tvCourseDuration, currentItemLessonsDurationTotalUnbox);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, currentItemTitle);
        }
        // The listener object never changes, so it is attached only on a full invalidate and not
        // on every item change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener
        com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener listener = mListener;
        // currentItem
        com.aldevel.android.model.Course currentItem = mCurrentItem;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // A click with no listener set does nothing. With a listener, the current item is passed
        // even if it is null.
        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {




            listener.onCourseClicked(callbackArg_0, currentItem);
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
