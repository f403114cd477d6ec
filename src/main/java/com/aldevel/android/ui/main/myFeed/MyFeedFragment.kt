/*
 * Shows a scrolling feed that combines a banners entry with voc items, keeping all list state in
 * the view model so it outlives the view. onCreateView builds an adapter over the view model's
 * items list and attaches Paginate, which calls onLoadMore near the end of the list; loadMore then
 * asks the view model for the next page. Results come back through the observers set up in
 * observeViewModel. The handlers update the shared flags (loading, refreshing, isCompleteReload,
 * allItemsLoaded) and mutate items before notifying the adapter. reloadData sets isCompleteReload
 * to true, so the next successful page replaces the old vocs instead of being appended.
 */
package com.aldevel.android.ui.main.myFeed

import android.app.Activity
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.BannersResponse
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.api.responses.VocsResponse
import com.aldevel.android.databinding.FragmentMyFeedBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.hide
import com.aldevel.android.helper.isOnline
import com.aldevel.android.helper.toggleVisibility
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Banner
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.base.BaseFragment
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentorspager.MentorsPagerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.ArrayList

class MyFeedFragment : BaseFragment(),
    View.OnClickListener,
    Paginate.Callbacks {

    /**
     * Resolved through Koin, so the items, vocs, banners and paging flags survive when the view is
     * recreated.
     */
    private val viewModel: MyFeedViewModel by viewModel()
    private lateinit var binding: FragmentMyFeedBinding

    private lateinit var adapter: MyFeedAdapter
    private lateinit var paginate: Paginate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Banners already held by a surviving view model are reused instead of being requested
        // again.
        if (viewModel.banners.isNullOrEmpty()) {
            loadBanners()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyFeedBinding.inflate(layoutInflater, container, false)
        initUi()
        return binding.root
    }

    private fun initUi() {
        // The adapter receives the view model's items list itself, so every handler below mutates
        // that list and then notifies the adapter. The first callback opens the client on the tab
        // it is given, while the second always opens the question tab.
        adapter = MyFeedAdapter(getMainActivity(), this, viewModel.items, { client, openQuestionTab ->
                openClientDetails(client, openQuestionTab)

        }, { client ->
            openClientDetails(client, true)
        }, object : LoadClientVocDetailListener {
            override fun loadClientDetail(clientSlug: String, result: MutableLiveData<Resource<ClientsResponse>>) {
                viewModel.loadClientDetail(clientSlug, result)
            }

            override fun loadClientVocDetail(
                clientSlug: String,
                vocID: Int,
                result: MutableLiveData<Resource<VocResponse>>
            ) {
                viewModel.loadClientVocDetail(clientSlug, vocID, result)
            }
        })

        binding.rvMyfeed.layoutManager = LinearLayoutManager(getMainActivity(), LinearLayoutManager.VERTICAL, false)
        binding.rvMyfeed.adapter = adapter
        // Only the bottom padding is forced to 0; the other three sides keep their layout values.
        binding.rvMyfeed.setPadding(
                binding.rvMyfeed.paddingLeft, binding.rvMyfeed.paddingTop,
                binding.rvMyfeed.paddingRight, 0)

        // Paginate calls onLoadMore once the user scrolls within two items of the end, unless
        // isLoading or hasLoadedAllItems returns true.
        paginate = Paginate.with(binding.rvMyfeed, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorMyFeed())
            .build()

        // Restores the end-of-list state, so a recreated view whose feed was fully loaded does not
        // request another page.
        paginate.setHasMoreDataToLoad(!viewModel.allItemsLoaded)

        binding.btnMyfeedEmpty.setOnClickListener(this)

        initTryAgainView()
    }

    override fun onResume() {
        super.onResume()

        adapter.updateOnPlaylistDidChange()
        showEmptyViewIfNecessary()

        // Clears the voc-creation target and parent, and registers a callback so that publishing a
        // voc makes the next onResume reload the feed.
        VocCreationManager.shared.updateTargetClient(null)
        VocCreationManager.shared.parentVoc = null
        VocCreationManager.shared.onPublished = {
            viewModel.shouldReload = true
        }

        if (viewModel.shouldReload) {
            reloadData()
        }

        AnalyticsLoggerUtils.getInstance().logMyFeedScreen()
    }

    override fun onLoadMore() {
        // Page requests are skipped during a refresh. Setting false marks the coming result as an
        // append, not a replacement.
        if (viewModel.refreshing.not()) {
            viewModel.isCompleteReload = false
            loadMore()
        }
    }

    override fun isLoading(): Boolean {
        return viewModel.loading
    }

    override fun hasLoadedAllItems(): Boolean {
        return viewModel.allItemsLoaded
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_myfeed_empty -> (parentFragment as? MentorsPagerFragment)?.navigateToMentorsView()
        }
    }

    fun refresh() {
        reloadData()
    }

    fun getPlayList(): ArrayList<Voc> {
        return viewModel.vocs
    }

    fun canScrollVertically(direction: Int): Boolean {
        // The binding is lateinit, so this check returns false before the view exists or after the
        // fragment is detached instead of throwing.
        if (isAdded && this::binding.isInitialized) {
            if (binding.rvMyfeed.canScrollVertically(direction)) {
                return true
            }
        }

        return false
    }

    private fun loadBanners() {
        viewModel.loadBanners()
    }

    override fun observeViewModel() {
        viewModel.bannersResult.observe(viewLifecycleOwner, {
            handleFetchBannersResult(it)
        })

        viewModel.searchVocsResult.observe(viewLifecycleOwner, Observer {
            // contentIfNotHandled hands out each result once, so an observer attached again after
            // view recreation does not apply the same page twice.
            it.contentIfNotHandled?.let {
                handleSearchVocsResult(it)
            }
        })
    }

    /**
     * Handle Result Section.
     */
    private fun handleFetchBannersResult(res: Resource<BannersResponse>?) {
        // Only success is acted on; on loading or error the feed simply stays without banners.
        when (res?.status) {
            Status.SUCCESS -> {
                handleFetchBannersSuccess(res.data?.data)
            }
            else -> {}
        }
    }

    private fun handleFetchBannersSuccess(data: List<Banner>?) {
        // A result redelivered while the banner entry is already in the items is skipped.
        if (data != null && data.isNotEmpty() && viewModel.items.none { it === viewModel.banners }) {
            Log.d("com.test", "loadBanner> response> ${data.size}")
            viewModel.banners.addAll(data)

            // The whole banners list is inserted as a single entry at position 0, so it renders
            // above the vocs.
            viewModel.items.add(0, viewModel.banners)
            adapter.updateBannersReloaded(true)
            adapter.notifyDataSetChanged()
        }
    }

    private fun handleSearchVocsResult(res: Resource<VocsResponse>?) {
        when {
            res?.status == Status.SUCCESS -> {
                handleSearchVocsSuccess(res.data?.data)
            }
            res?.status == Status.ERROR -> {
                handleSearchVocsError()
            }
        }
    }

    private fun handleSearchVocsSuccess(data: List<Voc>?) {
        viewModel.refreshing = false
        viewModel.loading = false
        updateSwipeRefresh(false)

        // A null isCompleteReload means no request is awaiting a result, so the data is ignored.
        // After reloadData (true), the old vocs are removed from items before the new page is
        // appended. After onLoadMore (false), the page is only appended.
        if (data.isNullOrEmpty().not()) {
            viewModel.isCompleteReload?.let {
                if (it) {
                    viewModel.items.removeAll(viewModel.vocs)
                    viewModel.vocs.clear()
                }

                viewModel.pageIndex++
                viewModel.vocs.addAll(data!!)
                viewModel.items.addAll(data!!)
                adapter.notifyDataSetChanged()

                // Resetting to null makes a later duplicate delivery of this result a no-op.
                viewModel.isCompleteReload = null
            }
        } else {
            // An empty or null page marks the end of the feed, which stops Paginate and can reveal
            // the empty view.
            viewModel.allItemsLoaded = true
            paginate.setHasMoreDataToLoad(false)

        }
        showEmptyViewIfNecessary()
        binding.layoutTryAgain.root.toggleVisibility(false)
    }

    private fun handleSearchVocsError() {
        viewModel.refreshing = false
        viewModel.loading = false
        updateSwipeRefresh(false)
        // Turning pagination off on error prevents Paginate from triggering requests over and
        // over; the try-again button restarts loading through refresh.
        paginate.setHasMoreDataToLoad(false)
        UiUtils.showSnackbar(
            binding.clMyfeedLayout,
            getString(R.string.nointernet),
            Snackbar.LENGTH_LONG,
            anchorView = getMainActivity().getSnackBarAnchorView()
        )

        showEmptyViewIfNecessary()

        binding.layoutTryAgain.root.toggleVisibility(true)
    }

    private fun loadMore() {
        // Set before the request so that isLoading stops Paginate from firing a second onLoadMore
        // meanwhile.
        viewModel.loading = true
        binding.layoutTryAgain.root.hide()
        viewModel.loadMoreVocs()
    }

    private fun reloadData() {

        if (requireContext().isOnline().not()) {
            // When offline, cached banners are dropped. The check further down then finds the list
            // empty and requests banners again.
            viewModel.banners.clear()
        }

        viewModel.refresh()

        adapter.notifyDataSetChanged()

        // Must be set before loadMore so the incoming page replaces the old vocs instead of adding
        // to them.
        viewModel.isCompleteReload = true
        loadMore()

        if (viewModel.banners.isNullOrEmpty().not()) {
            // Kept banners are re-added to items as one entry at the current end of the list.
            viewModel.items.add(viewModel.banners)
        } else {
            loadBanners()
        }
    }

    private fun showEmptyViewIfNecessary() {
        // The empty view appears only after the end of the feed is known, so it stays hidden while
        // the first page is still loading.
        if (viewModel.vocs.isEmpty() && viewModel.allItemsLoaded) {
            binding.clMyfeedEmpty.visibility = View.VISIBLE
        } else {
            binding.clMyfeedEmpty.visibility = View.GONE
        }
    }

    private fun openClientDetails(client: Client?, openQuestionTab: Boolean = false) {
        // The client is marked as followed before opening it; a null client leads to no
        // navigation.
        client?.following = true
        client?.let {
            val activity = activity as Activity
            val arguments = Bundle()
            arguments.putBoolean("EXTRA_RELOAD_CLIENT", true)
            if (openQuestionTab) {
                // Tab index 1 selects the question tab; every other case uses index 0.
                arguments.putInt("EXTRA_CLIENT_TAB_TO_OPEN", 1)
            } else {
                arguments.putInt("EXTRA_CLIENT_TAB_TO_OPEN", 0)
            }

            ActivityHelper.openClient(activity, it, arguments)
        }
    }

    /**
     * The refresh indicator belongs to the parent pager; when hosted under any other parent this
     * does nothing.
     */
    private fun updateSwipeRefresh(isRefreshing: Boolean) {
        (parentFragment as? MentorsPagerFragment)?.updateSwipeRefresh(isRefreshing)
    }

    private fun getMainActivity(): MainActivity {
        // The cast throws if the fragment is attached to a different activity type or to none.
        return activity as MainActivity
    }

    companion object {
        private val TAG = MyFeedFragment::class.java.simpleName
    }

    private fun initTryAgainView() {
        binding.layoutTryAgain.tvErrorMessage.text = getString(R.string.my_feed_error)

        // Shows the parent's refresh spinner first, then runs a full reload, which also hides this
        // layout once loadMore starts.
        binding.layoutTryAgain.btnTryAgain.setOnClickListener {
            updateSwipeRefresh(true)
            refresh()
        }
    }
}
