/*
 * Lists a course's lessons inside CourseDetailActivity, reading them from that activity's view
 * model rather than a view model of its own. onCreate requests the lessons, onCreateView builds
 * the list and try-again views, and onViewCreated starts observing lessonsLiveData. Each emission
 * runs handleLoading first. A success then swaps in the new list after unregistering the old rows'
 * download receivers, and an error shows the try-again view. The lessonsRefreshing flag is set
 * only by swipe refresh, so the swipe indicator shows for user-started reloads. handleLoading
 * clears it once loading ends. The remaining overrides let the host page adjust padding, check
 * scrolling and refresh rows when the playlist changes.
 */
package com.aldevel.android.ui.main.course.detail.lessons

import android.os.Bundle
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentCourseLessonsBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.model.AudioListViewPage
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity

class LessonsFragment : Fragment(), AudioListViewPage {

    /**
     * Set in onCreateView; canScrollVertically checks isInitialized because the host may ask
     * before the view exists.
     */
    private lateinit var binding: FragmentCourseLessonsBinding
    /**
     * lazy defers creation until setupRecyclerView, after onItemClickListener, declared below, has
     * been initialized.
     */
    private val adapter: LessonsAdapter by lazy {
        LessonsAdapter(onItemClickListener)
    }
    /**
     * Dispatches by the clicked view's id: a description tap or a card long-press opens the
     * transcript. Other ids and a null view are ignored.
     */
    private val onItemClickListener = object : OnItemClickListener<CourseLesson> {
        override fun onItemClick(view: View?, item: CourseLesson) {
            if (view == null) {
                return
            }
            when (view.id) {
                R.id.tv_lessoncard_description -> showTranscript(item)
            }
        }

        override fun onItemLongClick(view: View?, item: CourseLesson) {
            if (view == null) {
                return
            }
            when (view.id) {
                R.id.cv_lessoncard -> showTranscript(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the view exists; the result is delivered later through the LiveData observed
        // in onViewCreated.
        getCurrentActivity()?.viewModel?.refreshLessons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCourseLessonsBinding.inflate(inflater, container, false)
        initUi()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    private fun initUi() {
        initTryAgainView()
        setupRecyclerView()
    }

    private fun initTryAgainView() {
        binding.llLessonsTryAgain.tvErrorMessage.text = getString(R.string.courselessons_try_again_text)
        binding.llLessonsTryAgain.btnTryAgain.setOnClickListener {
            // The try-again button reloads the whole course detail, not only the lessons.
            getCurrentActivity()?.refreshCourseDetails()
        }
    }

    private fun setupRecyclerView() {
        binding.rvLessons.adapter = adapter
        binding.rvLessons.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so the observer is removed with the view; if there is no
        // activity, nothing is observed.
        getCurrentActivity()?.viewModel?.lessonsLiveData?.observe(viewLifecycleOwner) {
            // LOADING shows the spinner; SUCCESS, ERROR or a null value hide it.
            handleLoading(it?.status == Status.LOADING)
            if (it?.status == Status.SUCCESS) {
                handleSuccessResponse(it.data)
            } else if (it?.status == Status.ERROR) {
                handleErrorResponse()
            }
        }
    }

    private fun handleSuccessResponse(list: List<CourseLesson>?) {
        handleLoading(false)
        // Old rows' receivers are unregistered before the list is replaced, since new binds
        // register fresh ones.
        adapter.unRegisterDownloadBroadcastReceivers(this.requireContext())
        if (list != null) {
            adapter.updateList(list)
        }
    }

    override fun onSwipeRefresh() {
        // The flag must be set before the refresh so the LOADING emission turns on the swipe
        // indicator.
        getCurrentActivity()?.viewModel?.lessonsRefreshing = true
        getCurrentActivity()?.viewModel?.refreshLessons()
    }

    /**
     * If the sheet is showing, the bottom padding is its peek height; if hidden, the large dimen.
     * Without a sliding panel, padding is unchanged.
     */
    override fun applyPlayerBottomPadding() {
        val sheet = (activity as? HasSlidingPanel)?.slidingPanel
        binding.rvLessons.let {
            if (sheet != null) {
                val paddingBottomLarge = UiUtils.getDimen(it.context, R.dimen.padding_bottom_course_rv)

                if (sheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                    it.setPaddingRelative(it.paddingStart, it.paddingTop, it.paddingEnd, sheet.peekHeight)
                } else {
                    it.setPaddingRelative(it.paddingStart, it.paddingTop, it.paddingEnd, paddingBottomLarge)
                }
            }
        }
    }


    /**
     * Example: after a swipe, lessonsRefreshing is true, so LOADING calls
     * updateSwipeRefresh(true). The initial load from onCreate leaves the flag false, so only
     * llLoading appears. Loading also empties the list. Try-again is always hidden here;
     * handleErrorResponse shows it afterwards.
     */
    private fun handleLoading(loading: Boolean) {
        val refreshing = getCurrentActivity()?.viewModel?.lessonsRefreshing ?: false
        getCurrentActivity()?.updateSwipeRefresh(loading && refreshing)
        if (loading) {
            adapter.resetDataList()
            UiUtils.showViews(binding.llLoading.root)
        } else {
            UiUtils.hideViews(binding.llLoading.root)
            getCurrentActivity()?.viewModel?.lessonsRefreshing = false
        }
        UiUtils.hideViews(binding.llLessonsTryAgain.root)
    }

    private fun handleErrorResponse() {
        UiUtils.showViews(binding.llLessonsTryAgain.root)
    }

    private fun showTranscript(lesson: CourseLesson) {
        // A null or empty long description opens no dialog, and a null title becomes an empty one.
        if (lesson.descriptionLong.isNullOrEmpty()) {
            return
        }
        val activity = getCurrentActivity()
        if (activity != null) {
            val description = UiUtils.formatHtmlText(lesson.descriptionLong)
            ActivityHelper.showMessageDialog(
                activity,
                lesson.title ?: "",
                SpannableString(description)
            )
        }

    }

    /**
     * Returns null when detached; a host of another activity type makes the cast throw.
     */
    private fun getCurrentActivity() = (activity as CourseDetailActivity?)

    override fun onDestroy(){
        super.onDestroy()
        adapter.unRegisterDownloadBroadcastReceivers(this.requireContext())
    }

    /**
     * False before the binding exists or when the fragment is not added.
     */
    override fun canScrollVertically(direction: Int) = isAdded && this::binding.isInitialized && binding.rvLessons.canScrollVertically(direction)

    override fun onPlaylistChanged() {
        if (isAdded) {
            // Rebinding every row also gives each one a new download helper through
            // setupDownloadLessonView.
            adapter.notifyDataSetChanged()
        }
    }

    override fun isPageAdded(): Boolean = isAdded
}
