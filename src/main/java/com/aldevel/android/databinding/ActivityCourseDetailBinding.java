/*
 * Maps the activity_course_detail layout onto typed fields for an app bar, a collapsing toolbar,
 * tabs, a ViewPager2 and two buttons. Inflation always goes through bind. bind looks up ten views
 * by id in field order. It passes the cl_courseheader, item_loading_course_detail and
 * ll_course_info_try_again views to the bind methods of their own binding classes. It stops with a
 * NullPointerException at the first id that finds nothing. The root SwipeRefreshLayout is cast
 * rather than looked up and is kept as both rootView and srlCourse.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.aldevel.android.R;

public final class ActivityCourseDetailBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout ablCoursedetail;

  @NonNull
  public final ExtendedFloatingActionButton btnCoursedetailAsk;

  @NonNull
  public final ImageButton btnCoursedetailShare;

  /**
   * Not a View: this holds the binding that LayoutCourseDetailHeaderBinding.bind returned for
   * cl_courseheader.
   */
  @NonNull
  public final LayoutCourseDetailHeaderBinding clCourseheader;

  @NonNull
  public final CollapsingToolbarLayout ctlCoursedetail;

  /**
   * Held as the binding made from the item_loading_course_detail view; its inner views are reached
   * through it.
   */
  @NonNull
  public final ItemLoadingCourseDetailBinding itemLoadingCourseDetail;

  @NonNull
  public final LayoutTryAgainBinding llCourseInfoTryAgain;

  /**
   * Same object as rootView, because bind passes the one cast root for both parameters.
   */
  @NonNull
  public final SwipeRefreshLayout srlCourse;

  @NonNull
  public final MaterialToolbar tbCoursedetail;

  @NonNull
  public final TabLayout tlCoursedetailTabs;

  @NonNull
  public final ViewPager2 vpCoursedetailContent;

  private ActivityCourseDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout ablCoursedetail,
      @NonNull ExtendedFloatingActionButton btnCoursedetailAsk,
      @NonNull ImageButton btnCoursedetailShare,
      @NonNull LayoutCourseDetailHeaderBinding clCourseheader,
      @NonNull CollapsingToolbarLayout ctlCoursedetail,
      @NonNull ItemLoadingCourseDetailBinding itemLoadingCourseDetail,
      @NonNull LayoutTryAgainBinding llCourseInfoTryAgain,
      @NonNull SwipeRefreshLayout srlCourse, @NonNull MaterialToolbar tbCoursedetail,
      @NonNull TabLayout tlCoursedetailTabs, @NonNull ViewPager2 vpCoursedetailContent) {
    this.rootView = rootView;
    this.ablCoursedetail = ablCoursedetail;
    this.btnCoursedetailAsk = btnCoursedetailAsk;
    this.btnCoursedetailShare = btnCoursedetailShare;
    this.clCourseheader = clCourseheader;
    this.ctlCoursedetail = ctlCoursedetail;
    this.itemLoadingCourseDetail = itemLoadingCourseDetail;
    this.llCourseInfoTryAgain = llCourseInfoTryAgain;
    this.srlCourse = srlCourse;
    this.tbCoursedetail = tbCoursedetail;
    this.tlCoursedetailTabs = tlCoursedetailTabs;
    this.vpCoursedetailContent = vpCoursedetailContent;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so the returned view is the layout root, which bind needs;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order matches the field order, and it decides which id is named when several are
   * missing.
   */
  @NonNull
  public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.abl_coursedetail;
      AppBarLayout ablCoursedetail = rootView.findViewById(id);
      if (ablCoursedetail == null) {
        break missingId;
      }

      id = R.id.btn_coursedetail_ask;
      ExtendedFloatingActionButton btnCoursedetailAsk = rootView.findViewById(id);
      if (btnCoursedetailAsk == null) {
        break missingId;
      }

      id = R.id.btn_coursedetail_share;
      ImageButton btnCoursedetailShare = rootView.findViewById(id);
      if (btnCoursedetailShare == null) {
        break missingId;
      }

      id = R.id.cl_courseheader;
      View clCourseheader = rootView.findViewById(id);
      if (clCourseheader == null) {
        break missingId;
      }
      // The header's own bind runs right after its view is found, so any failure inside it is
      // raised before ctl_coursedetail is looked up.
      LayoutCourseDetailHeaderBinding binding_clCourseheader = LayoutCourseDetailHeaderBinding.bind(clCourseheader);

      id = R.id.ctl_coursedetail;
      CollapsingToolbarLayout ctlCoursedetail = rootView.findViewById(id);
      if (ctlCoursedetail == null) {
        break missingId;
      }

      id = R.id.item_loading_course_detail;
      View itemLoadingCourseDetail = rootView.findViewById(id);
      if (itemLoadingCourseDetail == null) {
        break missingId;
      }
      ItemLoadingCourseDetailBinding binding_itemLoadingCourseDetail = ItemLoadingCourseDetailBinding.bind(itemLoadingCourseDetail);

      id = R.id.ll_course_info_try_again;
      View llCourseInfoTryAgain = rootView.findViewById(id);
      if (llCourseInfoTryAgain == null) {
        break missingId;
      }
      LayoutTryAgainBinding binding_llCourseInfoTryAgain = LayoutTryAgainBinding.bind(llCourseInfoTryAgain);

      // No lookup for the root: it is cast, so a root of another class throws ClassCastException
      // here, once the seven lookups before it have passed.
      SwipeRefreshLayout srlCourse = (SwipeRefreshLayout) rootView;

      id = R.id.tb_coursedetail;
      MaterialToolbar tbCoursedetail = rootView.findViewById(id);
      if (tbCoursedetail == null) {
        break missingId;
      }

      id = R.id.tl_coursedetail_tabs;
      TabLayout tlCoursedetailTabs = rootView.findViewById(id);
      if (tlCoursedetailTabs == null) {
        break missingId;
      }

      id = R.id.vp_coursedetail_content;
      ViewPager2 vpCoursedetailContent = rootView.findViewById(id);
      if (vpCoursedetailContent == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. Example: if a layout lacks both
      // btn_coursedetail_share and vp_coursedetail_content, the share button is checked third and
      // the pager tenth, so the exception names btn_coursedetail_share.
      return new ActivityCourseDetailBinding((SwipeRefreshLayout) rootView, ablCoursedetail,
          btnCoursedetailAsk, btnCoursedetailShare, binding_clCourseheader, ctlCoursedetail,
          binding_itemLoadingCourseDetail, binding_llCourseInfoTryAgain, srlCourse, tbCoursedetail,
          tlCoursedetailTabs, vpCoursedetailContent);
    }
    // The exception text holds the full resource name of the first missing id, such as
    // "com.aldevel.android:id/tl_coursedetail_tabs".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
