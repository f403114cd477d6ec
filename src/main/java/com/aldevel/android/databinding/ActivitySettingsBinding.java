/*
 * Binds the activity_settings layout, whose root is a FrameLayout, to typed view references.
 * inflate reads the layout and hands the root to bind. bind looks up twelve children by ID in a
 * fixed order, leaves its labelled block at the first one that is absent and throws naming that
 * ID; otherwise it passes them all to the private constructor. Unlike the register binding, no
 * field aliases the root, so the root is reachable only through getRoot.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.aldevel.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast from View to FrameLayout happens only in the final constructor
   * call inside bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout notificationSettings;

  @NonNull
  public final RelativeLayout settingLogout;

  @NonNull
  public final RelativeLayout settingNickname;

  @NonNull
  public final RelativeLayout settingRating;

  @NonNull
  public final RelativeLayout settingSupport;

  @NonNull
  public final RelativeLayout settingTerms0;

  @NonNull
  public final RelativeLayout settingTerms2;

  @NonNull
  public final RelativeLayout settingTerms3;

  @NonNull
  public final RelativeLayout settingTerms4;

  @NonNull
  public final ProgressBar settingprogressbar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * Private; reached only from bind, after every lookup has returned a non-null view.
   */
  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout notificationSettings, @NonNull RelativeLayout settingLogout,
      @NonNull RelativeLayout settingNickname, @NonNull RelativeLayout settingRating,
      @NonNull RelativeLayout settingSupport, @NonNull RelativeLayout settingTerms0,
      @NonNull RelativeLayout settingTerms2, @NonNull RelativeLayout settingTerms3,
      @NonNull RelativeLayout settingTerms4, @NonNull ProgressBar settingprogressbar,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.notificationSettings = notificationSettings;
    this.settingLogout = settingLogout;
    this.settingNickname = settingNickname;
    this.settingRating = settingRating;
    this.settingSupport = settingSupport;
    this.settingTerms0 = settingTerms0;
    this.settingTerms2 = settingTerms2;
    this.settingTerms3 = settingTerms3;
    this.settingTerms4 = settingTerms4;
    this.settingprogressbar = settingprogressbar;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the returned root carries no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent instead of the
    // new root; when attachToParent is set, the root is added with addView, so bind always
    // receives the root itself.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the ID that was not found.
    int id;
    missingId: {
      // The first absent view decides the message: if notification_settings and toolbar were both
      // missing, only notification_settings is named.
      id = R.id.notification_settings;
      RelativeLayout notificationSettings = rootView.findViewById(id);
      if (notificationSettings == null) {
        break missingId;
      }

      id = R.id.settingLogout;
      RelativeLayout settingLogout = rootView.findViewById(id);
      if (settingLogout == null) {
        break missingId;
      }

      id = R.id.settingNickname;
      RelativeLayout settingNickname = rootView.findViewById(id);
      if (settingNickname == null) {
        break missingId;
      }

      id = R.id.settingRating;
      RelativeLayout settingRating = rootView.findViewById(id);
      if (settingRating == null) {
        break missingId;
      }

      id = R.id.settingSupport;
      RelativeLayout settingSupport = rootView.findViewById(id);
      if (settingSupport == null) {
        break missingId;
      }

      id = R.id.settingTerms0;
      RelativeLayout settingTerms0 = rootView.findViewById(id);
      if (settingTerms0 == null) {
        break missingId;
      }

      id = R.id.settingTerms2;
      RelativeLayout settingTerms2 = rootView.findViewById(id);
      if (settingTerms2 == null) {
        break missingId;
      }

      id = R.id.settingTerms3;
      RelativeLayout settingTerms3 = rootView.findViewById(id);
      if (settingTerms3 == null) {
        break missingId;
      }

      id = R.id.settingTerms4;
      RelativeLayout settingTerms4 = rootView.findViewById(id);
      if (settingTerms4 == null) {
        break missingId;
      }

      id = R.id.settingprogressbar;
      ProgressBar settingprogressbar = rootView.findViewById(id);
      if (settingprogressbar == null) {
        break missingId;
      }

      // findViewById's generic result is cast to the appcompat Toolbar at this assignment, so a
      // view of another class under this ID throws ClassCastException here rather than breaking
      // out.
      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The FrameLayout cast comes last, so a root of another type fails with ClassCastException
      // only once all twelve children were found.
      return new ActivitySettingsBinding((FrameLayout) rootView, notificationSettings,
          settingLogout, settingNickname, settingRating, settingSupport, settingTerms0,
          settingTerms2, settingTerms3, settingTerms4, settingprogressbar, toolbar, toolbarTitle);
    }
    // Reached only through break; the integer id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
