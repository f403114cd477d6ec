/*
 * Wraps the explore-list loading placeholder, whose only held view is its ShimmerFrameLayout root.
 * inflate builds the view detached, adds it to the parent when attachToParent is true, and passes
 * it to bind, which checks the root for null and casts it.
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

public final class ItemLoadingExploreListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ItemLoadingExploreListBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoadingExploreListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoadingExploreListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that the returned view is this root and not the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_loading_explore_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoadingExploreListBinding bind(@NonNull View rootView) {
    // A null root is rejected here because there is no lookup that would reject it.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException.
    return new ItemLoadingExploreListBinding((ShimmerFrameLayout) rootView);
  }
}
