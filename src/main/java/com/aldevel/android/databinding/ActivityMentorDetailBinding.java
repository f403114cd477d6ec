/*
 * Gathers the mentor detail screen's views into one immutable holder: the swipe-refresh root,
 * collapsing app bar, toolbar, tabs, ViewPager content, follow and share buttons and the extended
 * ask button. inflate builds R.layout.activity_mentor_detail and passes it to bind, which looks up
 * each child by ID in field order and throws on the first absent one. The root itself doubles as
 * srlMentordetail, so getRoot and that field return the same SwipeRefreshLayout.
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

public final class ActivityMentorDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout ablMentordetail;

  @NonNull
  public final ExtendedFloatingActionButton btnMentordetailAsk;

  @NonNull
  public final Button btnMentordetailFollow;

  @NonNull
  public final ImageButton btnMentordetailShare;

  @NonNull
  public final CollapsingToolbarLayout ctlMentordetail;

  @NonNull
  public final RelativeLayout rlMentordetailFollow;

  /**
   * Same object as rootView; both are set from the root view in bind.
   */
  @NonNull
  public final SwipeRefreshLayout srlMentordetail;

  @NonNull
  public final MaterialToolbar tbMentordetail;

  @NonNull
  public final TabLayout tlMentordetailTabs;

  @NonNull
  public final ViewPager vpMentordetailContent;

  private ActivityMentorDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout ablMentordetail,
      @NonNull ExtendedFloatingActionButton btnMentordetailAsk,
      @NonNull Button btnMentordetailFollow, @NonNull ImageButton btnMentordetailShare,
      @NonNull CollapsingToolbarLayout ctlMentordetail,
      @NonNull RelativeLayout rlMentordetailFollow, @NonNull SwipeRefreshLayout srlMentordetail,
      @NonNull MaterialToolbar tbMentordetail, @NonNull TabLayout tlMentordetailTabs,
      @NonNull ViewPager vpMentordetailContent) {
    this.rootView = rootView;
    this.ablMentordetail = ablMentordetail;
    this.btnMentordetailAsk = btnMentordetailAsk;
    this.btnMentordetailFollow = btnMentordetailFollow;
    this.btnMentordetailShare = btnMentordetailShare;
    this.ctlMentordetail = ctlMentordetail;
    this.rlMentordetailFollow = rlMentordetailFollow;
    this.srlMentordetail = srlMentordetail;
    this.tbMentordetail = tbMentordetail;
    this.tlMentordetailTabs = tlMentordetailTabs;
    this.vpMentordetailContent = vpMentordetailContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMentorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching; the caller places getRoot() where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMentorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent is honored by addView below, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.activity_mentor_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMentorDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.abl_mentordetail;
      AppBarLayout ablMentordetail = rootView.findViewById(id);
      if (ablMentordetail == null) {
        break missingId;
      }

      id = R.id.btn_mentordetail_ask;
      ExtendedFloatingActionButton btnMentordetailAsk = rootView.findViewById(id);
      if (btnMentordetailAsk == null) {
        break missingId;
      }

      id = R.id.btn_mentordetail_follow;
      Button btnMentordetailFollow = rootView.findViewById(id);
      if (btnMentordetailFollow == null) {
        break missingId;
      }

      id = R.id.btn_mentordetail_share;
      ImageButton btnMentordetailShare = rootView.findViewById(id);
      if (btnMentordetailShare == null) {
        break missingId;
      }

      id = R.id.ctl_mentordetail;
      CollapsingToolbarLayout ctlMentordetail = rootView.findViewById(id);
      if (ctlMentordetail == null) {
        break missingId;
      }

      id = R.id.rl_mentordetail_follow;
      RelativeLayout rlMentordetailFollow = rootView.findViewById(id);
      if (rlMentordetailFollow == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a root that is not a SwipeRefreshLayout throws
      // ClassCastException only after the first six children are found, and before the toolbar is
      // searched.
      SwipeRefreshLayout srlMentordetail = (SwipeRefreshLayout) rootView;

      id = R.id.tb_mentordetail;
      MaterialToolbar tbMentordetail = rootView.findViewById(id);
      if (tbMentordetail == null) {
        break missingId;
      }

      id = R.id.tl_mentordetail_tabs;
      TabLayout tlMentordetailTabs = rootView.findViewById(id);
      if (tlMentordetailTabs == null) {
        break missingId;
      }

      // This is the androidx.viewpager ViewPager, not ViewPager2; a view of an unrelated class
      // under this ID makes the assignment throw ClassCastException.
      id = R.id.vp_mentordetail_content;
      ViewPager vpMentordetailContent = rootView.findViewById(id);
      if (vpMentordetailContent == null) {
        break missingId;
      }

      // srlMentordetail and the cast rootView are the same reference, passed twice to fill both
      // fields.
      return new ActivityMentorDetailBinding((SwipeRefreshLayout) rootView, ablMentordetail,
          btnMentordetailAsk, btnMentordetailFollow, btnMentordetailShare, ctlMentordetail,
          rlMentordetailFollow, srlMentordetail, tbMentordetail, tlMentordetailTabs,
          vpMentordetailContent);
    }
    // Example: if tl_mentordetail_tabs is absent, id equals R.id.tl_mentordetail_tabs and
    // vp_mentordetail_content is never searched. The exception message then names the tabs
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
