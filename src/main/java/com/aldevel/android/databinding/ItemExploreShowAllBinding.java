/*
 * Declares the bindable surface of the "show all" item layout: a listener, a CourseCategory and
 * two views, the tvShowMore text and the viewShowAll view. It also offers static inflate and bind
 * helpers tied to item_explore_show_all. It shares the listener and CourseCategory types with the
 * category item, so one listener can serve both rows.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.aldevel.android.R;
import com.aldevel.android.model.CourseCategory;
import com.aldevel.android.ui.main.course.list.explore.OnExploreItemClickListener;

public abstract class ItemExploreShowAllBinding extends ViewDataBinding {

    /**
     * This field is read when tvShowMore is clicked, so the subclass forwards clicks to whatever
     * listener is current then.
     */
    @Bindable
    protected OnExploreItemClickListener mListener;
    /**
     * The category passed to the listener on a show-all click. The layout shows none of its
     * fields.
     */
    @Bindable
    protected CourseCategory mCurrentItem;
    protected ItemExploreShowAllBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView tv_show_more
        , View view_show_all
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvShowMore = tv_show_more;
        this.viewShowAll = view_show_all;
    }
    /**
     * Implementations mark a dirty bit and request a rebind, but no view content depends on this
     * value.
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
    public static ItemExploreShowAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreShowAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates item_explore_show_all, attaching to root only when attachToRoot is true.
        return ViewDataBinding.<ItemExploreShowAllBinding>inflateInternal(inflater, R.layout.item_explore_show_all, root, attachToRoot, component);
    }
    @NonNull
    public static ItemExploreShowAllBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreShowAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must place the returned root
        // view.
        return ViewDataBinding.<ItemExploreShowAllBinding>inflateInternal(inflater, R.layout.item_explore_show_all, null, false, component);
    }
    @NonNull
    public static ItemExploreShowAllBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemExploreShowAllBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an item_explore_show_all layout for this cast to hold.
        return (ItemExploreShowAllBinding)bind(component, view, R.layout.item_explore_show_all);
    }

    @NonNull
    public final TextView tvShowMore;
    /**
     * This view has only an id in the layout and no binding expression, so it is mapped by id.
     */
    @NonNull
    public final View viewShowAll;
}
