/*
 * Wraps the error block layout and exposes its message text and retry button as typed fields.
 * inflate builds the tree and calls bind, which finds both children under the root by id. A failed
 * lookup ends in a NullPointerException naming the missing id; on success both fields are non-null
 * for the binding's life.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

/**
 * The error block with a message and a try-again button. Every screen that includes it gives the
 * include its own id, so the root is never looked up by id.
 */
public final class LayoutTryAgainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTryAgain;

  @NonNull
  public final TextView tvErrorMessage;

  private LayoutTryAgainBinding(@NonNull LinearLayout rootView, @NonNull Button btnTryAgain,
      @NonNull TextView tvErrorMessage) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.tvErrorMessage = tvErrorMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's LayoutParams are set only when a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTryAgainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching LayoutParams; attach stays false so bind
    // receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.layout_try_again, parent, false);
    // A null parent here throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTryAgainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, so when both views are missing the message names the button
      // id.
      id = R.id.btn_try_again;
      Button btnTryAgain = rootView.findViewById(id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.tv_error_message;
      TextView tvErrorMessage = rootView.findViewById(id);
      if (tvErrorMessage == null) {
        break missingId;
      }

      // The root cast comes after both lookups; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new LayoutTryAgainBinding((LinearLayout) rootView, btnTryAgain, tvErrorMessage);
    }
    // Reached only through a break, with id holding the lookup that failed; getResourceName turns
    // it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
