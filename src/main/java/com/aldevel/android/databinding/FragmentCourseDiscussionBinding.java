/*
 * Binds a course discussion screen: a RecyclerView, a text view and an included retry layout, all
 * under a ConstraintLayout root. bind resolves the retry layout's root and wraps it in
 * LayoutTryAgainBinding before checking the list and the text view. It constructs an instance only
 * when all three are present.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentCourseDiscussionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested binding rather than a View; the included layout's views are reached through its own
   * fields.
   */
  @NonNull
  public final LayoutTryAgainBinding llPostsTryAgain;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final TextView tvEmptyview;

  private FragmentCourseDiscussionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutTryAgainBinding llPostsTryAgain, @NonNull RecyclerView rvPosts,
      @NonNull TextView tvEmptyview) {
    this.rootView = rootView;
    this.llPostsTryAgain = llPostsTryAgain;
    this.rvPosts = rvPosts;
    this.tvEmptyview = tvEmptyview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCourseDiscussionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCourseDiscussionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the layout's root, not the parent; attaching
    // happens through addView below.
    View root = inflater.inflate(R.layout.fragment_course_discussion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCourseDiscussionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.ll_posts_try_again;
      // Fetched as a plain View because it is only passed on to the nested bind.
      View llPostsTryAgain = rootView.findViewById(id);
      if (llPostsTryAgain == null) {
        break missingId;
      }
      // The nested bind runs before rv_posts is checked. Any exception it throws propagates
      // unchanged, bypassing the message below.
      LayoutTryAgainBinding binding_llPostsTryAgain = LayoutTryAgainBinding.bind(llPostsTryAgain);

      id = R.id.rv_posts;
      RecyclerView rvPosts = rootView.findViewById(id);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.tv_emptyview;
      TextView tvEmptyview = rootView.findViewById(id);
      if (tvEmptyview == null) {
        break missingId;
      }

      // Casting requires a ConstraintLayout root, otherwise ClassCastException follows even when
      // all views were found.
      return new FragmentCourseDiscussionBinding((ConstraintLayout) rootView,
          binding_llPostsTryAgain, rvPosts, tvEmptyview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
