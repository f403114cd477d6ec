package com.aldevel.android.ui.main.course.list.mycourses

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.FragmentMyCoursesBinding
import com.aldevel.android.helper.Event
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.show
import com.aldevel.android.model.Course
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.course.CoursesAdapter
import com.aldevel.android.ui.main.course.CoursesUtils
import com.aldevel.android.ui.main.course.list.CoursesPagerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The courses the user is enrolled in, page by page, with views for no courses and for errors.
 */
class MyCoursesFragment : Fragment(), Paginate.Callbacks {

    private val viewModel: MyCoursesViewModel by viewModel()

    private lateinit var binding: FragmentMyCoursesBinding
    private lateinit var paginate: Paginate

    /**
     * Lazy so that binding is inflated before the adapter reads rvCourses.
     */
    private val coursesAdapter: CoursesAdapter by lazy {
        CoursesAdapter(binding.rvCourses, CoursesUtils.handleCourseClickListener(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The first load asks for page 1; a recreated fragment keeps the view model's list.
        if (viewModel.coursesList.isEmpty()) {
            viewModel.refreshEnrolledCourses()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMyCoursesBinding.inflate(inflater, container, false)

        binding.rvCourses.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCourses.adapter = coursesAdapter
        coursesAdapter.updateList(viewModel.coursesList)

        // A load starts when the user scrolls within 2 items of the end of the list.
        paginate = Paginate.with(binding.rvCourses, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(
                PaginateHelper.getLoadingListCreator(UiUtils.getColor(requireContext(), R.color.main))
            )
            .build()

        binding.btnTryAgain.setOnClickListener { refresh() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.enrolledCoursesList.observe(viewLifecycleOwner) { handleEnrolledCoursesResult(it) }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsLoggerUtils.getInstance().logMyCoursesScreen()
    }

    override fun onDestroyView() {
        paginate.unbind()
        super.onDestroyView()
    }

    private fun handleEnrolledCoursesResult(event: Event<Resource<List<Course>>>) {
        val resource = event.getContentIfNotHandled() ?: return
        when (resource.status) {
            Status.LOADING -> viewModel.loading = true
            Status.SUCCESS -> handleEnrolledCoursesSuccess(resource.data.orEmpty())
            Status.ERROR -> handleEnrolledCoursesError(resource.message)
        }
    }

    private fun handleEnrolledCoursesSuccess(courses: List<Course>) {
        // Page 1 replaces the list, also when it arrives again; later pages are added to it.
        if (viewModel.pageNumber <= 1) {
            viewModel.coursesList.clear()
        }
        viewModel.coursesList.addAll(courses)
        viewModel.loading = false
        viewModel.refreshing = false
        // An empty page ends the list, and so does being offline, where only the stored courses
        // are shown.
        viewModel.allItemsLoaded = courses.isEmpty() || !requireContext().isOnline()
        // The adapter tells no change when a page adds nothing, so the loading row is set here.
        paginate.setHasMoreDataToLoad(!viewModel.allItemsLoaded)
        updateSwipeRefresh(false)

        coursesAdapter.updateList(viewModel.coursesList)
        binding.llTryAgain.hide(View.GONE)
        if (viewModel.coursesList.isEmpty()) {
            binding.llNoCourses.show()
            binding.rvCourses.hide(View.GONE)
        } else {
            binding.llNoCourses.hide(View.GONE)
            binding.rvCourses.show()
        }
    }

    private fun handleEnrolledCoursesError(message: String?) {
        viewModel.loading = false
        viewModel.refreshing = false
        viewModel.allItemsLoaded = true
        paginate.setHasMoreDataToLoad(false)
        updateSwipeRefresh(false)

        // With courses on screen they stay, and only the message is shown.
        if (viewModel.coursesList.isEmpty()) {
            binding.llNoCourses.hide(View.GONE)
            binding.rvCourses.hide(View.GONE)
            binding.llTryAgain.show()
        } else {
            message?.let { UiUtils.showSnackbar(binding.root, it) }
        }
    }

    private fun updateSwipeRefresh(refreshing: Boolean) {
        (parentFragment as? CoursesPagerFragment)?.updateSwipeRefresh(refreshing)
    }

    fun refresh() {
        viewModel.refreshEnrolledCourses()
    }

    /**
     * Whether the list can scroll up, which keeps the pager's pull-to-refresh from starting.
     */
    fun canScrollVertically(): Boolean {
        return isAdded && ::binding.isInitialized && binding.rvCourses.canScrollVertically(-1)
    }

    // Paging waits while page 1 is being refreshed.
    override fun onLoadMore() {
        if (viewModel.loading || viewModel.refreshing || viewModel.allItemsLoaded) return
        viewModel.loading = true
        viewModel.loadMore()
    }

    override fun isLoading(): Boolean = viewModel.loading || viewModel.refreshing

    override fun hasLoadedAllItems(): Boolean = viewModel.allItemsLoaded
}
