/*
 * Shows course categories in a two-column grid under a collapsing app bar, with the mini-player
 * bottom sheet supplied by the base activity. onCreate builds the views, registers the observer on
 * categoriesResult and only then starts loadCategories. Each result status switches between
 * shimmer, error and list views; a success copies the data into the view model and the adapter.
 * The app bar offset listener and the swipe-refresh scroll callback share prevOffset, so
 * pull-to-refresh can start only while the bar is fully expanded.
 */
package com.aldevel.android.ui.main.course.category.list

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityCategoriesListBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.show
import com.aldevel.android.helper.toast
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.course.CoursesUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.math.abs

class CategoriesListActivity : BaseMiniPlayerActivity() {
    private lateinit var binding: ActivityCategoriesListBinding
    private val viewModel: CategoriesListViewModel by viewModel()
    /**
     * Starts at a value no real offset takes. The first offset callback therefore always counts as
     * a change, and until then the scroll-up callback treats the bar as not expanded.
     */
    private var prevOffset = -Int.MAX_VALUE
    private val categoriesAdapter: CategoriesListAdapter by lazy {
        CategoriesListAdapter(CoursesUtils.handleCourseCategoryClickListener(this@CategoriesListActivity))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityCategoriesListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initUi()
        observeViewModel()
        viewModel.loadCategories()
        AnalyticsLoggerUtils.getInstance().logCategoryOverviewScreen()

    }

    private fun observeViewModel() {
        viewModel.categoriesResult.observe(this@CategoriesListActivity) {
            when (it?.status) {
                Status.SUCCESS -> {
                    handleViewLoading(false)
                    it.data?.let { categories ->
                        viewModel.categoriesList.clear()
                        viewModel.categoriesList.addAll(categories)
                        categoriesAdapter.updateList(categories)
                        binding.llCategoryDetails.show()
                        binding.tvExpandedTitle.text = getString(R.string.activity_categories_list_title)
                    }
                }
                Status.ERROR -> handleErrorResponse()
                Status.LOADING -> handleViewLoading(true)
                else -> {
                }
            }
        }
    }

    private fun initUi() {
        setupToolbar()
        setupStatusBar()
        setupRecyclerView()
        initTryAgainView()
        setupSwipeRefresh()
        bindPlayerBottomSheet(binding.root, binding.srlCategorieslist)
        handleRecyclerViewPadding()
    }

    private fun handleRecyclerViewPadding() {
        slidingPanel?.let { panel ->
            binding.rvCategories.run {
                val marginBottom = UiUtils.getDimen(context, R.dimen.dimen_36dp)
                // While the bottom sheet is not hidden, bottom padding equals its peek height so
                // the last grid row can scroll clear of the mini player; otherwise the fixed 36dp
                // dimension is used.
                if (panel.state != BottomSheetBehavior.STATE_HIDDEN)
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, panel.peekHeight)
                else
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, marginBottom)
            }
        }

    }

    private fun initTryAgainView() {
        binding.llTryAgain.tvErrorMessage.text = getString(R.string.categorydetail_try_again_text)
        binding.llTryAgain.btnTryAgain.setOnClickListener {
            refreshCategoriesList()
        }
    }

    private fun refreshCategoriesList() {
        // When offline, the spinner is stopped and the current list is left as it is; nothing is
        // reloaded.
        if (!isOnline()) {
            updateSwipeRefresh(false)
            UiUtils.showSnackbar(
                binding.root,
                getString(R.string.nointernet),
                Snackbar.LENGTH_LONG,
                anchorView = getSnackBarAnchorView()
            )
            return
        }
        viewModel.refreshing = true
        // The adapter is emptied before reloading, and refreshing stays true until
        // handleViewLoading clears it.
        categoriesAdapter.resetDataList()
        viewModel.loadCategories()
    }

    private fun setupRecyclerView() {
        binding.rvCategories.adapter = categoriesAdapter
        binding.rvCategories.layoutManager = GridLayoutManager(this, CATEGORIES_SPAN_COUNT)
    }

    private fun setupSwipeRefresh() {
        binding.srlCategorieslist.setColorSchemeColors(Color.parseColor("#6BDCDB"))
        binding.srlCategorieslist.setOnRefreshListener {
            refreshCategoriesList()
        }
        // Returning true blocks the pull gesture. That happens when the child or the grid can
        // still scroll up, or the app bar is not fully expanded (prevOffset not 0). A null view
        // returns false.
        binding.srlCategorieslist.setOnChildScrollUpCallback { _, v ->
            v != null && (v.canScrollVertically(-1) ||
                    binding.rvCategories.canScrollVertically(-1) ||
                    prevOffset != 0)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbCategorieslist)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            if (viewModel.isReloading) {
                return@OnOffsetChangedListener
            }
            // Repeated identical offsets return early, skipping the alpha and visibility work.
            if (prevOffset != verticalOffset) {
                prevOffset = verticalOffset
                enableSwipeRefresh(verticalOffset == 0)
            } else {
                return@OnOffsetChangedListener
            }
            // Fades the header as the bar collapses. For example, with totalScrollRange 200 and
            // verticalOffset -50, alpha is 1 - 0.25 = 0.75; at -200 it is 0.
            val llCategoryDetailsAplha = 1 - abs(verticalOffset.toFloat() / binding.appBarLayout.totalScrollRange)
            binding.llCategoryDetails.alpha = llCategoryDetailsAplha

            // The bar is fully collapsed when the absolute offset equals the scroll range. The
            // compact toolbar title then replaces the expanded header.
            if (abs(verticalOffset) - binding.appBarLayout.totalScrollRange == 0) {
                binding.llCategoryDetails.hide()
                binding.tvTitle.text = getString(R.string.activity_categories_list_title)
                binding.tvTitle.show()
            } else {
                binding.llCategoryDetails.show()
                binding.tvExpandedTitle.text = getString(R.string.activity_categories_list_title)
                binding.tvTitle.hide()
            }

            // During loading the header stays hidden whatever the offset, overriding the show call
            // above.
            if (viewModel.loading) {
                binding.llCategoryDetails.hide()
            }

        })
    }

    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(this@CategoriesListActivity)
        if (Build.VERSION.SDK_INT >= 23) {
            window.apply {
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
            }
        }

        // Because the status bar is transparent, the top inset is applied as the toolbar's top
        // margin. The insets are then consumed so they are not applied again further down.
        ViewCompat.setOnApplyWindowInsetsListener(binding.srlCategorieslist) { _, insets ->
            ActivityHelper.setMarginTop(
                binding.tbCategorieslist,
                insets.systemWindowInsetTop
            )
            insets.consumeSystemWindowInsets()
        }
    }

    /**
     * Both states stop the spinner. On success the header is hidden here and shown again by the
     * observer once the adapter has new data. The loading flag recorded here is read by the offset
     * listener.
     */
    private fun handleViewLoading(loading: Boolean) {
        updateSwipeRefresh(false)
        if (loading) {
            UiUtils.showViews(binding.shimmerLoading.root)
            UiUtils.hideViews(binding.llTryAgain.root, binding.llCategoryDetails)
        } else {
            UiUtils.showViews(binding.rvCategories)
            UiUtils.hideViews(
                binding.shimmerLoading.root,
                binding.llTryAgain.root,
                binding.llCategoryDetails
            )
        }
        viewModel.loading = loading
        viewModel.refreshing = false
    }

    private fun updateSwipeRefresh(refresh: Boolean) {
        binding.srlCategorieslist.isRefreshing = refresh
    }

    /**
     * Shows the try-again panel in place of the list and shimmer. The toast appears only when the
     * device is also offline.
     */
    private fun handleErrorResponse() {
        UiUtils.showViews(binding.llTryAgain.root)
        UiUtils.hideViews(binding.rvCategories, binding.shimmerLoading.root)
        if (!isOnline()) {
            toast(getString(R.string.nointernet))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow acts as a back press and reports the item as handled.
            android.R.id.home -> onBackPressed().let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Number of columns in the categories grid.
         */
        private const val CATEGORIES_SPAN_COUNT = 2
    }
}
