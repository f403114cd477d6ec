/*
 * Wraps the conference detail layout in typed view fields. inflate builds the view tree and hands
 * its root to bind. bind finds each required child by ID, then either calls the private
 * constructor with all of them or throws, naming the first ID it could not find. The root must be
 * a SwipeRefreshLayout, because bind casts it twice: once for the root field and once for
 * srlConference.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.aldevel.android.R;

/**
 * Typed handles to the conference detail layout's views. The root is a SwipeRefreshLayout, which
 * is also exposed as srlConference. The header and the player bottom sheet are included without an
 * id, so they have no field here and are bound on their own.
 */
public final class ActivityMentorDetailConferenceBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot; it is the same object as srlConference, so both
   * handles act on one view.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout ablConference;

  @NonNull
  public final ExtendedFloatingActionButton btnConferenceAsk;

  @NonNull
  public final Button btnConferenceFollow;

  @NonNull
  public final ImageButton btnConferenceShare;

  @NonNull
  public final CollapsingToolbarLayout ctlConference;

  @NonNull
  public final RelativeLayout rlConferenceFollow;

  @NonNull
  public final SwipeRefreshLayout srlConference;

  @NonNull
  public final MaterialToolbar tbConference;

  @NonNull
  public final TabLayout tlConferenceTabs;

  @NonNull
  public final ViewPager vpConferenceContent;

  /**
   * Private, so bind is the only way to get an instance, and every argument it passes has already
   * been checked for null.
   */
  private ActivityMentorDetailConferenceBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout ablConference, @NonNull ExtendedFloatingActionButton btnConferenceAsk,
      @NonNull Button btnConferenceFollow, @NonNull ImageButton btnConferenceShare,
      @NonNull CollapsingToolbarLayout ctlConference, @NonNull RelativeLayout rlConferenceFollow,
      @NonNull SwipeRefreshLayout srlConference, @NonNull MaterialToolbar tbConference,
      @NonNull TabLayout tlConferenceTabs, @NonNull ViewPager vpConferenceContent) {
    this.rootView = rootView;
    this.ablConference = ablConference;
    this.btnConferenceAsk = btnConferenceAsk;
    this.btnConferenceFollow = btnConferenceFollow;
    this.btnConferenceShare = btnConferenceShare;
    this.ctlConference = ctlConference;
    this.rlConferenceFollow = rlConferenceFollow;
    this.srlConference = srlConference;
    this.tbConference = tbConference;
    this.tlConferenceTabs = tlConferenceTabs;
    this.vpConferenceContent = vpConferenceContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentorDetailConferenceBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not turned into LayoutParams; use the
    // three-argument form when the container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentorDetailConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when a parent is given, because inflate would otherwise return
    // the parent instead of the inflated root that bind needs. The parent still supplies
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_mentor_detail_conference, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentorDetailConferenceBinding bind(@NonNull View rootView) {
    // The labeled block below is left only by break, since its last statement returns.
    int id;
    missingId: {
      id = R.id.abl_conference;
      // findViewById searches the whole subtree under the root, so views nested inside the app bar
      // or the toolbar layout are still found by ID.
      AppBarLayout ablConference = rootView.findViewById(id);
      if (ablConference == null) {
        break missingId;
      }

      id = R.id.btn_conference_ask;
      ExtendedFloatingActionButton btnConferenceAsk = rootView.findViewById(id);
      if (btnConferenceAsk == null) {
        break missingId;
      }

      id = R.id.btn_conference_follow;
      Button btnConferenceFollow = rootView.findViewById(id);
      if (btnConferenceFollow == null) {
        break missingId;
      }

      id = R.id.btn_conference_share;
      ImageButton btnConferenceShare = rootView.findViewById(id);
      if (btnConferenceShare == null) {
        break missingId;
      }

      id = R.id.ctl_conference;
      CollapsingToolbarLayout ctlConference = rootView.findViewById(id);
      if (ctlConference == null) {
        break missingId;
      }

      id = R.id.rl_conference_follow;
      RelativeLayout rlConferenceFollow = rootView.findViewById(id);
      if (rlConferenceFollow == null) {
        break missingId;
      }

      // Not looked up: the root itself is this view, the same object getRoot() returns.
      SwipeRefreshLayout srlConference = (SwipeRefreshLayout) rootView;

      // Lookups run in field order; the order only decides which ID is reported when several are
      // missing.
      id = R.id.tb_conference;
      MaterialToolbar tbConference = rootView.findViewById(id);
      if (tbConference == null) {
        break missingId;
      }

      id = R.id.tl_conference_tabs;
      TabLayout tlConferenceTabs = rootView.findViewById(id);
      if (tlConferenceTabs == null) {
        break missingId;
      }

      id = R.id.vp_conference_content;
      ViewPager vpConferenceContent = rootView.findViewById(id);
      if (vpConferenceContent == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; srlConference holds the same object.
      return new ActivityMentorDetailConferenceBinding((SwipeRefreshLayout) rootView, ablConference,
          btnConferenceAsk, btnConferenceFollow, btnConferenceShare, ctlConference,
          rlConferenceFollow, srlConference, tbConference, tlConferenceTabs, vpConferenceContent);
    }
    // id still holds the lookup that returned null, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of these IDs fails here, at bind time, instead of leaving a null field
    // to be hit later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
