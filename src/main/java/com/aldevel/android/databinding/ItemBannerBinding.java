/*
 * Gives typed access to the item_banner layout: a ConstraintLayout root containing an ImageButton
 * and a ProgressBar. inflate builds the layout, adds it to a parent only on request, and passes
 * the root to bind. bind needs both children present by id and otherwise throws, naming the first
 * absent one.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ItemBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton ibBanner;

  @NonNull
  public final ProgressBar pbBanner;

  private ItemBannerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton ibBanner,
      @NonNull ProgressBar pbBanner) {
    this.rootView = rootView;
    this.ibBanner = ibBanner;
    this.pbBanner = pbBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false for the inflater. With attachToParent true the root is added by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBannerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // ib_banner is checked first, so if both views are absent the message names ib_banner, not
    // pb_banner.
    missingId: {
      id = R.id.ib_banner;
      ImageButton ibBanner = rootView.findViewById(id);
      if (ibBanner == null) {
        break missingId;
      }

      id = R.id.pb_banner;
      ProgressBar pbBanner = rootView.findViewById(id);
      if (pbBanner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ItemBannerBinding((ConstraintLayout) rootView, ibBanner, pbBanner);
    }
    // Reached through a break only; the missing id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
