/*
 * Wraps the category detail skeleton layout: a ShimmerFrameLayout root plus one constraint Group
 * found by id. inflate creates the tree and calls bind, while bind alone works on any view already
 * inflated from this layout. A ConstraintLayout Group applies its visibility to the views it
 * references, so callers toggle the whole header placeholder through the one field.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevel.android.R;

/**
 * Loading placeholder of the category detail screen. groupCategoryHeader groups the header
 * placeholders so they can be shown or hidden together.
 */
public final class LayoutSkeletonCategoryDetailsBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final Group groupCategoryHeader;

  private LayoutSkeletonCategoryDetailsBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull Group groupCategoryHeader) {
    this.rootView = rootView;
    this.groupCategoryHeader = groupCategoryHeader;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonCategoryDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; adding happens below so that bind gets the
    // layout root rather than the parent.
    View root = inflater.inflate(R.layout.layout_skeleton_category_details, parent, false);
    // Needs a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonCategoryDetailsBinding bind(@NonNull View rootView) {
    int id;
    // A missing group leaves the block with id still set to R.id.group_category_header, which the
    // code after the block names in its NullPointerException.
    missingId: {
      id = R.id.group_category_header;
      Group groupCategoryHeader = rootView.findViewById(id);
      if (groupCategoryHeader == null) {
        break missingId;
      }

      // The root is cast only after the group was found; a root of another type throws
      // ClassCastException.
      return new LayoutSkeletonCategoryDetailsBinding((ShimmerFrameLayout) rootView,
          groupCategoryHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
