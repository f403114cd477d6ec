/*
 * Renders a Course onto the course info views. setCourse stores the object and flags it dirty, and
 * the base class later calls executeBindings, which reads title, subtitle, short description and
 * the client's name and writes them into four text views. Dirty state lives in mDirtyFlags,
 * guarded by synchronized(this) so setters and the binding pass can run on different threads.
 * Views are collected once in the constructor through mapBindings and then handed to the
 * superclass.
 */
package com.aldevel.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;

public class FragmentCourseInfoBindingImpl extends FragmentCourseInfoBinding {

    /**
     * This layout has no included layouts, so mapBindings gets null for that table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views without binding tags are located by id, into slots 5 and 6. mapBindings fills
        // slots 0–4 from the views' tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rv_course_materials, 5);
        sViewsWithIds.put(R.id.btn_courseinfo_start, 6);
    }

    public FragmentCourseInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentCourseInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the NestedScrollView root. The 0 before the views is the number of observable
        // local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        // Removes the tags mapBindings used to locate these views, so the binding leaves no
        // markers behind on them.
        this.nsvCourseinfo.setTag(null);
        this.tvCourseSubtitle.setTag(null);
        this.tvCourseTitle.setTag(null);
        this.tvDescriptionShort.setTag(null);
        this.tvMentorName.setTag(null);
        // Stores this binding on the root so DataBindingUtil can later retrieve it from the view.
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings passes the 0x3 test and writes all texts,
        // even while course is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR replaces pending flags with 0x2, which alone is enough
                // for executeBindings to refresh every view.
                mDirtyFlags = 0x2L;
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
        // 2 is the binding id of the "course" variable
        if (2 == variableId) {
            setCourse((com.aldevel.android.model.Course) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCourse(@Nullable com.aldevel.android.model.Course Course) {
        this.mCourse = Course;
        synchronized(this) {
            // OR keeps any flag already pending; 0x1 marks course as changed.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property id 2, the course variable, are told before the rebind is
        // scheduled.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen under the lock. A setCourse arriving during this pass
            // therefore sets a fresh flag and triggers another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field client
        com.aldevel.android.model.Client course_client = null;
        // field subtitle
        java.lang.String courseSubtitle = null;
        // field title
        java.lang.String courseTitle = null;
        // field descriptionShort
        java.lang.String courseDescriptionShort = null;
        // field client.name
        java.lang.String clientName = null;
        // field course
        com.aldevel.android.model.Course course = mCourse;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null course, every string stays null, so all four text views receive null
                // text.
                if (course != null) {
                    // read course.client
                    course_client = course.getClient();
                    // read course.subtitle
                    courseSubtitle = course.getSubtitle();
                    // read course.title
                    courseTitle = course.getTitle();
                    // read course.descriptionShort
                    courseDescriptionShort = course.getDescriptionShort();
                }


                // A course without a client leaves clientName null, clearing tvMentorName while
                // the other texts still show.
                if (course_client != null) {
                    // read course.client.name
                    clientName = course_client.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseSubtitle, courseSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCourseTitle, courseTitle);
            // The short description goes through the project's formatHtmlText adapter rather than
            // plain setText.
            com.aldevel.android.binding.BindingAdapterKt.formatHtmlText(this.tvDescriptionShort, courseDescriptionShort);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMentorName, clientName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): course
        flag 1 (0x2L): null
    flag mapping end*/
}
