/*
 * Binds the fragment_my_feed layout: a feed list, an empty-state panel with image, title,
 * description and button, and an included try-again layout, each exposed as a typed field. Both
 * inflate overloads create the tree and pass it to bind, which can also wrap a tree inflated
 * elsewhere. bind resolves the views in field order, and the first missing one stops it with an
 * exception naming that id. clMyfeedLayout is taken from the root itself instead of being looked
 * up.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentMyFeedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnMyfeedEmpty;

  /**
   * A ConstraintLayout nested inside the root, separate from clMyfeedLayout, which is the root
   * itself.
   */
  @NonNull
  public final ConstraintLayout clMyfeedEmpty;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout clMyfeedLayout;

  @NonNull
  public final ImageView ivMyfeedEmpty;

  /**
   * Holds the nested binding of the included layout, not its root view.
   */
  @NonNull
  public final LayoutTryAgainBinding layoutTryAgain;

  @NonNull
  public final RecyclerView rvMyfeed;

  @NonNull
  public final TextView tvMyfeedEmptyDescription;

  @NonNull
  public final TextView tvMyfeedEmptyTitle;

  private FragmentMyFeedBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnMyfeedEmpty, @NonNull ConstraintLayout clMyfeedEmpty,
      @NonNull ConstraintLayout clMyfeedLayout, @NonNull ImageView ivMyfeedEmpty,
      @NonNull LayoutTryAgainBinding layoutTryAgain, @NonNull RecyclerView rvMyfeed,
      @NonNull TextView tvMyfeedEmptyDescription, @NonNull TextView tvMyfeedEmptyTitle) {
    this.rootView = rootView;
    this.btnMyfeedEmpty = btnMyfeedEmpty;
    this.clMyfeedEmpty = clMyfeedEmpty;
    this.clMyfeedLayout = clMyfeedLayout;
    this.ivMyfeedEmpty = ivMyfeedEmpty;
    this.layoutTryAgain = layoutTryAgain;
    this.rvMyfeed = rvMyfeed;
    this.tvMyfeedEmptyDescription = tvMyfeedEmptyDescription;
    this.tvMyfeedEmptyTitle = tvMyfeedEmptyTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then adds the root if asked; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.fragment_my_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFeedBinding bind(@NonNull View rootView) {
    // A missing view sets id and breaks out to the exception below.
    int id;
    missingId: {
      // findViewById checks rootView and its descendants and returns the first match, so the root
      // itself also counts.
      Button btnMyfeedEmpty = rootView.findViewById(R.id.btn_myfeed_empty);
      if (btnMyfeedEmpty == null) {
        id = R.id.btn_myfeed_empty;
        break missingId;
      }

      ConstraintLayout clMyfeedEmpty = rootView.findViewById(R.id.cl_myfeed_empty);
      if (clMyfeedEmpty == null) {
        id = R.id.cl_myfeed_empty;
        break missingId;
      }

      // No lookup or null check happens here, so this step never breaks out; the cast fails with
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout clMyfeedLayout = (ConstraintLayout) rootView;

      ImageView ivMyfeedEmpty = rootView.findViewById(R.id.iv_myfeed_empty);
      if (ivMyfeedEmpty == null) {
        id = R.id.iv_myfeed_empty;
        break missingId;
      }

      // Fetched as a plain View because the nested bind does the typed lookups inside the include;
      // any exception it throws passes up uncaught.
      View layoutTryAgain = rootView.findViewById(R.id.layout_try_again);
      if (layoutTryAgain == null) {
        id = R.id.layout_try_again;
        break missingId;
      }
      LayoutTryAgainBinding binding_layoutTryAgain = LayoutTryAgainBinding.bind(layoutTryAgain);

      RecyclerView rvMyfeed = rootView.findViewById(R.id.rv_myfeed);
      if (rvMyfeed == null) {
        id = R.id.rv_myfeed;
        break missingId;
      }

      TextView tvMyfeedEmptyDescription = rootView.findViewById(R.id.tv_myfeed_empty_description);
      if (tvMyfeedEmptyDescription == null) {
        id = R.id.tv_myfeed_empty_description;
        break missingId;
      }

      TextView tvMyfeedEmptyTitle = rootView.findViewById(R.id.tv_myfeed_empty_title);
      if (tvMyfeedEmptyTitle == null) {
        id = R.id.tv_myfeed_empty_title;
        break missingId;
      }

      // rootView is passed twice, as the private root and as clMyfeedLayout.
      return new FragmentMyFeedBinding((ConstraintLayout) rootView, btnMyfeedEmpty, clMyfeedEmpty,
          clMyfeedLayout, ivMyfeedEmpty, binding_layoutTryAgain, rvMyfeed, tvMyfeedEmptyDescription,
          tvMyfeedEmptyTitle);
    }
    // Reached only through a break, with id holding the first missing view, and names that
    // resource in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
