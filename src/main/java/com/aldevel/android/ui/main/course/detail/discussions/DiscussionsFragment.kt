/*
 * Shows the course's discussion vocs as a paginated list, fed by the view model of the hosting
 * CourseDetailActivity. Each status the discussion LiveData emits sets the loading flag, the
 * try-again view, the empty view and the adapter contents. Paginate polls isLoading and
 * hasLoadedAllItems and calls onLoadMore, which asks the view model for the next page. Publishing
 * or deleting a voc sets shouldReload, and the next onResume refreshes the whole course detail.
 * The list's bottom padding follows the state of the player's sliding panel.
 */
package com.aldevel.android.ui.main.course.detail.discussions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentCourseDiscussionBinding
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.isOnline
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.AudioListViewPage
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity
import com.aldevel.android.ui.main.mentor.detail.VocsAdapter

class DiscussionsFragment: Fragment(), Paginate.Callbacks, AudioListViewPage {

    private lateinit var binding: FragmentCourseDiscussionBinding
    private lateinit var paginate: Paginate
    private var allItemsLoaded = false
    private var loading = false
    /**
     * Set by publishedCallback and by the adapter's delete hook, and cleared once onResume has
     * acted on it.
     */
    private var shouldReload = false
    private var willOpenVoting = false
    /**
     * Marks the list for reload instead of refreshing at once, so the refresh happens when this
     * fragment is visible again.
     */
    private val publishedCallback: () -> Unit = {
        shouldReload = true
    }

    private val adapter by lazy {
        VocsAdapter(requireActivity(), arrayListOf())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCourseDiscussionBinding.inflate(inflater, container, false)
        initUi()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onResume() {
        super.onResume()

        // The manager holds a single callback, so it is reassigned on every resume in case another
        // screen replaced it meanwhile.
        VocCreationManager.shared.onPublished = publishedCallback

        if (shouldReload) {
            shouldReload = false
            getCurrentActivity()?.refreshCourseDetails()
        }
        applyPlayerBottomPadding()
    }

    override fun onDestroy() {
        // The identity check clears the callback only while it is still this fragment's own,
        // leaving one registered by another screen in place.
        if (VocCreationManager.shared.onPublished === publishedCallback)
            VocCreationManager.shared.onPublished = {}
        super.onDestroy()
    }

    private fun initUi() {
        initTryAgainView()
        setupRecyclerView()
        setupPagination()
    }

    override fun applyPlayerBottomPadding() {
        (activity as? HasSlidingPanel)?.slidingPanel?.let { sp ->
            val panel = binding.rvPosts
            val defaultPadding = UiUtils.getDimen(panel.context,R.dimen.padding_bottom_course_rv)

            // With the panel hidden the default dimension is used; otherwise the padding equals
            // the panel's peekHeight, so the last row stays above the collapsed player.
            if (sp.state == BottomSheetBehavior.STATE_HIDDEN) {
                panel.setPaddingRelative(panel.paddingStart, panel.paddingTop, panel.paddingEnd, defaultPadding)
            } else {
                panel.setPaddingRelative(
                    panel.paddingStart,
                    panel.paddingTop,
                    panel.paddingEnd,
                    sp.peekHeight
                )
            }
        }
    }

    private fun setupPagination() {
        // A threshold of 2 triggers onLoadMore once the list scrolls within two items of its end.
        paginate = Paginate.with(binding.rvPosts, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorVocs())
            .build()
        // On first creation allItemsLoaded is still false, so more data is assumed until a
        // response says otherwise.
        paginate.setHasMoreDataToLoad(!allItemsLoaded)
    }

    private fun initTryAgainView() {
        binding.llPostsTryAgain.tvErrorMessage.text = getString(R.string.coursediscussions_try_again_text)
        binding.llPostsTryAgain.btnTryAgain.setOnClickListener {
            getCurrentActivity()?.refreshCourseDetails()
        }
    }

    private fun setupRecyclerView() {
        adapter.onDeletedVoc = { shouldReload = true }
        adapter.onWillOpenVoting = { willOpenVoting = true }
        binding.rvPosts.adapter = adapter
        binding.rvPosts.layoutManager = LinearLayoutManager(requireContext())
    }

    private fun observeViewModel() {
        getCurrentActivity()?.viewModel?.discussionVocsLiveData?.observe(viewLifecycleOwner) {
            handleLoading(it.status == Status.LOADING)
            when (it.status) {
                Status.ERROR -> handleErrorResponse()
                Status.SUCCESS -> handleSuccessResponse(it.data)
                else -> {}
            }
        }
    }

    private fun handleSuccessResponse(vocs: List<Voc>?) {
        // Only a full page of 25 can be followed by more items
        if (vocs.isNullOrEmpty() || vocs.size < 25)
            allItemsLoaded = true
        else
            allItemsLoaded = !requireContext().isOnline()

        // Throws if the fragment is detached or the activity has no view model.
        val viewModel = getCurrentActivity()?.viewModel!!

        if (vocs != null)
            // The adapter gets a copy of the accumulated list, not just the latest page; null data
            // leaves the adapter unchanged.
            adapter.setVocs(ArrayList(viewModel.currentDiscussionVocs))

        if (viewModel.currentDiscussionVocs.isNullOrEmpty())
            UiUtils.showViews(binding.tvEmptyview)
        else
            UiUtils.hideViews(binding.tvEmptyview)
    }

    private fun handleLoading(isLoading: Boolean) {
        loading = isLoading
        // Both views are hidden on every emission; the error and success handlers then show the
        // one that applies.
        UiUtils.hideViews(binding.llPostsTryAgain.root, binding.tvEmptyview)
        // When a request finishes, the swipe spinner stops and the view model's refreshing flag is
        // cleared.
        if (!isLoading) {
            getCurrentActivity()?.updateSwipeRefresh(false)
            getCurrentActivity()?.viewModel?.discussionRefreshing = false
        }
    }

    override fun onSwipeRefresh() {
        // The reset re-enables paging, and the adapter is cleared while the first page is fetched
        // again.
        allItemsLoaded = false
        getCurrentActivity()?.viewModel?.discussionRefreshing = true
        getCurrentActivity()?.viewModel?.refreshDiscussion()
        adapter.reset()
    }

    private fun handleErrorResponse() {
        UiUtils.showViews(binding.llPostsTryAgain.root)
    }

    /**
     * Yields null when detached, but throws if the host is any other activity type.
     */
    private fun getCurrentActivity() = activity as CourseDetailActivity?

    override fun onLoadMore() {
        getCurrentActivity()?.viewModel?.loadMoreDiscussionVocs()
    }

    override fun isLoading(): Boolean {
        return loading
    }

    override fun hasLoadedAllItems(): Boolean {
        val vocs = getCurrentActivity()?.viewModel?.currentDiscussionVocs
        // Example: allItemsLoaded is false, 30 vocs are cached and the device is offline, so the
        // result is true and paging stops. The isInitialized guard covers calls made before
        // paginate is assigned.
        val hasLoadedAll = allItemsLoaded || (!vocs.isNullOrEmpty() && !requireContext().isOnline())
        if (::paginate.isInitialized)
            paginate.setHasMoreDataToLoad(!hasLoadedAll)
        return hasLoadedAll
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // Reports no scrolling until the binding exists and while the fragment is detached.
        if (!isAdded || !::binding.isInitialized) return false
        return binding.rvPosts.canScrollVertically(direction)
    }

    override fun onPlaylistChanged() {
        if (!isAdded) return
        // Every row is rebound so that the play state shown matches the new playlist.
        adapter.notifyDataSetChanged()
    }

    override fun isPageAdded(): Boolean {
        return isAdded
    }
}
