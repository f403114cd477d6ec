/*
 * Declares the bindable surface of the course category item layout: a nullable listener, the
 * current CourseCategory and the category image view. It also offers static inflate and bind entry
 * points that resolve to the item_explore_course_category layout. Subclasses implement the setters
 * so that assigning a value schedules a rebind.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.aldevel.android.R;
import com.aldevel.android.model.CourseCategory;
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener;

public abstract class ItemExploreCourseCategoryBinding extends ViewDataBinding {

    /**
     * This field is read at click time by the subclass's click callback, not only during binding.
     */
    @Bindable
    protected OnExploreItemClickListener mListener;
    @Bindable
    protected CourseCategory mCurrentItem;
    protected ItemExploreCourseCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShapeableImageView iv_category_img
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivCategoryImg = iv_category_img;
    }
    /**
     * Implementations store the listener and request a rebind. A null listener makes clicks do
     * nothing.
     */
    public abstract void setListener(@Nullable OnExploreItemClickListener Listener);
    @Nullable
    public OnExploreItemClickListener getListener() {
        return mListener;
    }
    public abstract void setCurrentItem(@Nullable CourseCategory CurrentItem);
    @Nullable
    public CourseCategory getCurrentItem() {
        return mCurrentItem;
    }
    @NonNull
    public static ItemExploreCourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreCourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the category layout and returns its binding. attachToRoot
        // decides whether the new view is added to root.
        return ViewDataBinding.<ItemExploreCourseCategoryBinding>inflateInternal(inflater, R.layout.item_explore_course_category, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExploreCourseCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreCourseCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching, so the caller must add the returned
        // root view itself.
        return ViewDataBinding.<ItemExploreCourseCategoryBinding>inflateInternal(inflater, R.layout.item_explore_course_category, null, false, component);
    }
    @NonNull
    public static ItemExploreCourseCategoryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreCourseCategoryBinding bind(@NonNull View view, @Nullable Object component) {
        // This casts the binding created for an already inflated view, which must come from the
        // category layout named here.
        return (ItemExploreCourseCategoryBinding)bind(component, view, R.layout.item_explore_course_category);
    }

    /**
     * Set once in the constructor from the mapped views, so it is non-null for the life of the
     * binding.
     */
    @NonNull
    public final com.google.android.material.imageview.ShapeableImageView ivCategoryImg;
}
