/*
 * Shows a mentor's vocs as a list that grows one page at a time, with an empty message once
 * nothing more arrives. Paginate calls onLoadMore, which asks the view model for the current
 * pageIndex; the result comes back as a one-time event through clientVocsResult, and a success
 * appends to viewModel.vocs and advances the index. The adapter, the Paginate callbacks and this
 * fragment all read the same view model state: the list, pageIndex, loading, allItemsLoaded and
 * shouldReload. Publishing or deleting a voc only sets shouldReload, and the reload runs on the
 * next onResume.
 */
package com.aldevel.android.ui.main.mentor.detail.open

import android.app.Activity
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
import com.aldevel.android.databinding.FragmentSpeaksBinding
import com.aldevel.android.db.PersistDataHelper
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
import com.aldevel.android.ui.main.mentor.detail.VocsAdapter
import com.aldevel.android.ui.main.mentor.detail.VocsListViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The FEED tab of a mentor: the owner's speaks and podcasts, page by page.
 */
class SpeaksFragment : BaseFragment(), Paginate.Callbacks, AudioListViewPage {

    /**
     * Scoped to this fragment by Koin, so the list and paging flags are kept across view rebuilds.
     */
    private val viewModel: VocsListViewModel by viewModel()

    /**
     * Set in onCreateView, so canScrollVertically and onPlaylistChanged check isInitialized before
     * touching it.
     */
    lateinit var binding: FragmentSpeaksBinding
    lateinit var adapter: VocsAdapter

    private lateinit var paginate: Paginate

    /**
     * Held as one instance so onDestroy can tell by identity whether the manager still points at
     * this fragment.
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
        // Another screen may have registered its own callback since; only this fragment's callback
        // is replaced, so the manager no longer refers to a destroyed fragment.
        if (VocCreationManager.shared.onPublished === publishedCallback)
            VocCreationManager.shared.onPublished = {}
        super.onDestroy()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpeaksBinding.inflate(layoutInflater, container, false)

        adapter = VocsAdapter(activity as Activity, viewModel.vocs)
        binding.rvSpeaks.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.rvSpeaks.adapter = adapter
        // A delete does not refresh the list at once; the flag is only read in onResume.
        adapter.onDeletedVoc = {
            viewModel.shouldReload = true
        }
        adapter.onWillOpenVoting = {
            viewModel.willOpenVoting = true
        }

        // The threshold of 2 makes Paginate ask for the next page when the list is scrolled to
        // within two items of its end.
        paginate = Paginate.with(binding.rvSpeaks, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorVocs())
            .build()
        // A view rebuilt after everything was loaded starts with paging off.
        paginate.setHasMoreDataToLoad(!viewModel.allItemsLoaded)
        return binding.root
    }

    override fun applyPlayerBottomPadding() {
        // If the host activity has no sliding panel, the padding is left unchanged.
        val bottomSheetBehavior = (activity as? HasSlidingPanel)?.slidingPanel
        binding.rvSpeaks.apply {
            val dimen = UiUtils.getDimen(context, R.dimen.padding_bottom_mentor_details_rv)
            // A visible panel reserves its peek height; a hidden one uses the fixed dimension.
            bottomSheetBehavior?.let { behavior ->
                if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, behavior.peekHeight)
                } else {
                    setPaddingRelative(paddingStart, paddingTop, paddingEnd, dimen)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Applied again on every resume, because the panel may have been shown or hidden while
        // this screen was away.
        applyPlayerBottomPadding()
        // The owner records speaks on this tab; publishing raises the flag and the next resume
        // reloads.
        VocCreationManager.shared.onPublished = publishedCallback

        if (viewModel.shouldReload) {
            viewModel.shouldReload = false
            reloadData()
        }
    }

    private fun loadMore() {
        // pageIndex advances only on success, so after a failed request the next call asks for the
        // same page again.
        val params = FeedFilterManager.shared.searchParametersForClientVocs(
            MentorDetailActivity.SPEAKS_PAGE, viewModel.pageIndex
        )
        // getCurrentClient casts the host to MentorDetailActivity, so this fragment only works
        // inside that activity.
        viewModel.loadClientVocs(getCurrentClient().slug, params)
    }

    override fun observeViewModel() {
        // Events are taken once with getContentIfNotHandled, so a result that is delivered again
        // to a rebuilt view is ignored.
        viewModel.clientVocsResult.observe(viewLifecycleOwner) { res -> handleLoadClientVocsResult(res) }
    }

    private fun handleLoadClientVocsResult(res: Event<Resource<VocsResponse>>) {
        val resource = res.getContentIfNotHandled() ?: return
        // Any finished status clears the loading flag and stops the swipe refresh indicator.
        if (resource.status != Status.LOADING) {
            viewModel.loading = false
            (activity as? MentorDetailActivity)?.updateSwipeRefresh(false)
        }
        when (resource.status) {
            Status.SUCCESS -> handleLoadClientVocsSuccess(resource.data?.data)
            Status.ERROR -> handleLoadClientVocsError()
            // While this is true, isLoading tells Paginate to hold off further requests.
            Status.LOADING -> viewModel.loading = true
        }
        if (resource.status != Status.LOADING) {
            showEmptyViewIfNecessary()
        }
    }

    private fun handleLoadClientVocsSuccess(data: List<Voc>?) {
        if (data != null) {
            // Any non-null page advances the index, even an empty one.
            viewModel.pageIndex++
            viewModel.vocs.addAll(data)
            adapter.setVocs(viewModel.vocs)
        }

        // A null or empty page marks the end of the data.
        if (data.isNullOrEmpty()) {
            viewModel.allItemsLoaded = true
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleLoadClientVocsError() {
        // An error leaves allItemsLoaded unset, so Paginate may request the same page again once
        // loading is false.
        UiUtils.showSnackbar(
            binding.clSpeaksfragment,
            getString(R.string.nointernet),
            0,
            anchorView = (activity as? BaseMiniPlayerActivity)?.getSnackBarAnchorView()
        )
    }

    private fun getCurrentClient(): Client = (activity as MentorDetailActivity).getCurrentClient()

    private fun showEmptyViewIfNecessary() {
        // The empty message appears only after the last page arrived with no items.
        if (viewModel.vocs.isEmpty() && viewModel.allItemsLoaded) {
            val user = PersistDataHelper.shared.loadUser()
            // With no stored user, isOwnerOf is never called, and the visitor's message is shown.
            binding.tvSpeaksEmptyview.text = if (user?.isOwnerOf(getCurrentClient().slug) == true)
                getString(R.string.mentor_no_posts)
            else getString(R.string.ui_speaks_no_posts)
            binding.tvSpeaksEmptyview.visibility = View.VISIBLE
        } else {
            binding.tvSpeaksEmptyview.visibility = View.GONE
        }
    }

    fun reloadData() {
        // Called from onResume after a publish or a delete; the pages are then requested again
        // through Paginate's callbacks.
        viewModel.resetPaging()
        adapter.reset()
    }

    /**
     * Returns the view model's live list itself, which the adapter also holds.
     */
    fun getVocs(): ArrayList<Voc> = viewModel.vocs

    override fun onLoadMore() = loadMore()
    override fun isLoading(): Boolean = viewModel.loading
    override fun hasLoadedAllItems(): Boolean = viewModel.allItemsLoaded

    override fun onPlaylistChanged() {
        // Can be called while no view exists or the fragment is detached, hence the guards.
        if (::adapter.isInitialized && isAdded) {
            adapter.notifyDataSetChanged()
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // The host reads this to decide whether a pull-to-refresh may start; a direction of -1
        // asks whether the list can still scroll up.
        return isAdded && ::binding.isInitialized && binding.rvSpeaks.canScrollVertically(direction)
    }

    override fun isPageAdded(): Boolean {
        return isAdded
    }
}
