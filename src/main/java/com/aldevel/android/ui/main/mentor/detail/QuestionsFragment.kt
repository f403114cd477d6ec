/*
 * Shows a paged list of a client's questions (Voc items) inside a mentor detail screen and fetches
 * more pages as the user scrolls. Paginate calls onLoadMore, which builds search parameters from
 * the view model's page index and tab index and asks QuestionsViewModel to load. The result comes
 * back through clientVocsResult, where a success appends to the shared vocs list and advances the
 * page, and an empty or null page marks the end. Loading flags, paging, the current tab and the
 * pending reload all live in the view model. Deletions, publishing through VocCreationManager and
 * tab switches either set shouldReload for the next onResume or call reloadData straight away.
 */
package com.aldevel.android.ui.main.mentor.detail

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.databinding.FragmentQuestionsBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.Event
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.manager.FeedFilterManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.AudioListViewPage
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.base.BaseFragment
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.mentor.detail.conference.MentorDetailConferenceActivity
import com.aldevel.android.ui.main.mentor.detail.open.MentorDetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Serves as the Paginate callback source, answering isLoading and hasLoadedAllItems from view
 * model flags, and as an AudioListViewPage so the host can refresh rows and query scrolling.
 */
class QuestionsFragment : BaseFragment(), Paginate.Callbacks, AudioListViewPage {

    private val viewModel: QuestionsViewModel by viewModel()

    companion object {
        // The tab index is passed as the third argument to searchParametersForClientVocs and also
        // picks the owner's empty-state message.
        const val PUBLIC_QUESTIONS_TAB_INDEX = 0
        const val PRIVATE_QUESTIONS_TAB_INDEX = 1
    }

    lateinit var binding: FragmentQuestionsBinding
    lateinit var adapter: VocsAdapter

    private lateinit var paginate: Paginate

    /**
     * Held in a field so onDestroy can compare it by identity; a fresh lambda would never pass the
     * === check.
     */
    private val publishedCallback: () -> Unit = {
        viewModel.shouldReload = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fresh list replaces the old one on every fragment creation, before onCreateView hands
        // it to the adapter, and paging restarts with it. Adapter and view model then share the
        // same list instance.
        viewModel.vocs = ArrayList()
        viewModel.resetPaging()
    }

    override fun onDestroy() {
        // The shared hook is cleared only if it is still this fragment's callback, so a callback
        // registered later by another screen stays in place.
        if (VocCreationManager.shared.onPublished === publishedCallback)
            VocCreationManager.shared.onPublished = {}
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentQuestionsBinding.inflate(layoutInflater, container, false)

        // The adapter receives the same list instance that onCreate put in the view model, so
        // later appends to viewModel.vocs are visible to it.
        adapter = VocsAdapter(activity as Activity, viewModel.vocs)
        binding.rvQuestions.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvQuestions.adapter = adapter
        adapter.onDeletedVoc = {
            viewModel.shouldReload = true
        }
        adapter.onWillOpenVoting = {
            viewModel.willOpenVoting = true
        }

        // The client must be set before the chip check below and before onResume or loadMore read
        // viewModel.client.
        viewModel.client = getCurrentClient()

        // Show the public/private question switch to the owner when secret questions are enabled
        val user = PersistDataHelper.shared.loadUser()!!
        if (viewModel.client.isSecretVocEnabled && user.isOwnerOf(viewModel.client.slug)) {
            binding.clFragmentquestionChips.visibility = View.VISIBLE
            // On creation only the chip for the saved tab gets the theme colour; the other keeps
            // the colour from its layout.
            if (viewModel.currentQuestionsTabIndex == PUBLIC_QUESTIONS_TAB_INDEX) {
                binding.chipFragmentquestionPublic.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(viewModel.client.themeColorString))
            } else {
                binding.chipFragmentquestionPrivate.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(viewModel.client.themeColorString))
            }

            // Each chip handler checks itself, tints itself with the theme colour, unchecks and
            // greys the other chip, then reloads so paging restarts for the newly chosen tab.
            binding.chipFragmentquestionPublic.setOnClickListener {
                viewModel.currentQuestionsTabIndex = PUBLIC_QUESTIONS_TAB_INDEX
                binding.chipFragmentquestionPublic.isChecked = true
                binding.chipFragmentquestionPublic.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(viewModel.client.themeColorString))
                binding.chipFragmentquestionPrivate.isChecked = false
                binding.chipFragmentquestionPrivate.chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.gray_300))
                reloadData()
            }

            binding.chipFragmentquestionPrivate.setOnClickListener {
                viewModel.currentQuestionsTabIndex = PRIVATE_QUESTIONS_TAB_INDEX
                binding.chipFragmentquestionPrivate.isChecked = true
                binding.chipFragmentquestionPrivate.chipBackgroundColor = ColorStateList.valueOf(Color.parseColor(viewModel.client.themeColorString))
                binding.chipFragmentquestionPublic.isChecked = false
                binding.chipFragmentquestionPublic.chipBackgroundColor = ColorStateList.valueOf(resources.getColor(R.color.gray_300))
                reloadData()
            }
        }

        // With a threshold of 2, a further page is requested when the user scrolls within two
        // items of the end of the list.
        paginate = Paginate.with(binding.rvQuestions, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorVocs())
            .build()
        // On a recreated view whose view model already reached the end, Paginate is told up front
        // that there is nothing more to load.
        paginate.setHasMoreDataToLoad(!viewModel.allItemsLoaded)
        return binding.root
    }

    /**
     * When the sliding panel is showing, the bottom padding equals its peek height so the panel
     * does not cover the last rows; when it is hidden, the padding falls back to the dimension
     * resource. An activity without HasSlidingPanel leaves the padding unchanged.
     */
    override fun applyPlayerBottomPadding() {
        val bottomSheetBehavior = (activity as? HasSlidingPanel)?.slidingPanel
        binding.rvQuestions.apply {
            val dimen = UiUtils.getDimen(context, R.dimen.padding_bottom_mentor_details_rv)
            bottomSheetBehavior?.let { behavior ->
                if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    val panelPeekHeight = behavior.peekHeight
                    setPaddingRelative(
                        paddingStart, paddingTop, paddingEnd,
                        panelPeekHeight
                    )
                } else {
                    setPaddingRelative(
                        paddingStart, paddingTop, paddingEnd,
                        dimen
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        applyPlayerBottomPadding()
        // The callback is registered again on every resume because another screen may have
        // replaced the shared hook in the meantime.
        VocCreationManager.shared.onPublished = publishedCallback

        // onActivityResult sets this flag. It is cleared before the dialog is shown so the dialog
        // appears only once.
        if (viewModel.showCongratulationsDialog) {
            viewModel.showCongratulationsDialog = false

            ActivityHelper.showCongratulationDialog(
                activity as Activity,
                getString(R.string.congratulation_received_your_question, viewModel.client.name),
                getString(R.string.question_received_description),
                getString(R.string.ok)
            )
        }

        // Reloads deferred from deletions, publishing or voting while the screen was away happen
        // here, once, on return.
        if (viewModel.shouldReload) {
            viewModel.shouldReload = false
            reloadData()
        }

        // 显示提问横幅提示
        val user = PersistDataHelper.shared.loadUser()!!
        if (!user.isOwnerOf(viewModel.client.slug) && viewModel.client.following) {
            ActivityHelper.showQuestionsAnswersHint(
                requireContext(),
                viewModel.client.isSecretVocEnabled,
                viewModel.client.slug,
                viewModel.client.themeColorString
            )
        }
    }

    /**
     * The first argument is always 1. pageIndex only grows on success, so after a failed load the
     * next call asks for the same page again.
     */
    private fun loadMore() {
        val params = FeedFilterManager.shared.searchParametersForClientVocs(1, viewModel.pageIndex, viewModel.currentQuestionsTabIndex)
        viewModel.loadClientVocs(viewModel.client.slug, params)
    }

    override fun observeViewModel() {
        viewModel.clientVocsResult.observe(viewLifecycleOwner) { res -> handleLoadClientVocsResult(res) }
    }

    /**
     * When getContentIfNotHandled yields null, the handler returns before touching any state.
     */
    private fun handleLoadClientVocsResult(res: Event<Resource<VocsResponse>>) {
        val resource = res.getContentIfNotHandled() ?: return
        // Any finished status clears the loading flag and stops the host's swipe refresh. LOADING
        // sets the flag instead, so Paginate's isLoading holds back further requests.
        if (resource.status != Status.LOADING) {
            viewModel.loading = false
            updateSwipeRefresh(false)
        }
        when (resource.status) {
            Status.SUCCESS -> handleLoadClientVocsSuccess(resource.data?.data)
            Status.ERROR -> handleLoadClientVocsError()
            Status.LOADING -> viewModel.loading = true
            else -> {}
        }
        if (resource.status != Status.LOADING) {
            showEmptyViewIfNecessary()
        }
    }

    /**
     * Worked example: a page of 20 items moves pageIndex from 3 to 4 and adds 20 rows. An empty
     * list still advances the page but also sets allItemsLoaded. Null data leaves pageIndex alone
     * and only sets allItemsLoaded, which stops Paginate through hasLoadedAllItems.
     */
    private fun handleLoadClientVocsSuccess(data: List<Voc>?) {
        if (data != null) {
            viewModel.pageIndex++
            viewModel.vocs.addAll(data)
            adapter.setVocs(viewModel.vocs)
        }

        if (data.isNullOrEmpty()) {
            viewModel.allItemsLoaded = true
            // The whole list is redrawn once the end is reached.
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An error changes neither pageIndex nor allItemsLoaded; the user only sees a snackbar
     * anchored above the mini player when the host provides one.
     */
    private fun handleLoadClientVocsError() {
        UiUtils.showSnackbar(
            binding.clQuestionsfragment,
            getString(R.string.nointernet),
            0,
            anchorView = (activity as? BaseMiniPlayerActivity)?.getSnackBarAnchorView()
        )
    }

    /**
     * Only the two mentor detail activities have a swipe refresh to update; any other host is left
     * untouched.
     */
    private fun updateSwipeRefresh(isRefreshing: Boolean) {
        when (activity) {
            is MentorDetailConferenceActivity -> (activity as MentorDetailConferenceActivity).updateSwipeRefresh(isRefreshing)
            is MentorDetailActivity -> (activity as MentorDetailActivity).updateSwipeRefresh(isRefreshing)
        }
    }

    /**
     * The client comes from whichever mentor detail activity hosts the fragment.
     */
    private fun getCurrentClient(): Client {
        val result = when (activity) {
            is MentorDetailConferenceActivity -> (activity as MentorDetailConferenceActivity).getCurrentClient()
            is MentorDetailActivity -> (activity as MentorDetailActivity).getCurrentClient()
            else -> getCurrentClient()
        }
        return result
    }

    /**
     * The empty view appears only when the end has been reached with no items, so it does not
     * flash while the first page is still loading.
     */
    private fun showEmptyViewIfNecessary() {
        if (viewModel.vocs.isNullOrEmpty() && viewModel.allItemsLoaded) {
            val user = PersistDataHelper.shared.loadUser()!!
            if (!user.isOwnerOf(viewModel.client.slug)) {
                // Question answer empty message for client followed
                binding.tvEmptyview.text = getString(R.string.questions_answers_client_no_data)
            } else {
                // Personalized empty message for mentor with no questions
                binding.tvEmptyview.text = if (viewModel.client.isSecretVocEnabled && viewModel.currentQuestionsTabIndex == PRIVATE_QUESTIONS_TAB_INDEX)
                    getString(R.string.mentor_no_private_questions)
                else if (viewModel.client.isSecretVocEnabled && viewModel.currentQuestionsTabIndex == PUBLIC_QUESTIONS_TAB_INDEX)
                    getString(R.string.mentor_no_public_questions)
                else getString(R.string.questions_answers_mentor_no_data)
            }
            binding.tvEmptyview.visibility = View.VISIBLE
        } else {
            binding.tvEmptyview.visibility = View.GONE
        }
    }

    /**
     * Paging state is reset in both the view model and the adapter. Fetching the new first page is
     * left to Paginate's next onLoadMore call.
     */
    fun reloadData() {
        viewModel.resetPaging()
        adapter.reset()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A missing extra or a null intent yields false, which overwrites any earlier pending
        // true.
        viewModel.showCongratulationsDialog = data?.getBooleanExtra("EXTRA_SHOW_CONGRATULATIONS_DIALOG", false) ?: false
    }

    /**
     * The live list shared with the adapter is returned, so changes to it affect what the adapter
     * shows.
     */
    fun getVocs(): ArrayList<Voc> = viewModel.vocs

    override fun onLoadMore() = loadMore()
    override fun isLoading(): Boolean = viewModel.loading
    override fun hasLoadedAllItems(): Boolean = viewModel.allItemsLoaded
    /**
     * The guard covers playlist changes that arrive before onCreateView has created the adapter or
     * after the fragment is detached.
     */
    override fun onPlaylistChanged() {
        if (::adapter.isInitialized && isAdded) {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Reports false until the fragment is added and its binding exists, and otherwise defers to
     * the RecyclerView.
     */
    override fun canScrollVertically(direction: Int): Boolean {
        return isAdded && ::binding.isInitialized && binding.rvQuestions.canScrollVertically(
            direction
        )
    }

    override fun isPageAdded(): Boolean {
        return isAdded
    }
}
