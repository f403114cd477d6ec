/*
 * Ties the activity_register layout to typed view references. inflate reads the layout and passes
 * the resulting root to bind. bind looks up each child by ID in a fixed order and passes them all
 * to the private constructor, so every public field is non-null once an instance exists. The
 * included login-with-Facebook block is wrapped in its own binding, and the root is exposed twice,
 * through getRoot and as clRegisterLayout.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.aldevel.android.R;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, returned by getRoot; it is the same object as
   * clRegisterLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRegister;

  /**
   * Not looked up by ID: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout clRegisterLayout;

  @NonNull
  public final TextInputEditText etRegisterEmail;

  @NonNull
  public final TextInputEditText etRegisterNickname;

  @NonNull
  public final TextInputEditText etRegisterPassword;

  @NonNull
  public final ImageView ivRegisterWave;

  /**
   * Child binding built from the included view, giving access to that block's own views through
   * its fields.
   */
  @NonNull
  public final LayoutLoginWithFacebookBinding layoutLoginWithFacebook;

  @NonNull
  public final MaterialToolbar tbRegister;

  @NonNull
  public final TextInputLayout tilRegisterEmail;

  @NonNull
  public final TextInputLayout tilRegisterNickname;

  @NonNull
  public final TextInputLayout tilRegisterPassword;

  @NonNull
  public final TextView tvRegisterInfo;

  @NonNull
  public final TextView tvRegisterTitle;

  /**
   * Private, so bind is the only way in; it stores the references without checking them and relies
   * on bind having already rejected nulls.
   */
  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnRegister,
      @NonNull ConstraintLayout clRegisterLayout, @NonNull TextInputEditText etRegisterEmail,
      @NonNull TextInputEditText etRegisterNickname, @NonNull TextInputEditText etRegisterPassword,
      @NonNull ImageView ivRegisterWave, @NonNull LayoutLoginWithFacebookBinding layoutLoginWithFacebook,
      @NonNull MaterialToolbar tbRegister, @NonNull TextInputLayout tilRegisterEmail,
      @NonNull TextInputLayout tilRegisterNickname, @NonNull TextInputLayout tilRegisterPassword,
      @NonNull TextView tvRegisterInfo, @NonNull TextView tvRegisterTitle) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.clRegisterLayout = clRegisterLayout;
    this.etRegisterEmail = etRegisterEmail;
    this.etRegisterNickname = etRegisterNickname;
    this.etRegisterPassword = etRegisterPassword;
    this.ivRegisterWave = ivRegisterWave;
    this.layoutLoginWithFacebook = layoutLoginWithFacebook;
    this.tbRegister = tbRegister;
    this.tilRegisterEmail = tilRegisterEmail;
    this.tilRegisterNickname = tilRegisterNickname;
    this.tilRegisterPassword = tilRegisterPassword;
    this.tvRegisterInfo = tvRegisterInfo;
    this.tvRegisterTitle = tvRegisterTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached; the caller must attach it, for example with setContentView.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the call returns the new root rather than parent; parent is
    // passed only so the inflater can build layout parameters, and attaching is done with addView
    // afterwards, before bind runs.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the ID that was not found.
    int id;
    missingId: {
      // Lookups stop at the first miss, so if both btn_register and tb_register were absent the
      // exception would name btn_register only.
      id = R.id.btn_register;
      Button btnRegister = rootView.findViewById(id);
      if (btnRegister == null) {
        break missingId;
      }

      // When the root is not a ConstraintLayout, this cast throws ClassCastException, not the
      // NullPointerException below; it runs after the button lookup, so a missing button is
      // reported first.
      ConstraintLayout clRegisterLayout = (ConstraintLayout) rootView;

      id = R.id.et_register_email;
      TextInputEditText etRegisterEmail = rootView.findViewById(id);
      if (etRegisterEmail == null) {
        break missingId;
      }

      id = R.id.et_register_nickname;
      TextInputEditText etRegisterNickname = rootView.findViewById(id);
      if (etRegisterNickname == null) {
        break missingId;
      }

      id = R.id.et_register_password;
      TextInputEditText etRegisterPassword = rootView.findViewById(id);
      if (etRegisterPassword == null) {
        break missingId;
      }

      id = R.id.iv_register_wave;
      ImageView ivRegisterWave = rootView.findViewById(id);
      if (ivRegisterWave == null) {
        break missingId;
      }

      id = R.id.layout_login_with_facebook;
      View layoutLoginWithFacebook = rootView.findViewById(id);
      if (layoutLoginWithFacebook == null) {
        break missingId;
      }
      // Only reached once the included view is found; any exception thrown inside
      // LayoutLoginWithFacebookBinding.bind propagates from this call and skips the remaining
      // lookups.
      LayoutLoginWithFacebookBinding binding_layoutLoginWithFacebook = LayoutLoginWithFacebookBinding.bind(layoutLoginWithFacebook);

      id = R.id.tb_register;
      MaterialToolbar tbRegister = rootView.findViewById(id);
      if (tbRegister == null) {
        break missingId;
      }

      id = R.id.til_register_email;
      TextInputLayout tilRegisterEmail = rootView.findViewById(id);
      if (tilRegisterEmail == null) {
        break missingId;
      }

      id = R.id.til_register_nickname;
      TextInputLayout tilRegisterNickname = rootView.findViewById(id);
      if (tilRegisterNickname == null) {
        break missingId;
      }

      id = R.id.til_register_password;
      TextInputLayout tilRegisterPassword = rootView.findViewById(id);
      if (tilRegisterPassword == null) {
        break missingId;
      }

      id = R.id.tv_register_info;
      TextView tvRegisterInfo = rootView.findViewById(id);
      if (tvRegisterInfo == null) {
        break missingId;
      }

      id = R.id.tv_register_title;
      TextView tvRegisterTitle = rootView.findViewById(id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded. The root is cast again here, but the cast
      // for clRegisterLayout already proved this one cannot fail.
      return new ActivityRegisterBinding((ConstraintLayout) rootView, btnRegister, clRegisterLayout,
          etRegisterEmail, etRegisterNickname, etRegisterPassword, ivRegisterWave,
          binding_layoutLoginWithFacebook, tbRegister, tilRegisterEmail, tilRegisterNickname,
          tilRegisterPassword, tvRegisterInfo, tvRegisterTitle);
    }
    // Resolved only on failure. The message carries the full resource name, for example
    // "com.aldevel.android:id/tb_register", rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Every lookup miss ends here; the exception is unchecked, so inflate passes it straight on to
    // its caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
