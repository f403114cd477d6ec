/*
 * Wraps the root of the categories list skeleton layout with no child lookups. Both inflate
 * overloads end in bind, which rejects a null root and then casts it.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevel.android.R;

/**
 * This layout exposes no child views by id; the binding only holds the ShimmerFrameLayout root.
 */
public final class LayoutSkeletonCategoriesListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private LayoutSkeletonCategoriesListBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonCategoriesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonCategoriesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root LayoutParams fitting that parent while
    // bind still receives the layout root, not the parent.
    View root = inflater.inflate(R.layout.layout_skeleton_categories_list, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonCategoriesListBinding bind(@NonNull View rootView) {
    // Checked by hand because no findViewById call runs here, and casting null succeeds in Java,
    // so a null root would otherwise be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ShimmerFrameLayout throws ClassCastException.
    return new LayoutSkeletonCategoriesListBinding((ShimmerFrameLayout) rootView);
  }
}
