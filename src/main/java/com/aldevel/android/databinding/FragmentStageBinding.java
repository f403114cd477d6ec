/*
 * Gives typed access to the fragment_stage layout, whose root is a NestedScrollView holding the
 * WebView wbStageWebsite. inflate builds the layout and hands the root to bind, which requires the
 * WebView to be found by id before it creates the instance.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentStageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final WebView wbStageWebsite;

  private FragmentStageBinding(@NonNull NestedScrollView rootView,
      @NonNull WebView wbStageWebsite) {
    this.rootView = rootView;
    this.wbStageWebsite = wbStageWebsite;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to parent only through addView below, so attachToParent true with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.fragment_stage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.wb_stage_website;
      WebView wbStageWebsite = rootView.findViewById(id);
      if (wbStageWebsite == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after the WebView lookup succeeds, so a wrong
      // root type shows up as ClassCastException rather than as the missing-view error.
      return new FragmentStageBinding((NestedScrollView) rootView, wbStageWebsite);
    }
    // With a single lookup, id here is always R.id.wb_stage_website.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
