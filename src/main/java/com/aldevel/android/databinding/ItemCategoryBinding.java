/*
 * Gives typed access to the item_category layout: a LinearLayout root with a CardView btnCategory
 * and a TextView txtCategory. inflate builds the layout, adds it to a parent only on request, and
 * passes the root to bind. bind requires both children by id before it constructs the instance.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ItemCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a CardView, not a Button, as bind looks it up with that type.
   */
  @NonNull
  public final CardView btnCategory;

  @NonNull
  public final TextView txtCategory;

  private ItemCategoryBinding(@NonNull LinearLayout rootView, @NonNull CardView btnCategory,
      @NonNull TextView txtCategory) {
    this.rootView = rootView;
    this.btnCategory = btnCategory;
    this.txtCategory = txtCategory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater. With attachToParent true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategoryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // btn_category is checked first; if both views are absent, the message names btn_category.
    missingId: {
      id = R.id.btn_category;
      CardView btnCategory = rootView.findViewById(id);
      if (btnCategory == null) {
        break missingId;
      }

      id = R.id.txt_category;
      TextView txtCategory = rootView.findViewById(id);
      if (txtCategory == null) {
        break missingId;
      }

      // Cast to LinearLayout only after both lookups pass; another root type throws
      // ClassCastException here.
      return new ItemCategoryBinding((LinearLayout) rootView, btnCategory, txtCategory);
    }
    // Reached only through a break, with id holding the first missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
