/*
 * Shows a paged list of mentors, built from the member, client and top-ten lists held in the view
 * model, with a horizontal category filter above it. onViewCreated wires the mentor adapter and
 * Paginate, then starts the first search and the category fetch. Results come back through
 * LiveData observed in observeViewModel. The handle methods send them to
 * onSearchClientCompleteResponse, which sets the end-of-list and error state, and to setClients,
 * which pushes the view model lists into the adapter. The view model flags loading, errorHappened
 * and allItemsLoaded are shared state that Paginate reads through isLoading and hasLoadedAllItems.
 */
package com.aldevel.android.ui.main.mentor.list

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.paginate.Paginate
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.CategoriesResponse
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.databinding.FragmentMentorListBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.PaginateHelper
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.helper.isOnline
import com.aldevel.android.manager.OnboardingManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Category
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.base.BaseFragment
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.mentorspager.MentorsPagerFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response
import java.io.Serializable

@Suppress("TooManyFunctions")
class MentorListFragment : BaseFragment(), Paginate.Callbacks {

    lateinit var binding: FragmentMentorListBinding

    internal val viewModel: MentorListViewModel by viewModel()

    internal val mainActivity get() = activity as MainActivity

    /**
     * Nullable because it is built only in onViewCreated; as a fragment field it outlives the
     * view.
     */
    private var categoriesAdapter: CategoriesAdapter? = null

    /**
     * Lazy, so it is created once per fragment instance and reused when the view is recreated;
     * follow and unfollow taps go to the view model by client slug, along with the caller's result
     * LiveData.
     */
    private val mentorsAdapter by lazy {
        MentorListAdapter(requireActivity(), object : MentorFollowUnFollowListener {
            override fun followClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?) {
                viewModel.followClient(client.slug, result)
            }

            override fun unFollowClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?) {
                viewModel.unFollowClient(client.slug, result)
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMentorListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset before Paginate is built, so setHasMoreDataToLoad below receives true and
        // pagination is active for the fresh view.
        viewModel.allItemsLoaded = false
        binding.emptyViewMentors.root.visibility = View.GONE

        // Fills the adapter from the view model's lists, so a recreated view shows the earlier
        // results before the new search returns.
        mentorsAdapter.update(viewModel.members, viewModel.clients, viewModel.topTen)
        mentorsAdapter.onFollowingChanged = {
            mentorsAdapter.onFollowingChanged(it)
        }
        binding.recyclerviewMentors.adapter = mentorsAdapter

        // A threshold of 2 makes Paginate ask for more when the list is within two items of its
        // end; it then consults onLoadMore, isLoading and hasLoadedAllItems.
        Paginate.with(binding.recyclerviewMentors, this)
            .setLoadingTriggerThreshold(2)
            .setLoadingListItemCreator(PaginateHelper.getLoadingListCreatorMentorList())
            .build()
            .setHasMoreDataToLoad(!viewModel.allItemsLoaded)
        // Runs before categoriesAdapter is assigned below, so on first creation the search goes
        // out with a null category; on a recreated view the previous adapter's selection is read
        // instead.
        loadData()

        // Choosing a category restarts the search with the refresh indicator shown.
        categoriesAdapter = CategoriesAdapter(
            requireActivity(),
            viewModel.categoriesList
        ) {
            loadDataWithAnimation()
        }
        val linearLayoutManagerCategories = LinearLayoutManager(
            activity,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.recyclerviewCategories.layoutManager = linearLayoutManagerCategories
        binding.recyclerviewCategories.adapter = categoriesAdapter
        binding.appbarlayoutCategories.setExpanded(true, true)
        fetchCategories()

        initTryAgainView()
    }

    override fun onResume() {
        super.onResume()
        showOnboarding()

        // Clears any target client and parent voc left in the shared creation manager whenever
        // this screen resumes.
        VocCreationManager.shared.updateTargetClient(null)

        VocCreationManager.shared.parentVoc = null

        // The flag key is removed before reloading, so each time the flag is set triggers one
        // forced reload.
        if (shouldReloadMentorsList()) {
            PersistDataHelper.shared.removeKey("SHOULD_RELOAD_MENTORS")
            loadDataWithAnimation()
        }

        AnalyticsLoggerUtils.getInstance().logMentorListScreen()
    }

    override fun onLoadMore() {
        // The adapter tracks the next page to request; setClients advances it after each batch.
        loadMore(mentorsAdapter.pageIndex)
    }

    override fun isLoading(): Boolean = viewModel.loading

    override fun hasLoadedAllItems(): Boolean = viewModel.allItemsLoaded

    /**
     * Returns false before the binding exists or while the fragment is not added, instead of
     * touching the view.
     */
    fun canScrollVertically(direction: Int): Boolean {
        return (isAdded && this::binding.isInitialized && (this.binding.recyclerviewMentors.canScrollVertically(direction)))
    }

    fun refresh() {
        fetchCategories()
        loadDataWithAnimation()
    }

    fun showSearchView() {
        val intent = Intent(
            this.mainActivity,
            MentorSearchActivity::class.java
        )
        // Hands the three current lists to the search screen as Serializable extras; the casts
        // require the runtime list types to be serializable.
        intent.putExtra(AldevelKeys.EXTRA_MEMBER_CLIENTS, viewModel.members as Serializable)
        intent.putExtra(AldevelKeys.EXTRA_CLIENTS, viewModel.clients as Serializable)
        intent.putExtra(AldevelKeys.EXTRA_TOP_CLIENTS, viewModel.topTen as Serializable)
        this.mainActivity.startActivity(intent)
        // Zero for both resources turns off the transition animation.
        this.mainActivity.overridePendingTransition(0, 0)
    }

    private fun initTryAgainView() {
        this.binding.emptyViewMentors.tvErrorMessage.text =
            getString(R.string.search_no_clients_label)
        this.binding.emptyViewMentors.btnTryAgain.setOnClickListener { refresh() }
    }

    private fun shouldReloadMentorsList(): Boolean {
        return PersistDataHelper.shared.shouldReloadMentorsList()
    }

    /**
     * The dialog shows at most once, because the seen flag is saved right after show(), however
     * the dialog is later dismissed.
     */
    private fun showOnboarding() {
        if (!OnboardingManager.shared.hasUserSeenOnboarding(
                OnboardingManager.OnboardingType.Mentors
            )
        ) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.onboarding_text_mentors))
                .setPositiveButton(getString(R.string.onboarding_confirm_title), null)
                .show()
            OnboardingManager.shared.userSeenOnboarding(OnboardingManager.OnboardingType.Mentors)
        }
    }

    /**
     * resetPageIndex is true for a fresh search and false for an appended page. Setting loading to
     * errorHappened keeps loading true after a failure, so Paginate stops requesting pages until
     * loadData or loadMore clears errorHappened.
     */
    private fun setClients(resetPageIndex: Boolean) {
        mentorsAdapter.update(viewModel.members, viewModel.clients, viewModel.topTen, resetPageIndex)
        mentorsAdapter.incrementPage()
        viewModel.loading = viewModel.errorHappened
        // Skipped when the fragment has no activity.
        activity?.runOnUiThread { mentorsAdapter.notifyDataSetChanged() }
    }

    private fun loadDataWithAnimation() {
        viewModel.allItemsLoaded = false
        updateSwipeRefresh(true)
        loadData()
    }

    private fun loadMore(pageIndex: Int) {
        // Page 1 is fetched by loadData, so a request for it here is ignored and loading is left
        // unchanged.
        if (pageIndex == 1) return
        viewModel.loading = true
        viewModel.errorHappened = false
        viewModel.searchClientsExplore(lifecycleScope, pageIndex = pageIndex)
    }

    private fun loadData() {
        viewModel.loading = true
        viewModel.errorHappened = false
        val categoryName = categoriesAdapter?.currentSelectedCategory?.name
        viewModel.searchClients(lifecycleScope, categoryName)
    }

    private fun onSearchClientCompleteResponse(clientsList: ArrayList<Client>?) {
        // An error also ends pagination; otherwise a null or empty page marks the end. For
        // example, a page of 0 clients sets allItemsLoaded to true, and onLoadMore stops being
        // called until loadDataWithAnimation resets the flag.
        viewModel.allItemsLoaded = if (viewModel.errorHappened) true else clientsList.isNullOrEmpty()
        updateSwipeRefresh(false)
        showEmptyHolder()
        if (viewModel.allItemsLoaded) {
            mentorsAdapter.notifyDataSetChanged()
        }
        // isAdded is checked because requireContext throws when the fragment is detached; the
        // message depends on whether the device is online.
        if (viewModel.errorHappened && isAdded) {
            if (requireContext().isOnline()) {
                UiUtils.showSnackbar(
                    binding.root,
                    R.string.server_error,
                    anchorView = mainActivity.getSnackBarAnchorView()
                )
            } else {
                UiUtils.showSnackbar(
                    binding.root,
                    R.string.nointernet,
                    anchorView = mainActivity.getSnackBarAnchorView()
                )
            }
        }
    }

    private fun updateSwipeRefresh(refreshing: Boolean) {
        (parentFragment as? MentorsPagerFragment)?.updateSwipeRefresh(refreshing)
    }

    private fun showEmptyHolder() {
        // The placeholder appears only when all three lists are empty; for example, 0 clients, 0
        // members and 1 top-ten entry keep it hidden.
        if (viewModel.clients.size + viewModel.members.size + viewModel.topTen.size == 0) {
            this.binding.emptyViewMentors.root.visibility = View.VISIBLE
        } else {
            this.binding.emptyViewMentors.root.visibility = View.GONE
        }
    }

    private fun fetchCategories() {
        viewModel.loadCategories()
    }

    override fun observeViewModel() {
        // Category results are handled on every emission, while the three search streams call
        // their handlers only when contentIfNotHandled yields a value.
        viewModel.categoriesListResult.observe(viewLifecycleOwner) { res ->
            handleFetchCategoriesListResult(res)
        }

        viewModel.searchClientsSuccessResult.observe(viewLifecycleOwner) { res ->
            res?.contentIfNotHandled?.let { response ->
                handleSearchClientsSuccess(response)
            }
        }

        viewModel.searchClientsErrorResult.observe(viewLifecycleOwner) { res ->
            res?.contentIfNotHandled?.let {
                handleSearchClientsError()
            }
        }

        viewModel.searchClientsExploreResult.observe(viewLifecycleOwner) { res ->
            res?.contentIfNotHandled?.let { response ->
                handleSearchClientsExploreResult(response)
            }
        }
    }

    private fun handleFetchCategoriesListResult(res: com.aldevel.android.model.Resource<CategoriesResponse>?) {
        when (res?.status) {
            // A success without data is ignored, and so is a null resource or any status other
            // than SUCCESS or ERROR.
            Status.SUCCESS -> {
                res.data?.let { fetchCategoryResponse ->
                    handleFetchCategoriesListSuccess(fetchCategoryResponse.data)
                }
            }
            Status.ERROR -> {
                handleOnFetchCategoryError()
            }
            else -> Unit
        }
    }

    /**
     * A fresh search result scrolls back to the top and replaces the adapter contents with the
     * page index reset.
     */
    private fun handleSearchClientsSuccess(res: ArrayList<Client>) {
        onSearchClientCompleteResponse(res)
        binding.recyclerviewMentors.layoutManager?.scrollToPosition(0)
        setClients(true)
    }

    private fun handleSearchClientsError() {
        viewModel.errorHappened = true
        // With errorHappened set, the list passed here has no effect: allItemsLoaded becomes true
        // and an error snackbar is shown.
        onSearchClientCompleteResponse(viewModel.clients)
        binding.recyclerviewMentors.layoutManager?.scrollToPosition(0)
        setClients(true)
    }

    /**
     * Handles next-page results: the page data decides end of list, and setClients(false) keeps
     * the page index so the page is added rather than restarting.
     */
    private fun handleSearchClientsExploreResult(res: com.aldevel.android.model.Resource<ClientsResponse>) {
        if (res.status == Status.ERROR) {
            viewModel.errorHappened = true
        }
        onSearchClientCompleteResponse(res.data?.data)
        setClients(false)
    }

    private fun handleFetchCategoriesListSuccess(categories: List<Category>) {
        // Replaces the list in place; the categories adapter was built with this same list object,
        // so notifying it is enough.
        viewModel.categoriesList.clear()
        viewModel.categoriesList.addAll(categories)
        categoriesAdapter?.notifyDataSetChanged()
    }

    private fun handleOnFetchCategoryError() {
        // On failure the bar is emptied rather than left showing old categories.
        viewModel.categoriesList.clear()
        categoriesAdapter?.notifyDataSetChanged()
    }

    /**
     * True when the given name differs from the selected category: null while a category is
     * selected, or a name unlike the selected one's. Null with nothing selected gives false, and
     * so does "A" when "A" is selected.
     */
    private fun isNotCurrentCategory(categoryName: String?): Boolean {
        return (categoryName == null && categoriesAdapter?.currentSelectedCategory != null)
            || (
                categoryName != null &&
                    categoryName != categoriesAdapter?.currentSelectedCategory?.name
                )
    }

    companion object {
        val TAG: String = MentorListFragment::class.java.simpleName
    }
}
