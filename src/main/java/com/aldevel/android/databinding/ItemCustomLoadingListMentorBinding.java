/*
 * Binds the mentor-list loading layout: a shimmer container plus five skeleton rows, each wrapped
 * in its own LayoutSkeletonMentorListBinding. The inflate methods create the root view and hand it
 * to bind. bind finds the shimmer container and then the rows by id in a fixed order, binds each
 * row as a nested binding, and builds the object only after every lookup succeeds. The first view
 * not found ends the chain with a NullPointerException that names that view's resource.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.aldevel.android.R;

public final class ItemCustomLoadingListMentorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Nested binding for the first skeleton row; skeleton2 to skeleton5 hold rows two to five the
   * same way.
   */
  @NonNull
  public final LayoutSkeletonMentorListBinding skeleton1;

  @NonNull
  public final LayoutSkeletonMentorListBinding skeleton2;

  @NonNull
  public final LayoutSkeletonMentorListBinding skeleton3;

  @NonNull
  public final LayoutSkeletonMentorListBinding skeleton4;

  @NonNull
  public final LayoutSkeletonMentorListBinding skeleton5;

  private ItemCustomLoadingListMentorBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LayoutSkeletonMentorListBinding skeleton1,
      @NonNull LayoutSkeletonMentorListBinding skeleton2,
      @NonNull LayoutSkeletonMentorListBinding skeleton3,
      @NonNull LayoutSkeletonMentorListBinding skeleton4,
      @NonNull LayoutSkeletonMentorListBinding skeleton5) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.skeleton1 = skeleton1;
    this.skeleton2 = skeleton2;
    this.skeleton3 = skeleton3;
    this.skeleton4 = skeleton4;
    this.skeleton5 = skeleton5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLoadingListMentorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLoadingListMentorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params. A null
    // parent combined with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_custom_loading_list_mentor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLoadingListMentorBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to search before looking it up, so a break always leaves
    // id on the view that was not found. For example, if skeleton_3 is missing, skeleton_1 and
    // skeleton_2 are already bound, but the exception names skeleton_3.
    missingId: {
      id = R.id.shimmer_view_container;
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView.findViewById(id);
      if (shimmerViewContainer == null) {
        break missingId;
      }

      id = R.id.skeleton_1;
      View skeleton1 = rootView.findViewById(id);
      if (skeleton1 == null) {
        break missingId;
      }
      // The row's own children are bound now. If this nested bind throws, the outer bind fails
      // before the later rows are checked.
      LayoutSkeletonMentorListBinding binding_skeleton1 = LayoutSkeletonMentorListBinding.bind(skeleton1);

      id = R.id.skeleton_2;
      View skeleton2 = rootView.findViewById(id);
      if (skeleton2 == null) {
        break missingId;
      }
      LayoutSkeletonMentorListBinding binding_skeleton2 = LayoutSkeletonMentorListBinding.bind(skeleton2);

      id = R.id.skeleton_3;
      View skeleton3 = rootView.findViewById(id);
      if (skeleton3 == null) {
        break missingId;
      }
      LayoutSkeletonMentorListBinding binding_skeleton3 = LayoutSkeletonMentorListBinding.bind(skeleton3);

      id = R.id.skeleton_4;
      View skeleton4 = rootView.findViewById(id);
      if (skeleton4 == null) {
        break missingId;
      }
      LayoutSkeletonMentorListBinding binding_skeleton4 = LayoutSkeletonMentorListBinding.bind(skeleton4);

      id = R.id.skeleton_5;
      View skeleton5 = rootView.findViewById(id);
      if (skeleton5 == null) {
        break missingId;
      }
      LayoutSkeletonMentorListBinding binding_skeleton5 = LayoutSkeletonMentorListBinding.bind(skeleton5);

      // The cast expects the layout's top view to be a ConstraintLayout; any other root type
      // raises a ClassCastException here.
      return new ItemCustomLoadingListMentorBinding((ConstraintLayout) rootView,
          shimmerViewContainer, binding_skeleton1, binding_skeleton2, binding_skeleton3,
          binding_skeleton4, binding_skeleton5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
