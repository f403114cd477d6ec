/*
 * Binds layout_login_with_facebook, exposing a MaterialButton, two separator views and a TextView
 * under a ConstraintLayout root. Either inflate overload passes the new root to bind. bind checks
 * the four ids in declared order and returns the holder only when all of them exist; otherwise it
 * throws a NullPointerException naming the first one missing.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.aldevel.android.R;

public final class LayoutLoginWithFacebookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonFacebookLogin;

  @NonNull
  public final View separatorOne;

  @NonNull
  public final View separatorTwo;

  @NonNull
  public final TextView tvOr;

  private LayoutLoginWithFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonFacebookLogin, @NonNull View separatorOne,
      @NonNull View separatorTwo, @NonNull TextView tvOr) {
    this.rootView = rootView;
    this.buttonFacebookLogin = buttonFacebookLogin;
    this.separatorOne = separatorOne;
    this.separatorTwo = separatorTwo;
    this.tvOr = tvOr;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLoginWithFacebookBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root is returned unattached and without layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLoginWithFacebookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. With attachToParent true the root is
    // added via addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_login_with_facebook, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLoginWithFacebookBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.buttonFacebookLogin;
      MaterialButton buttonFacebookLogin = rootView.findViewById(id);
      if (buttonFacebookLogin == null) {
        break missingId;
      }

      // The separators are typed as plain View, so a view of any class with these ids satisfies
      // the lookup, and only their absence fails.
      id = R.id.separator_one;
      View separatorOne = rootView.findViewById(id);
      if (separatorOne == null) {
        break missingId;
      }

      id = R.id.separator_two;
      View separatorTwo = rootView.findViewById(id);
      if (separatorTwo == null) {
        break missingId;
      }

      id = R.id.tv_or;
      TextView tvOr = rootView.findViewById(id);
      if (tvOr == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view of another class throws
      // ClassCastException even after all four lookups succeed.
      return new LayoutLoginWithFacebookBinding((ConstraintLayout) rootView, buttonFacebookLogin,
          separatorOne, separatorTwo, tvOr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
