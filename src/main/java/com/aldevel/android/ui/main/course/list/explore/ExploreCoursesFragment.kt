/*
 * Builds the explore page from state held in the view model. The sorting categories arrive first,
 * and the view model turns them into section details. Each course section then observes its own
 * course request until a result that is not loading lands. The all-categories list arrives
 * separately and feeds both the all-categories row and the vertical list. The view model owns
 * categoriesDetails, and SectionsAdapter is refilled from it after each change, so adapter
 * positions match that list's indices; observers are tied to viewLifecycleOwner, so a rebuilt view
 * attaches again to loads still running.
 */
package com.aldevel.android.ui.main.course.list.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.FragmentExploreCoursesBinding
import com.aldevel.android.databinding.ItemExploreCategoriesVerticalBinding
import com.aldevel.android.databinding.ItemExploreCategoryAllCategoriesBinding
import com.aldevel.android.databinding.ItemExploreCategoryBinding
import com.aldevel.android.helper.Event
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.enforceSingleScrollDirection
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.helper.show
import com.aldevel.android.model.CategoryDetail
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter
import com.aldevel.android.ui.main.course.CoursesUtils
import com.aldevel.android.ui.main.course.list.CoursesPagerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The explore page: one section per sorting category with a row of its courses, a row of all
 * categories for the all-categories section, and the vertical list of all categories last.
 */
class ExploreCoursesFragment : Fragment() {

    /**
     * Koin scopes this to the fragment, so section details and running requests outlive a rebuilt
     * view.
     */
    private val viewModel: ExploreCoursesViewModel by viewModel()

    private lateinit var binding: FragmentExploreCoursesBinding

    /**
     * One instance serves every view this fragment creates; onCreateView refills it from the view
     * model.
     */
    private val sectionsAdapter by lazy { SectionsAdapter() }

    /**
     * Lazy because requireContext needs an attached fragment; every row adapter shares this one
     * listener.
     */
    private val clickListener: OnExploreItemClickListener by lazy {
        CoursesUtils.handleOnExploreItemClickListener(requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentExploreCoursesBinding.inflate(inflater, container, false)
        binding.rvCategories.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategories.adapter = sectionsAdapter
        // The sections' rows scroll sideways inside this vertical list.
        binding.rvCategories.enforceSingleScrollDirection()
        // Shows whatever sections the view model already holds before any new result arrives.
        sectionsAdapter.updateList(viewModel.categoriesDetails)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each handler takes content through getContentIfNotHandled and returns when that yields
        // null.
        viewModel.sortingCategoriesResult.observe(viewLifecycleOwner) { handleSortingCategoriesResult(it) }
        // A LiveData is requested for each new view; only its non-loading result is used.
        viewModel.getAllCategories().observe(viewLifecycleOwner) { handleAllCategoriesResult(it) }
        viewModel.updateExploreDataList.observe(viewLifecycleOwner) { event ->
            // false comes from a refresh, which emptied the sections.
            event.getContentIfNotHandled()?.let { sectionsAdapter.updateList(viewModel.categoriesDetails) }
        }
        // Sections still loading were observed by an earlier view of this fragment.
        viewModel.categoriesDetails
            .filter { !it.isAllCategories() && it.isLoading() }
            .forEach { observeCategoryCourses(it) }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLoggerUtils.getInstance().logCoursesOverviewScreen()
    }

    /**
     * While loading, the full-page shimmer shows only if there are no sections yet, so a refresh
     * keeps loaded sections visible. Any other status hides the shimmer and stops the pager's
     * swipe indicator.
     */
    private fun handleSortingCategoriesResult(event: Event<Resource<List<CourseCategory>>>) {
        val resource = event.getContentIfNotHandled() ?: return
        if (resource.status == Status.LOADING) {
            showLoading(viewModel.categoriesDetails.isEmpty())
            return
        }
        updateSwipeRefresh(false)
        showLoading(false)

        val sortingCategories = resource.data
        // Sections are rebuilt only when the categories changed, so a repeated result keeps the
        // courses already loaded.
        if (sortingCategories != null && sortingCategories != currentSortingCategories()) {
            viewModel.updateCategoriesDetails(sortingCategories)
            // Starts one observed request per course section; each result later updates a single
            // row by index.
            loadCategoriesCourses()
            sectionsAdapter.updateList(viewModel.categoriesDetails)
        }

        // An error result can still carry data, which was applied above; the snackbar appears only
        // when a message is present.
        if (resource.status == Status.ERROR) {
            resource.message?.let { UiUtils.showSnackbar(binding.root, it) }
        }
    }

    /**
     * The all-categories row keeps its own shimmer until allCategoriesList is non-empty, so
     * loading states need no handling here.
     */
    private fun handleAllCategoriesResult(event: Event<Resource<List<CourseCategory>>>) {
        val resource = event.getContentIfNotHandled() ?: return
        if (resource.status == Status.LOADING) return

        resource.data?.let {
            // Hands the view model the categories, plus a new detail titled from string resources.
            viewModel.updateAllCategoriesLoaded(
                it,
                CategoryDetail(CourseCategory(title = getString(R.string.activity_categories_list_title)))
            )
            // The all-categories section shows these categories too.
            sectionsAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Leaves out the vertical section so the list lines up with a sorting result, e.g. sections
     * [A, B, vertical] compare as [A, B].
     */
    private fun currentSortingCategories(): List<CourseCategory> =
        viewModel.categoriesDetails.filterNot { it.isVerticalCategories() }.map { it.category }

    /**
     * Each course section takes the first result of its category's courses that is not loading.
     */
    private fun loadCategoriesCourses() {
        // The all-categories section is skipped because its row is filled from allCategoriesList,
        // not from a course request.
        viewModel.categoriesDetails
            .filterNot { it.isAllCategories() }
            .forEach { observeCategoryCourses(it) }
    }

    private fun observeCategoryCourses(categoryDetail: CategoryDetail) {
        // The observer is bound to the view lifecycle, so a destroyed view drops it; onViewCreated
        // observes sections that are still loading again.
        val coursesResult = viewModel.getCategoryCourses(categoryDetail.category.slug)
        coursesResult.observe(viewLifecycleOwner, object : Observer<Resource<List<Course>>> {
            override fun onChanged(res: Resource<List<Course>>) {
                if (res.status == Status.LOADING) return
                // Removes itself after the first settled result, so later emissions of the same
                // LiveData are not applied again.
                coursesResult.removeObserver(this)
                viewModel.updateCategoryDetail(categoryDetail, res)
                // Looks the detail up by equals when notifying, because sections may have been
                // rebuilt in the meantime. A result of -1 means the detail is no longer listed,
                // and no row is touched.
                val index = viewModel.categoriesDetails.indexOf(categoryDetail)
                if (index != -1) sectionsAdapter.notifyItemChanged(index)
            }
        })
    }

    private fun showLoading(isLoading: Boolean) = showLoading(binding.shimmerLoading.root, binding.rvCategories, isLoading)

    /** The shimmer stands in for [content] while it loads. */
    private fun showLoading(shimmer: View, content: View, isLoading: Boolean) {
        if (isLoading) {
            shimmer.show()
            content.hide(View.GONE)
        } else {
            shimmer.hide(View.GONE)
            content.show()
        }
    }

    /**
     * Has an effect only when the parent is CoursesPagerFragment; otherwise the call is dropped.
     */
    private fun updateSwipeRefresh(refreshing: Boolean) {
        (parentFragment as? CoursesPagerFragment)?.updateSwipeRefresh(refreshing)
    }

    /**
     * The new results come back through the observers registered in onViewCreated.
     */
    fun refresh() {
        viewModel.refresh()
    }

    /**
     * Whether the list can scroll up, which keeps the pager's pull-to-refresh from starting.
     */
    fun canScrollVertically(): Boolean {
        // The isAdded and binding checks stop the pager from touching a detached fragment or one
        // whose view was never built; -1 asks about scrolling up.
        return isAdded && ::binding.isInitialized && binding.rvCategories.canScrollVertically(-1)
    }

    /**
     * One row per section. The vertical section is checked first, because it counts as an
     * all-categories section too.
     */
    private inner class SectionsAdapter : BaseRecyclerViewAdapter<CategoryDetail, ItemViewHolder>() {

        /**
         * Any detail that is neither vertical nor all-categories gets the course-row type.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                itemsList[position].isVerticalCategories() -> VERTICAL_CATEGORIES_TYPE
                itemsList[position].isAllCategories() -> ALL_CATEGORIES_TYPE
                else -> CATEGORY_COURSES_TYPE
            }
        }

        override fun getItemViewHolder(
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemViewHolder {
            // Each view type gets its layout and inner adapter once, at creation. Binding only
            // swaps data, so a holder can be recycled across sections of the same type.
            val binding: ViewDataBinding = when (viewType) {
                VERTICAL_CATEGORIES_TYPE ->
                    ItemExploreCategoriesVerticalBinding.inflate(inflater, parent, false).apply {
                        rvCourses.layoutManager = LinearLayoutManager(parent.context)
                        // Passes false as the third argument, while the horizontal all-categories
                        // row leaves it at the default.
                        rvCourses.adapter = CategoriesAdapter(rvCourses, clickListener, false)
                    }
                ALL_CATEGORIES_TYPE ->
                    ItemExploreCategoryAllCategoriesBinding.inflate(inflater, parent, false).apply {
                        rvCourses.layoutManager = horizontalLayoutManager(parent)
                        rvCourses.adapter = CategoriesAdapter(rvCourses, clickListener)
                    }
                else ->
                    ItemExploreCategoryBinding.inflate(inflater, parent, false).apply {
                        rvCourses.layoutManager = horizontalLayoutManager(parent)
                        rvCourses.adapter = ExploreCoursesAdapter(rvCourses, clickListener)
                    }
            }
            return ItemViewHolder(binding)
        }

        override fun bindCurrentItem(holder: ItemViewHolder, currentItem: CategoryDetail?, position: Int) {
            // A null item leaves the holder unchanged.
            val categoryDetail = currentItem ?: return
            // The binding class chosen in getItemViewHolder matches the view type, so this
            // dispatch picks the right branch.
            when (val binding = holder.viewBinding) {
                is ItemExploreCategoriesVerticalBinding -> {
                    binding.currentItem = categoryDetail
                    binding.listener = clickListener
                    (binding.rvCourses.adapter as CategoriesAdapter)
                        .updateList(viewModel.allCategoriesList, categoryDetail.category)
                }
                is ItemExploreCategoryAllCategoriesBinding -> {
                    binding.currentItem = categoryDetail
                    binding.listener = clickListener
                    // The section's own category is the show-all footer of the row.
                    (binding.rvCourses.adapter as CategoriesAdapter)
                        .updateList(viewModel.allCategoriesList, categoryDetail.category)
                    // The shimmer stays until allCategoriesList is filled;
                    // handleAllCategoriesResult follows that with notifyDataSetChanged.
                    showLoading(binding.shimmerLoading.root, binding.rvCourses, viewModel.allCategoriesList.isEmpty())
                }
                is ItemExploreCategoryBinding -> {
                    binding.currentItem = categoryDetail
                    binding.listener = clickListener
                    (binding.rvCourses.adapter as ExploreCoursesAdapter)
                        .updateList(categoryDetail.list.filterIsInstance<Course>(), categoryDetail.category)
                    // The shimmer stays until observeCategoryCourses stores a settled result and
                    // notifies this position.
                    showLoading(binding.shimmerLoading.root, binding.rvCourses, categoryDetail.isLoading())
                }
            }
            (holder.viewBinding as ViewDataBinding).executePendingBindings()
        }

        /**
         * A new manager is built for each call, because a layout manager can belong to only one
         * RecyclerView.
         */
        private fun horizontalLayoutManager(parent: ViewGroup) =
            LinearLayoutManager(parent.context, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * These values only need to differ: getItemViewType returns them and getItemViewHolder
     * switches on them.
     */
    companion object {
        private const val CATEGORY_COURSES_TYPE = 0
        private const val ALL_CATEGORIES_TYPE = 1
        private const val VERTICAL_CATEGORIES_TYPE = 2
    }
}
