/*
 * Gives typed access to the views of the fragment_questions layout: two chips, the
 * ConstraintLayout that holds them, a RecyclerView and a TextView. Each inflate overload builds
 * the tree from R.layout.fragment_questions and passes the root to bind. bind checks the required
 * children by id in order and throws at the first one missing. clQuestionsfragment is the root
 * ConstraintLayout itself, the same view getRoot returns.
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

import com.google.android.material.chip.Chip;
import com.aldevel.android.R;

public final class FragmentQuestionsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Chip chipFragmentquestionPrivate;

  @NonNull
  public final Chip chipFragmentquestionPublic;

  @NonNull
  public final ConstraintLayout clFragmentquestionChips;

  /**
   * The root view itself, the same object getRoot returns; bind takes it from the cast root rather
   * than from a lookup.
   */
  @NonNull
  public final ConstraintLayout clQuestionsfragment;

  @NonNull
  public final RecyclerView rvQuestions;

  @NonNull
  public final TextView tvEmptyview;

  /**
   * Private, so instances are made by bind once all five looked-up views are known to be present.
   */
  private FragmentQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Chip chipFragmentquestionPrivate, @NonNull Chip chipFragmentquestionPublic,
      @NonNull ConstraintLayout clFragmentquestionChips,
      @NonNull ConstraintLayout clQuestionsfragment, @NonNull RecyclerView rvQuestions,
      @NonNull TextView tvEmptyview) {
    this.rootView = rootView;
    this.chipFragmentquestionPrivate = chipFragmentquestionPrivate;
    this.chipFragmentquestionPublic = chipFragmentquestionPublic;
    this.clFragmentquestionChips = clFragmentquestionChips;
    this.clQuestionsfragment = clQuestionsfragment;
    this.rvQuestions = rvQuestions;
    this.tvEmptyview = tvEmptyview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the root by hand when attachToParent is true; that case needs a
    // non-null parent. The parent given to the inflater only shapes the root's layout params.
    View root = inflater.inflate(R.layout.fragment_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQuestionsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // For example, if only tv_emptyview is missing, the first four lookups succeed. The last check
    // breaks out with id set to R.id.tv_emptyview, and the thrown message names that resource.
    missingId: {
      id = R.id.chip_fragmentquestion_private;
      Chip chipFragmentquestionPrivate = rootView.findViewById(id);
      if (chipFragmentquestionPrivate == null) {
        break missingId;
      }

      id = R.id.chip_fragmentquestion_public;
      Chip chipFragmentquestionPublic = rootView.findViewById(id);
      if (chipFragmentquestionPublic == null) {
        break missingId;
      }

      id = R.id.cl_fragmentquestion_chips;
      ConstraintLayout clFragmentquestionChips = rootView.findViewById(id);
      if (clFragmentquestionChips == null) {
        break missingId;
      }

      // Cast, not searched for; a root that is not a ConstraintLayout fails here with
      // ClassCastException after the three lookups above.
      ConstraintLayout clQuestionsfragment = (ConstraintLayout) rootView;

      id = R.id.rv_questions;
      RecyclerView rvQuestions = rootView.findViewById(id);
      if (rvQuestions == null) {
        break missingId;
      }

      id = R.id.tv_emptyview;
      TextView tvEmptyview = rootView.findViewById(id);
      if (tvEmptyview == null) {
        break missingId;
      }

      return new FragmentQuestionsBinding((ConstraintLayout) rootView, chipFragmentquestionPrivate,
          chipFragmentquestionPublic, clFragmentquestionChips, clQuestionsfragment, rvQuestions,
          tvEmptyview);
    }
    // Runs only after a break, turning the id of the first missing view into its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
