/*
 * Wraps the root LinearLayout of one skeleton voc card and resolves no children. The inflate
 * overloads create the tree and delegate to bind, which null-checks and casts the root.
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

/**
 * One skeleton voc card. It exposes no child views by id; the binding only holds the root.
 */
public final class LayoutSkeletonVocCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSkeletonVocCardBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSkeletonVocCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's LayoutParams stay unset until a container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSkeletonVocCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the layout root; the parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.layout_skeleton_voc_card, parent, false);
    // True with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSkeletonVocCardBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LayoutSkeletonVocCardBinding((LinearLayout) rootView);
  }
}
