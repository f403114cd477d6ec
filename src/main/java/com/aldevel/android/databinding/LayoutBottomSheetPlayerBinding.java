/*
 * Binds layout_bottom_sheet_player, whose views are inflated straight into a container the caller
 * supplies, and exposes a fragment container, a LinearLayout and a plain background view. The root
 * kept here is that caller's container, not a view from the layout, so getRoot returns the parent
 * that was passed in.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

import java.util.Objects;

public final class LayoutBottomSheetPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FragmentContainerView playerContainer;

  @NonNull
  public final LinearLayout slidingPanel;

  @NonNull
  public final View slidingPanelBackground;

  private LayoutBottomSheetPlayerBinding(@NonNull View rootView,
      @NonNull FragmentContainerView playerContainer, @NonNull LinearLayout slidingPanel,
      @NonNull View slidingPanelBackground) {
    this.rootView = rootView;
    this.playerContainer = playerContainer;
    this.slidingPanel = slidingPanel;
    this.slidingPanelBackground = slidingPanelBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomSheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory, since there is no parentless overload. A null parent fails here with
    // the message "parent" before any inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated views to parent and returns parent, which is
    // why bind searches parent rather than a separate layout root.
    inflater.inflate(R.layout.layout_bottom_sheet_player, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutBottomSheetPlayerBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.player_container;
      FragmentContainerView playerContainer = rootView.findViewById(id);
      if (playerContainer == null) {
        break missingId;
      }

      id = R.id.slidingPanel;
      LinearLayout slidingPanel = rootView.findViewById(id);
      if (slidingPanel == null) {
        break missingId;
      }

      id = R.id.sliding_panel_background;
      View slidingPanelBackground = rootView.findViewById(id);
      if (slidingPanelBackground == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View is accepted as the root, including the
      // parent from inflate.
      return new LayoutBottomSheetPlayerBinding(rootView, playerContainer, slidingPanel,
          slidingPanelBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
