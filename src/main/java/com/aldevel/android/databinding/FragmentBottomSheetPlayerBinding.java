/*
 * Binds a bottom-sheet layout with two included sub-layouts, a mini player and a full player,
 * under a RelativeLayout root. bind finds each included root by id and hands it to that
 * sub-layout's own binding class. Callers therefore reach the nested views through viewMiniPlayer
 * and viewPlayer rather than through fields of this class.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class FragmentBottomSheetPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LayoutMiniPlayerBinding viewMiniPlayer;

  @NonNull
  public final LayoutFullPlayerBinding viewPlayer;

  private FragmentBottomSheetPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull LayoutMiniPlayerBinding viewMiniPlayer, @NonNull LayoutFullPlayerBinding viewPlayer) {
    this.rootView = rootView;
    this.viewMiniPlayer = viewMiniPlayer;
    this.viewPlayer = viewPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind gets the inflated root itself; any attaching happens
    // through addView below.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetPlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.viewMiniPlayer;
      // Looked up as a plain View, because only the nested binding needs its concrete type.
      View viewMiniPlayer = rootView.findViewById(id);
      if (viewMiniPlayer == null) {
        break missingId;
      }
      // This runs before viewPlayer is checked. An exception thrown by the nested bind propagates
      // as is, without this method's missing-id message.
      LayoutMiniPlayerBinding binding_viewMiniPlayer = LayoutMiniPlayerBinding.bind(viewMiniPlayer);

      id = R.id.viewPlayer;
      View viewPlayer = rootView.findViewById(id);
      if (viewPlayer == null) {
        break missingId;
      }
      LayoutFullPlayerBinding binding_viewPlayer = LayoutFullPlayerBinding.bind(viewPlayer);

      return new FragmentBottomSheetPlayerBinding((RelativeLayout) rootView, binding_viewMiniPlayer,
          binding_viewPlayer);
    }
    // Only the two include roots can produce this message; for example, a missing mini player
    // yields "com.aldevel.android:id/viewMiniPlayer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
