/*
 * Binds the activity_voc_single layout, rooted in a SwipeRefreshLayout, to typed references for
 * its app bar, action buttons, reply list, text views and two included blocks. inflate reads the
 * layout and passes the root to bind. bind looks up each child by ID in a fixed order, stops at
 * the first absent one and throws with that ID's name; otherwise it hands every reference to the
 * private constructor. The included loading and header blocks are wrapped in their own bindings as
 * soon as their views are found. The root appears twice, through getRoot and as srlVocsingle.
 */
package com.aldevel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.aldevel.android.R;
import com.aldevel.android.ui.customViews.PlayButton;

public final class ActivityVocSingleBinding implements ViewBinding {
  /**
   * Same object as srlVocsingle; getRoot returns it.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout ablVocsingle;

  @NonNull
  public final ExtendedFloatingActionButton btnVocsingleAsk;

  @NonNull
  public final ImageButton btnVocsingleDownload;

  /**
   * Typed as the app's own PlayButton; the lookup's implicit cast fails with ClassCastException if
   * a different view class sits under btn_vocsingle_play.
   */
  @NonNull
  public final PlayButton btnVocsinglePlay;

  @NonNull
  public final ImageButton btnVocsingleShare;

  @NonNull
  public final CoordinatorLayout clVocsingle;

  @NonNull
  public final ConstraintLayout clVocsingleContent;

  @NonNull
  public final CollapsingToolbarLayout ctlVocsingle;

  /**
   * Child binding for the included loading layout, built from the view found under
   * item_loading_voc_detail.
   */
  @NonNull
  public final ItemLoadingVocDetailBinding itemLoadingVocDetail;

  @NonNull
  public final NestedScrollView nsvVocsingleContent;

  @NonNull
  public final RelativeLayout rlVocsingleDownload;

  @NonNull
  public final RecyclerView rvVocsingleReplies;

  /**
   * Filled by casting the root rather than by a lookup, so it is never a different view from
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout srlVocsingle;

  @NonNull
  public final MaterialToolbar tbVocsingle;

  @NonNull
  public final TextView tvVocsingleDownloadprogress;

  @NonNull
  public final TextView tvVocsingleEmptyview;

  @NonNull
  public final TextView tvVocsinglePrivate;

  @NonNull
  public final TextView tvVocsingleReplies;

  /**
   * Child binding for the included header, built from the view found under view_voc_single_header.
   */
  @NonNull
  public final LayoutVocSingleHeaderBinding viewVocSingleHeader;

  /**
   * Private; bind is its sole caller and passes views already checked for null. Several parameters
   * share a type, such as the four TextViews, so a swap in the call would still compile, and the
   * argument order in bind must track this list.
   */
  private ActivityVocSingleBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout ablVocsingle, @NonNull ExtendedFloatingActionButton btnVocsingleAsk,
      @NonNull ImageButton btnVocsingleDownload, @NonNull PlayButton btnVocsinglePlay,
      @NonNull ImageButton btnVocsingleShare, @NonNull CoordinatorLayout clVocsingle,
      @NonNull ConstraintLayout clVocsingleContent,
      @NonNull CollapsingToolbarLayout ctlVocsingle,
      @NonNull ItemLoadingVocDetailBinding itemLoadingVocDetail,
      @NonNull NestedScrollView nsvVocsingleContent, @NonNull RelativeLayout rlVocsingleDownload,
      @NonNull RecyclerView rvVocsingleReplies, @NonNull SwipeRefreshLayout srlVocsingle,
      @NonNull MaterialToolbar tbVocsingle, @NonNull TextView tvVocsingleDownloadprogress,
      @NonNull TextView tvVocsingleEmptyview, @NonNull TextView tvVocsinglePrivate,
      @NonNull TextView tvVocsingleReplies,
      @NonNull LayoutVocSingleHeaderBinding viewVocSingleHeader) {
    this.rootView = rootView;
    this.ablVocsingle = ablVocsingle;
    this.btnVocsingleAsk = btnVocsingleAsk;
    this.btnVocsingleDownload = btnVocsingleDownload;
    this.btnVocsinglePlay = btnVocsinglePlay;
    this.btnVocsingleShare = btnVocsingleShare;
    this.clVocsingle = clVocsingle;
    this.clVocsingleContent = clVocsingleContent;
    this.ctlVocsingle = ctlVocsingle;
    this.itemLoadingVocDetail = itemLoadingVocDetail;
    this.nsvVocsingleContent = nsvVocsingleContent;
    this.rlVocsingleDownload = rlVocsingleDownload;
    this.rvVocsingleReplies = rvVocsingleReplies;
    this.srlVocsingle = srlVocsingle;
    this.tbVocsingle = tbVocsingle;
    this.tvVocsingleDownloadprogress = tvVocsingleDownloadprogress;
    this.tvVocsingleEmptyview = tvVocsingleEmptyview;
    this.tvVocsinglePrivate = tvVocsinglePrivate;
    this.tvVocsingleReplies = tvVocsingleReplies;
    this.viewVocSingleHeader = viewVocSingleHeader;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVocSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate with no parent; the caller attaches the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVocSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root; with true the inflater would
    // return parent, which bind could not use as this layout's root.
    View root = inflater.inflate(R.layout.activity_voc_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVocSingleBinding bind(@NonNull View rootView) {
    // On a missing view, the block is left with id holding the ID that was not found.
    int id;
    missingId: {
      // Lookups go in alphabetical order of field name, and the first miss ends the block, so a
      // layout lacking both abl_vocsingle and tv_vocsingle_replies is reported as missing
      // abl_vocsingle.
      id = R.id.abl_vocsingle;
      AppBarLayout ablVocsingle = rootView.findViewById(id);
      if (ablVocsingle == null) {
        break missingId;
      }

      id = R.id.btn_vocsingle_ask;
      ExtendedFloatingActionButton btnVocsingleAsk = rootView.findViewById(id);
      if (btnVocsingleAsk == null) {
        break missingId;
      }

      id = R.id.btn_vocsingle_download;
      ImageButton btnVocsingleDownload = rootView.findViewById(id);
      if (btnVocsingleDownload == null) {
        break missingId;
      }

      id = R.id.btn_vocsingle_play;
      PlayButton btnVocsinglePlay = rootView.findViewById(id);
      if (btnVocsinglePlay == null) {
        break missingId;
      }

      id = R.id.btn_vocsingle_share;
      ImageButton btnVocsingleShare = rootView.findViewById(id);
      if (btnVocsingleShare == null) {
        break missingId;
      }

      id = R.id.cl_vocsingle;
      CoordinatorLayout clVocsingle = rootView.findViewById(id);
      if (clVocsingle == null) {
        break missingId;
      }

      id = R.id.cl_vocsingle_content;
      ConstraintLayout clVocsingleContent = rootView.findViewById(id);
      if (clVocsingleContent == null) {
        break missingId;
      }

      id = R.id.ctl_vocsingle;
      CollapsingToolbarLayout ctlVocsingle = rootView.findViewById(id);
      if (ctlVocsingle == null) {
        break missingId;
      }

      id = R.id.item_loading_voc_detail;
      View itemLoadingVocDetail = rootView.findViewById(id);
      if (itemLoadingVocDetail == null) {
        break missingId;
      }
      // Built straight after its view is found; an exception from ItemLoadingVocDetailBinding.bind
      // propagates from here and skips every later lookup.
      ItemLoadingVocDetailBinding binding_itemLoadingVocDetail = ItemLoadingVocDetailBinding.bind(itemLoadingVocDetail);

      id = R.id.nsv_vocsingle_content;
      NestedScrollView nsvVocsingleContent = rootView.findViewById(id);
      if (nsvVocsingleContent == null) {
        break missingId;
      }

      id = R.id.rl_vocsingle_download;
      RelativeLayout rlVocsingleDownload = rootView.findViewById(id);
      if (rlVocsingleDownload == null) {
        break missingId;
      }

      id = R.id.rv_vocsingle_replies;
      RecyclerView rvVocsingleReplies = rootView.findViewById(id);
      if (rvVocsingleReplies == null) {
        break missingId;
      }

      // This cast sits between lookups. If the root is not a SwipeRefreshLayout, a miss among the
      // first twelve lookups is still reported first; only after they all succeed does this line
      // throw ClassCastException, before tb_vocsingle is looked up.
      SwipeRefreshLayout srlVocsingle = (SwipeRefreshLayout) rootView;

      id = R.id.tb_vocsingle;
      MaterialToolbar tbVocsingle = rootView.findViewById(id);
      if (tbVocsingle == null) {
        break missingId;
      }

      id = R.id.tv_vocsingle_downloadprogress;
      TextView tvVocsingleDownloadprogress = rootView.findViewById(id);
      if (tvVocsingleDownloadprogress == null) {
        break missingId;
      }

      id = R.id.tv_vocsingle_emptyview;
      TextView tvVocsingleEmptyview = rootView.findViewById(id);
      if (tvVocsingleEmptyview == null) {
        break missingId;
      }

      id = R.id.tv_vocsingle_private;
      TextView tvVocsinglePrivate = rootView.findViewById(id);
      if (tvVocsinglePrivate == null) {
        break missingId;
      }

      id = R.id.tv_vocsingle_replies;
      TextView tvVocsingleReplies = rootView.findViewById(id);
      if (tvVocsingleReplies == null) {
        break missingId;
      }

      id = R.id.view_voc_single_header;
      View viewVocSingleHeader = rootView.findViewById(id);
      if (viewVocSingleHeader == null) {
        break missingId;
      }
      // The last lookup; once it and its binding succeed, all nineteen references for the
      // constructor are ready.
      LayoutVocSingleHeaderBinding binding_viewVocSingleHeader = LayoutVocSingleHeaderBinding.bind(viewVocSingleHeader);

      // The root is cast a second time for the rootView parameter; the earlier cast into
      // srlVocsingle has already proved it succeeds.
      return new ActivityVocSingleBinding((SwipeRefreshLayout) rootView, ablVocsingle,
          btnVocsingleAsk, btnVocsingleDownload, btnVocsinglePlay, btnVocsingleShare, clVocsingle,
          clVocsingleContent, ctlVocsingle, binding_itemLoadingVocDetail, nsvVocsingleContent,
          rlVocsingleDownload, rvVocsingleReplies, srlVocsingle, tbVocsingle,
          tvVocsingleDownloadprogress, tvVocsingleEmptyview, tvVocsinglePrivate, tvVocsingleReplies,
          binding_viewVocSingleHeader);
    }
    // Resolved only on failure. The message names the resource, for example
    // "com.aldevel.android:id/tb_vocsingle", rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
