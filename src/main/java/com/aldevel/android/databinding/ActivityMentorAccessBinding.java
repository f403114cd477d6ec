/*
 * Exposes the mentor access screen's views as typed fields on one immutable holder: the
 * access-code input, redeem and play buttons, labels, logo, overlay, toolbar and app bar. inflate
 * builds R.layout.activity_mentor_access and defers to bind, which resolves sixteen child IDs in
 * declaration order and constructs the holder only when all are present. The first ID that
 * resolves to nothing ends the search and becomes the message of a NullPointerException. A layout
 * edit that removes or renames any of these views therefore fails at bind time rather than at
 * first use.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.CustomButton;
import com.aldevel.android.ui.customViews.PlayButton;

public final class ActivityMentorAccessBinding implements ViewBinding {
  /**
   * The inflated root; it is not itself among the looked-up views and is reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText accessCodeTextInput;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods without a cast.
   */
  @NonNull
  public final View background;

  @NonNull
  public final PlayButton buttonPlay;

  @NonNull
  public final TextView communityLabel;

  @NonNull
  public final TextView descriptionLabel;

  @NonNull
  public final TextView getAccessCodeLabel;

  @NonNull
  public final TextView getAccessLabel;

  @NonNull
  public final RelativeLayout getAccessView;

  @NonNull
  public final TextView infoLabel;

  @NonNull
  public final LinearLayout llDetail;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final RelativeLayout overlay;

  @NonNull
  public final CustomButton redeemButton;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMentorAccessBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText accessCodeTextInput, @NonNull AppBarLayout appBarLayout,
      @NonNull View background, @NonNull PlayButton buttonPlay, @NonNull TextView communityLabel,
      @NonNull TextView descriptionLabel, @NonNull TextView getAccessCodeLabel,
      @NonNull TextView getAccessLabel, @NonNull RelativeLayout getAccessView,
      @NonNull TextView infoLabel, @NonNull LinearLayout llDetail, @NonNull ImageView logo,
      @NonNull TextView nameLabel, @NonNull RelativeLayout overlay,
      @NonNull CustomButton redeemButton, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.accessCodeTextInput = accessCodeTextInput;
    this.appBarLayout = appBarLayout;
    this.background = background;
    this.buttonPlay = buttonPlay;
    this.communityLabel = communityLabel;
    this.descriptionLabel = descriptionLabel;
    this.getAccessCodeLabel = getAccessCodeLabel;
    this.getAccessLabel = getAccessLabel;
    this.getAccessView = getAccessView;
    this.infoLabel = infoLabel;
    this.llDetail = llDetail;
    this.logo = logo;
    this.nameLabel = nameLabel;
    this.overlay = overlay;
    this.redeemButton = redeemButton;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentorAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, leaving the caller to place getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentorAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; the manual addView does that instead and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_mentor_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentorAccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.accessCodeTextInput;
      EditText accessCodeTextInput = rootView.findViewById(id);
      if (accessCodeTextInput == null) {
        break missingId;
      }

      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      // findViewById also matches the view it is called on, so the search covers rootView and all
      // its descendants.
      id = R.id.background;
      View background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.buttonPlay;
      // PlayButton and CustomButton are app classes assigned without an explicit cast, so a view
      // of another class under that ID fails with ClassCastException inside bind.
      PlayButton buttonPlay = rootView.findViewById(id);
      if (buttonPlay == null) {
        break missingId;
      }

      id = R.id.communityLabel;
      TextView communityLabel = rootView.findViewById(id);
      if (communityLabel == null) {
        break missingId;
      }

      id = R.id.descriptionLabel;
      TextView descriptionLabel = rootView.findViewById(id);
      if (descriptionLabel == null) {
        break missingId;
      }

      id = R.id.getAccessCodeLabel;
      TextView getAccessCodeLabel = rootView.findViewById(id);
      if (getAccessCodeLabel == null) {
        break missingId;
      }

      id = R.id.getAccessLabel;
      TextView getAccessLabel = rootView.findViewById(id);
      if (getAccessLabel == null) {
        break missingId;
      }

      id = R.id.getAccessView;
      RelativeLayout getAccessView = rootView.findViewById(id);
      if (getAccessView == null) {
        break missingId;
      }

      id = R.id.infoLabel;
      TextView infoLabel = rootView.findViewById(id);
      if (infoLabel == null) {
        break missingId;
      }

      id = R.id.ll_detail;
      LinearLayout llDetail = rootView.findViewById(id);
      if (llDetail == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.overlay;
      RelativeLayout overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.redeemButton;
      CustomButton redeemButton = rootView.findViewById(id);
      if (redeemButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The RelativeLayout cast of the root is the last step, so a wrong root type surfaces only
      // after all sixteen lookups succeed.
      return new ActivityMentorAccessBinding((RelativeLayout) rootView, accessCodeTextInput,
          appBarLayout, background, buttonPlay, communityLabel, descriptionLabel,
          getAccessCodeLabel, getAccessLabel, getAccessView, infoLabel, llDetail, logo, nameLabel,
          overlay, redeemButton, toolbar);
    }
    // Example: if redeemButton is missing, id still holds R.id.redeemButton and the fourteen
    // lookups before it have passed. toolbar is never searched, and the message ends with that
    // ID's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
