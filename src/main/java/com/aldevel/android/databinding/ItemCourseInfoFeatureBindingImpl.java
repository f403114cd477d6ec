/*
 * Binds one course feature row. The feature's icon and text go into the image and text views, and
 * the root layout gets a bottom padding of dimen_12dp unless the row is flagged as the last one.
 * Setters mark a bit in mDirtyFlags and request a rebind: 0x1 for the feature and 0x2 for the
 * last-position flag, while a full invalidation uses 0x4. executeBindings clears the bits and
 * updates only the views tied to the bits that were set.
 */
package com.aldevel.android.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemCourseInfoFeatureBindingImpl extends ItemCourseInfoFeatureBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Pending-change bits, read and written under this object's monitor.
     */
    private long mDirtyFlags = -1L;

    public ItemCourseInfoFeatureBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // There are 3 bound views: the root layout at index 0, the icon at 1 and the text at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCourseInfoFeatureBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[2]);
        this.ivFeatureIcon.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvFeatureText.setTag(null);
        setRootTag(root);
        // Bit 0x4 is part of both masks, 0x5 and 0x6, so the first pass sets the padding, icon and
        // text.
        invalidateAll();
    }

    /**
     * Sets all the dirty flags to force a rebind of all variables.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    /**
     * @return true if any variables are invalidated
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable with the given id; returns false for an unknown id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 6 routes to setLastPosition and id 5 to setFeature; other ids return false.
        if (6 == variableId) {
            setLastPosition((java.lang.Boolean) value);
        }
        else if (5 == variableId) {
            setFeature((com.aldevel.android.model.CourseFeature) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * set variables
     */
    @Override
    public void setLastPosition(@Nullable java.lang.Boolean LastPosition) {
        this.mLastPosition = LastPosition;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Marks bit 0x1, which the 0x5 mask picks up, so only the icon and text are rebound and the
     * padding is left untouched.
     */
    @Override
    public void setFeature(@Nullable com.aldevel.android.model.CourseFeature Feature) {
        this.mFeature = Feature;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // variables
        final com.aldevel.android.model.CourseFeature feature = mFeature;
        final java.lang.Boolean lastPosition = mLastPosition;
        // values
        int paddingBottom = 0x0;
        boolean lastPositionUnboxed = false;
        int paddingBottomDimen = 0;
        com.aldevel.android.model.CourseFeature.FeatureIcon featureIcon = null;
        java.lang.String stringFeatureText = null;
        // 0x5 matches a changed feature or a full rebind. A null feature sends a null icon and
        // null text to the views.
        if ((dirtyFlags & 0x5L) != 0L) {
            if (feature != null) {
                // FEATURE ICON
                featureIcon = feature.getIcon();
                // FEATURE TEXT
                stringFeatureText = feature.getText();
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // LAST POSITION UNBOXED
            lastPositionUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(lastPosition);
            if ((dirtyFlags & 0x6L) != 0) {
                if(lastPositionUnboxed) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // only items that are not last get bottom padding
            if (!lastPositionUnboxed) {
                // getDimension returns pixels as a float, which the cast truncates. For example, a
                // false flag sets paddingBottom to that pixel value, while a true flag leaves it
                // at 0 and clears any padding a recycled row had.
                paddingBottomDimen = (int)(this.mboundView0.getResources().getDimension(com.aldevel.android.R.dimen.dimen_12dp));
                paddingBottom = paddingBottomDimen;
            }
        }
        if ((dirtyFlags & 0x6L) != 0L) {
            // Padding is set on every pass that matches 0x6, including the case where it is 0.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, paddingBottom);
        }
        if ((dirtyFlags & 0x5L) != 0L) {
            com.aldevel.android.binding.BindingAdapterKt.addCourseFeatureIcon(this.ivFeatureIcon, featureIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvFeatureText, stringFeatureText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }
}
