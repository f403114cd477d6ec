/*
 * Gives the login screen typed access to its toolbar, email and password fields, login button,
 * text labels, wave image and an included Facebook-login section. inflate builds
 * R.layout.activity_login and always passes the result to bind, which looks up each required view
 * by ID in a fixed order and stops at the first miss. The included section is wrapped by its own
 * binding's bind, so that holder sits inside this one rather than being exposed as a raw View. All
 * fields are final and set once in the private constructor, so a binding only exists if every view
 * was found.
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
import com.google.android.material.textview.MaterialTextView;
import com.aldevel.android.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ConstraintLayout clLoginLayout;

  @NonNull
  public final TextInputEditText etLoginEmail;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final ImageView ivLoginWave;

  /**
   * Holder for the included Facebook-login layout, reached as a nested binding with its own typed
   * fields.
   */
  @NonNull
  public final LayoutLoginWithFacebookBinding layoutLoginWithFacebook;

  @NonNull
  public final MaterialToolbar tbLogin;

  @NonNull
  public final TextInputLayout tilLoginEmail;

  @NonNull
  public final TextInputLayout tilLoginPassword;

  @NonNull
  public final TextView tvLoginForget;

  @NonNull
  public final MaterialTextView tvLoginTitle;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnLogin,
      @NonNull ConstraintLayout clLoginLayout, @NonNull TextInputEditText etLoginEmail,
      @NonNull TextInputEditText etLoginPassword, @NonNull ImageView ivLoginWave,
      @NonNull LayoutLoginWithFacebookBinding layoutLoginWithFacebook,
      @NonNull MaterialToolbar tbLogin, @NonNull TextInputLayout tilLoginEmail,
      @NonNull TextInputLayout tilLoginPassword, @NonNull TextView tvLoginForget,
      @NonNull MaterialTextView tvLoginTitle) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.clLoginLayout = clLoginLayout;
    this.etLoginEmail = etLoginEmail;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginWave = ivLoginWave;
    this.layoutLoginWithFacebook = layoutLoginWithFacebook;
    this.tbLogin = tbLogin;
    this.tilLoginEmail = tilLoginEmail;
    this.tilLoginPassword = tilLoginPassword;
    this.tvLoginForget = tvLoginForget;
    this.tvLoginTitle = tvLoginTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root's layout attributes have no container to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout params. The false flag keeps
    // inflation from attaching, and the explicit addView below does it instead, which requires
    // parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.btn_login;
      Button btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // The root itself is the login layout container; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      ConstraintLayout clLoginLayout = (ConstraintLayout) rootView;

      id = R.id.et_login_email;
      TextInputEditText etLoginEmail = rootView.findViewById(id);
      if (etLoginEmail == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      TextInputEditText etLoginPassword = rootView.findViewById(id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_wave;
      ImageView ivLoginWave = rootView.findViewById(id);
      if (ivLoginWave == null) {
        break missingId;
      }

      id = R.id.layout_login_with_facebook;
      View layoutLoginWithFacebook = rootView.findViewById(id);
      if (layoutLoginWithFacebook == null) {
        break missingId;
      }
      // Only the include's root is checked here; wrapping it in LayoutLoginWithFacebookBinding
      // gives the nested holder passed to the constructor.
      LayoutLoginWithFacebookBinding binding_layoutLoginWithFacebook = LayoutLoginWithFacebookBinding.bind(layoutLoginWithFacebook);

      id = R.id.tb_login;
      MaterialToolbar tbLogin = rootView.findViewById(id);
      if (tbLogin == null) {
        break missingId;
      }

      id = R.id.til_login_email;
      TextInputLayout tilLoginEmail = rootView.findViewById(id);
      if (tilLoginEmail == null) {
        break missingId;
      }

      id = R.id.til_login_password;
      TextInputLayout tilLoginPassword = rootView.findViewById(id);
      if (tilLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_forget;
      TextView tvLoginForget = rootView.findViewById(id);
      if (tvLoginForget == null) {
        break missingId;
      }

      id = R.id.tv_login_title;
      MaterialTextView tvLoginTitle = rootView.findViewById(id);
      if (tvLoginTitle == null) {
        break missingId;
      }

      return new ActivityLoginBinding((ConstraintLayout) rootView, btnLogin, clLoginLayout,
          etLoginEmail, etLoginPassword, ivLoginWave, binding_layoutLoginWithFacebook, tbLogin,
          tilLoginEmail, tilLoginPassword, tvLoginForget, tvLoginTitle);
    }
    // Example: if tb_login is absent, id still equals R.id.tb_login from its assignment, so the
    // message names that resource and the later lookups are never attempted.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
