/*
 * Gives typed access to the four required views of the activity_intro layout: a Button, a
 * TabLayout, a TextView and a ViewPager2. inflate creates the view tree and hands its root to
 * bind. bind finds each view by id and throws a NullPointerException naming the first one that is
 * missing; otherwise it builds the object around a ConstraintLayout root.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.aldevel.android.R;

/**
 * No public field refers to the root, so getRoot is the only way to reach it.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnIntroStart;

  @NonNull
  public final TabLayout tbIntroTabs;

  @NonNull
  public final TextView tvIntroLogin;

  @NonNull
  public final ViewPager2 vpIntro;

  private ActivityIntroBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnIntroStart,
      @NonNull TabLayout tbIntroTabs, @NonNull TextView tvIntroLogin,
      @NonNull ViewPager2 vpIntro) {
    this.rootView = rootView;
    this.btnIntroStart = btnIntroStart;
    this.tbIntroTabs = tbIntroTabs;
    this.tvIntroLogin = tvIntroLogin;
    this.vpIntro = vpIntro;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value; attaching, when asked for, happens on the
    // next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_intro_start;
      Button btnIntroStart = rootView.findViewById(id);
      if (btnIntroStart == null) {
        break missingId;
      }

      id = R.id.tb_intro_tabs;
      TabLayout tbIntroTabs = rootView.findViewById(id);
      if (tbIntroTabs == null) {
        break missingId;
      }

      id = R.id.tv_intro_login;
      TextView tvIntroLogin = rootView.findViewById(id);
      if (tvIntroLogin == null) {
        break missingId;
      }

      id = R.id.vp_intro;
      ViewPager2 vpIntro = rootView.findViewById(id);
      if (vpIntro == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups pass, so a root that is not a
      // ConstraintLayout throws ClassCastException at this point. Example: a root lacking only
      // vp_intro passes three checks and then fails with the NullPointerException instead.
      return new ActivityIntroBinding((ConstraintLayout) rootView, btnIntroStart, tbIntroTabs,
          tvIntroLogin, vpIntro);
    }
    // getResourceName gives the full name, for example "com.aldevel.android:id/vp_intro", for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
