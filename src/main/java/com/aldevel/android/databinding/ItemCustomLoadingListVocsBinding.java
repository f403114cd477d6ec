/*
 * Binds the vocabulary-list loading layout: a LinearLayout root holding five card placeholders,
 * each exposed as a LayoutSkeletonVocCardBinding. Both inflate paths end in bind, which looks up
 * view1 to view5 in order and wraps each one in its nested card binding. The object is built only
 * when all five are found; the first missing one produces a NullPointerException naming its
 * resource.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ItemCustomLoadingListVocsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the first placeholder card; view2 to view5 follow in lookup order.
   */
  @NonNull
  public final LayoutSkeletonVocCardBinding view1;

  @NonNull
  public final LayoutSkeletonVocCardBinding view2;

  @NonNull
  public final LayoutSkeletonVocCardBinding view3;

  @NonNull
  public final LayoutSkeletonVocCardBinding view4;

  @NonNull
  public final LayoutSkeletonVocCardBinding view5;

  private ItemCustomLoadingListVocsBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutSkeletonVocCardBinding view1, @NonNull LayoutSkeletonVocCardBinding view2,
      @NonNull LayoutSkeletonVocCardBinding view3, @NonNull LayoutSkeletonVocCardBinding view4,
      @NonNull LayoutSkeletonVocCardBinding view5) {
    this.rootView = rootView;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.view4 = view4;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCustomLoadingListVocsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCustomLoadingListVocsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the view is added to it just below when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_custom_loading_list_vocs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCustomLoadingListVocsBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search lets a break report the exact missing view. If view4 is
    // absent, view1 to view3 are bound, then the exception names view4.
    missingId: {
      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }
      // Binding the card here resolves its inner views. A failure inside it ends this bind before
      // the later cards are looked up.
      LayoutSkeletonVocCardBinding binding_view1 = LayoutSkeletonVocCardBinding.bind(view1);

      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }
      LayoutSkeletonVocCardBinding binding_view2 = LayoutSkeletonVocCardBinding.bind(view2);

      id = R.id.view3;
      View view3 = rootView.findViewById(id);
      if (view3 == null) {
        break missingId;
      }
      LayoutSkeletonVocCardBinding binding_view3 = LayoutSkeletonVocCardBinding.bind(view3);

      id = R.id.view4;
      View view4 = rootView.findViewById(id);
      if (view4 == null) {
        break missingId;
      }
      LayoutSkeletonVocCardBinding binding_view4 = LayoutSkeletonVocCardBinding.bind(view4);

      id = R.id.view5;
      View view5 = rootView.findViewById(id);
      if (view5 == null) {
        break missingId;
      }
      LayoutSkeletonVocCardBinding binding_view5 = LayoutSkeletonVocCardBinding.bind(view5);

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemCustomLoadingListVocsBinding((LinearLayout) rootView, binding_view1,
          binding_view2, binding_view3, binding_view4, binding_view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
