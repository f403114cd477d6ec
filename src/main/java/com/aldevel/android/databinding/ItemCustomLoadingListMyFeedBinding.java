/*
 * Binds the my-feed loading layout, which holds a shimmer container and five card skeletons, each
 * exposed as a LayoutSkeletonMyFeedCardBinding. Inflation produces a detached or attached root
 * that always goes through bind. bind checks the container first, then cards one to five, and
 * wraps each found card in its nested binding before moving on. Only when all six views exist does
 * it construct the object; otherwise it throws a NullPointerException carrying the resource name
 * of the first absent view.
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

public final class ItemCustomLoadingListMyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * First card skeleton as a nested binding; the next four fields cover cards two to five in the
   * same order that bind looks them up.
   */
  @NonNull
  public final LayoutSkeletonMyFeedCardBinding skeleton1;

  @NonNull
  public final LayoutSkeletonMyFeedCardBinding skeleton2;

  @NonNull
  public final LayoutSkeletonMyFeedCardBinding skeleton3;

  @NonNull
  public final LayoutSkeletonMyFeedCardBinding skeleton4;

  @NonNull
  public final LayoutSkeletonMyFeedCardBinding skeleton5;

  private ItemCustomLoadingListMyFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer,
      @NonNull LayoutSkeletonMyFeedCardBinding skeleton1,
      @NonNull LayoutSkeletonMyFeedCardBinding skeleton2,
      @NonNull LayoutSkeletonMyFeedCardBinding skeleton3,
      @NonNull LayoutSkeletonMyFeedCardBinding skeleton4,
      @NonNull LayoutSkeletonMyFeedCardBinding skeleton5) {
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
  public static ItemCustomLoadingListMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLoadingListMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so that only the explicit addView below attaches the view; a null
    // parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.item_custom_loading_list_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLoadingListMyFeedBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten just before each search, so after a break it names the view that was
    // missing. If only skeleton_5 is absent, four card bindings are created and then dropped, and
    // the message names skeleton_5.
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
      // The nested bind resolves the card's inner views; an error it raises stops this bind before
      // the remaining cards are checked.
      LayoutSkeletonMyFeedCardBinding binding_skeleton1 = LayoutSkeletonMyFeedCardBinding.bind(skeleton1);

      id = R.id.skeleton_2;
      View skeleton2 = rootView.findViewById(id);
      if (skeleton2 == null) {
        break missingId;
      }
      LayoutSkeletonMyFeedCardBinding binding_skeleton2 = LayoutSkeletonMyFeedCardBinding.bind(skeleton2);

      id = R.id.skeleton_3;
      View skeleton3 = rootView.findViewById(id);
      if (skeleton3 == null) {
        break missingId;
      }
      LayoutSkeletonMyFeedCardBinding binding_skeleton3 = LayoutSkeletonMyFeedCardBinding.bind(skeleton3);

      id = R.id.skeleton_4;
      View skeleton4 = rootView.findViewById(id);
      if (skeleton4 == null) {
        break missingId;
      }
      LayoutSkeletonMyFeedCardBinding binding_skeleton4 = LayoutSkeletonMyFeedCardBinding.bind(skeleton4);

      id = R.id.skeleton_5;
      View skeleton5 = rootView.findViewById(id);
      if (skeleton5 == null) {
        break missingId;
      }
      LayoutSkeletonMyFeedCardBinding binding_skeleton5 = LayoutSkeletonMyFeedCardBinding.bind(skeleton5);

      // The root is cast to ConstraintLayout, so a layout with another top-level view type throws
      // a ClassCastException at this point.
      return new ItemCustomLoadingListMyFeedBinding((ConstraintLayout) rootView,
          shimmerViewContainer, binding_skeleton1, binding_skeleton2, binding_skeleton3,
          binding_skeleton4, binding_skeleton5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
