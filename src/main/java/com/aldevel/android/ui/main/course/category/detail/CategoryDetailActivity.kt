/*
 * Shows one course category as a collapsing header with title and description above a two-column
 * grid of its courses, paged in as the user scrolls. The category comes in as a serializable
 * intent extra, and the view model loads its first page. Two LiveData observers drive the loading,
 * success and error views. The first successful result fills the header and advances pageNumber.
 * Later pages arrive through loadMoreCoursesResult, triggered by the Paginate callbacks, and every
 * appended batch decides whether more remain. Swipe-to-refresh works only while the app bar is
 * fully expanded, which is tracked through prevOffset.
 */
package com.aldevel.android.ui.main.course.category.detail

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.view.ViewCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.ActivityCategoryDetailBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.show
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.course.CoursesAdapter
import com.aldevel.android.ui.main.course.CoursesUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel

class CategoryDetailActivity : BaseMiniPlayerActivity(), Paginate.Callbacks {

    companion object {
        private const val COURSES_SPAN_COUNT = 2

        const val EXTRA_CATEGORY = "EXTRA_CATEGORY"
    }

    private val viewModel: CategoryViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<CategoryViewModel>() }

    private lateinit var binding: ActivityCategoryDetailBinding
    private lateinit var paginate: Paginate

    /**
     * Starts at a value no real app bar offset reaches, so the first offset callback always passes
     * its inequality check. Until the bar reports 0, the child-scroll check treats the content as
     * scrollable and blocks the pull gesture.
     */
    private var prevOffset = -Int.MAX_VALUE
    /**
     * Lazy because it needs binding, which exists only after onCreate inflates it;
     * setupRecyclerView is the first to touch it.
     */
    private val coursesAdapter: CoursesAdapter by lazy { CoursesAdapter(
        binding.rvCourses, CoursesUtils.handleCourseClickListener(this)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCategoryDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initUi()

        // as? yields null if the extra is missing or of another type, so every later category read
        // is null-safe.
        viewModel.category = intent.getSerializableExtra(EXTRA_CATEGORY) as? CourseCategory
        viewModel.loadCategoryDetails()
        observeViewModel()
        AnalyticsLoggerUtils.getInstance().logCategoryDetailScreen(viewModel.category?.slug.orEmpty())
    }

    private fun observeViewModel() {
        viewModel.categoryDetailsResult.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> handleViewLoading(true)
                Status.SUCCESS -> {
                    handleViewLoading(false)

                    // pageNumber is bumped only after the first page succeeds, so onLoadMore,
                    // which returns while pageNumber is 1, stays idle until the header is shown.
                    if (viewModel.isFirstPage()) {
                        handleLoadCategoryDetailsSuccess(it.data)
                        viewModel.pageNumber += 1
                    }

                    val courses = it.data?.courses
                    // A details response with no courses is shown as the try-again view rather
                    // than an empty grid.
                    if (!courses.isNullOrEmpty()) {
                        viewModel.coursesList.addAll(courses)
                        handleLoadCoursesSuccess(courses)
                    } else {
                        handleErrorResponse()
                    }
                }
                Status.ERROR -> handleErrorResponse()
                else -> {
                }
            }
        })

        viewModel.loadMoreCoursesResult.observe(this, Observer {
            when (it?.status) {
                Status.LOADING -> viewModel.loading = true
                Status.SUCCESS -> {
                    viewModel.loading = false

                    it.data?.let { courses ->
                        viewModel.coursesList.addAll(courses)

                        handleLoadCoursesSuccess(courses)
                    }
                }
                Status.ERROR -> handleErrorResponse()
                else -> {
                }
            }
        })
    }

    private fun handleLoadCategoryDetailsSuccess(data: CourseCategory?) {
        viewModel.refreshing = false
        data?.let {
            viewModel.updateCourseCategory(it)

            binding.llCategoryDetails.show()
        }
    }

    private fun handleLoadCoursesSuccess(courses: List<Course>) {
        // A batch smaller than 24, say 10 courses, marks the end, and so does being offline;
        // hasLoadedAllItems reads this flag.
        viewModel.allItemsLoaded = courses.isEmpty() || courses.size < 24 || !isOnline()

        coursesAdapter.appendList(courses)
    }

    // region UI, initiations
    private fun initUi() {
        setupToolbar()
        setupStatusBar()
        setupRecyclerView()
        initTryAgainView()
        setupSwipeRefresh()
        bindPlayerBottomSheet(binding.root, binding.srlCategory)
    }

    override fun handleMiniPlayerBottomPadding() {
        super.handleMiniPlayerBottomPadding()

        slidingPanel?.let {
            val rvCourses = binding.rvCourses

            val distanceToBottom = UiUtils.getDimen(rvCourses.context, R.dimen.dimen_4dp)

            // While the sheet is in any state but hidden, the grid's bottom padding equals the
            // sheet's peek height, so the last row can scroll clear of the mini player.
            if (it.state != BottomSheetBehavior.STATE_HIDDEN) {
                rvCourses.setPaddingRelative(
                    rvCourses.paddingStart, rvCourses.paddingTop,
                    rvCourses.paddingEnd, it.peekHeight
                )
            } else {
                rvCourses.setPaddingRelative(
                    rvCourses.paddingStart, rvCourses.paddingTop,
                    rvCourses.paddingEnd, distanceToBottom
                )
            }
        }
    }

    private fun initTryAgainView() {
        binding.llTryAgain.tvErrorMessage.text = getString(R.string.categorydetail_try_again_text)
        binding.llTryAgain.btnTryAgain.setOnClickListener { handleRefresh() }
    }

    private fun handleRefresh() {
        if (!isOnline()) {
            updateSwipeRefresh(false)
            UiUtils.showSnackbar(binding.root, getString(R.string.nointernet), 0, anchorView = getSnackBarAnchorView())
        } else viewModel.refresh()
    }

    private fun setupRecyclerView() {
        binding.rvCourses.adapter = coursesAdapter
        binding.rvCourses.layoutManager = GridLayoutManager(this, COURSES_SPAN_COUNT)

        setupPagination()
    }

    private fun setupPagination() {
        // Paging triggers when the user scrolls within two items of the end, and a loading row is
        // added as the grid's last item.
        paginate = Paginate.with(binding.rvCourses, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorCategoryCourses())
            .build()

        // Starts with no more data so no loading row appears before the first page;
        // hasLoadedAllItems updates this later.
        paginate.setHasMoreDataToLoad(false)
    }

    private fun setupSwipeRefresh() {
        binding.srlCategory.setColorSchemeColors(Color.parseColor("#6BDCDB"))
        binding.srlCategory.setOnRefreshListener {
            handleRefresh()
            // The adapter is cleared only when online, matching handleRefresh, which calls refresh
            // only in that case.
            if (isOnline()) coursesAdapter.resetDataList()
        }
        // Blocks the pull gesture while either the child or the grid can still scroll up, or while
        // the app bar is not fully expanded.
        binding.srlCategory.setOnChildScrollUpCallback { _, child ->
            child != null && (child.canScrollVertically(-1) ||
                    binding.rvCourses.canScrollVertically(-1) || prevOffset != 0)
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.tbCategorydetail)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            if (viewModel.isReloading().not() && prevOffset != verticalOffset) {
                prevOffset = verticalOffset
                val appBarLayoutInstance = binding.appBarLayout

                // Fades the header as the bar collapses: offset -100 on a 200 px range gives alpha
                // 0.5, and full collapse gives 0.
                binding.llCategoryDetails.alpha = 1 - Math.abs(verticalOffset.toFloat() / appBarLayoutInstance.totalScrollRange)

                // Only at full collapse does the compact toolbar title replace the header block.
                if ((Math.abs(verticalOffset) - appBarLayoutInstance.totalScrollRange) == 0) {
                    binding.llCategoryDetails.hide()
                    binding.tvTitle.text = viewModel.category?.title
                    binding.tvTitle.show()
                } else {
                    binding.llCategoryDetails.show()
                    binding.tvExpandedTitle.text = viewModel.category?.title
                    binding.tvDescription.text = viewModel.category?.description
                    binding.tvTitle.hide()
                }

                // Refresh is allowed only at offset 0, and any running spinner is stopped on every
                // offset change.
                enableSwipeRefresh(verticalOffset == 0)
                updateSwipeRefresh(false)
            }
        }
    }

    private fun setupStatusBar() {
        ActivityHelper.makeStatusBarTransparent(this)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        // With the status bar made transparent, the toolbar is pushed down by the top inset, and
        // the insets are consumed so they are not applied again below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.srlCategory) { _, insets ->
            ActivityHelper.setMarginTop(binding.tbCategorydetail, insets.systemWindowInsetTop)

            return@setOnApplyWindowInsetsListener insets.consumeSystemWindowInsets()
        }
    }
    // endregion

    // region state bindings
    private fun handleViewLoading(isLoading: Boolean) {
        // The same flag feeds isLoading, which Paginate polls.
        viewModel.loading = isLoading
        updateSwipeRefresh(false)
        if (isLoading) {
            binding.llCategoryDetails.hide()
            // Shimmer placeholders, including the header shimmer, stand in for content while
            // loading.
            UiUtils.showViews(binding.shimmerLoading.root, binding.shimmerLoading.groupCategoryHeader)
            UiUtils.hideViews(binding.llTryAgain.root)
        } else {
            UiUtils.showViews(binding.rvCourses)
            UiUtils.hideViews(binding.shimmerLoading.root, binding.llTryAgain.root)
        }
    }

    private fun updateSwipeRefresh(isEnabled: Boolean) {
        binding.srlCategory.isRefreshing = isEnabled
    }

    private fun handleErrorResponse() {
        viewModel.refreshing = false
        UiUtils.showViews(binding.llTryAgain.root)
        UiUtils.hideViews(binding.rvCourses, binding.shimmerLoading.root)
    }
    // endregion

    // region pagination callback
    override fun onLoadMore() {
        // Skips paging during a refresh and before the first page has been handled.
        if (viewModel.refreshing || viewModel.pageNumber == 1)
            return
        viewModel.loadMore()
    }

    /**
     * Paginate sees a load in progress only for a page load that is not a refresh.
     */
    override fun isLoading() = viewModel.loading && viewModel.refreshing.not()

    override fun hasLoadedAllItems(): Boolean {
        // If the flag is not set, the list still counts as complete when courses are already shown
        // and the device is offline.
        val allItemsLoaded = viewModel.allItemsLoaded.takeIf { it }
            ?: (viewModel.coursesList.isNotEmpty() && isOnline().not())

        // The guard keeps this callable before setupPagination assigns paginate; once it is
        // assigned, the loading row is toggled to match the result.
        if (this::paginate.isInitialized) {
            paginate.setHasMoreDataToLoad(allItemsLoaded.not())
        }
        return allItemsLoaded
    }
    // endregion

    // region options handling
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        // The toolbar's up arrow behaves like the back button.
        android.R.id.home -> {
            onBackPressed()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }
    // endregion
}
