/*
 * Shows a searchable list of clients split into followed, general and top-ten groups. The three
 * groups start from serialized lists in the starting intent and are later refreshed through
 * MentorSearchViewModel. Query text goes through a DebouncingQueryTextListener tied to the
 * lifecycle. A trimmed query of two or more characters that differs from the previous one runs a
 * remote search, and clearing the box reloads the full set. Results come back as events on
 * view-model LiveData and reach the adapter either directly or through setClients, which splits a
 * flat list into the groups. Any failure empties all three groups, shows the could-not-load text
 * and a snackbar.
 */
package com.aldevel.android.ui.main.mentor.list

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.google.android.material.snackbar.Snackbar
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.databinding.ActivityMentorSearchBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.DebouncingQueryTextListener
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Client
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Response

class MentorSearchActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMentorSearchBinding

    /**
     * Built on first use in onCreate. Each row's follow or unfollow action sends only the client's
     * slug and the row's result holder to the view model.
     */
    private val mentorListAdapter: MentorListAdapter by lazy {
        MentorListAdapter(this, object : MentorFollowUnFollowListener {
            override fun followClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?) {
                viewModel.followClient(client.slug, result)
            }

            override fun unFollowClient(client: Client, result: MutableLiveData<Resource<Response<Unit>>>?) {
                viewModel.unFollowClient(client.slug, result)
            }
        })
    }

    private val viewModel: MentorSearchViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityMentorSearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PersistDataHelper.shared.removeKey("SHOULD_RELOAD_MENTORS")

        // Each of the three extras falls back to an empty list when absent, so the !! reads below
        // cannot fail at this point. The casts to ArrayList<Client> are unchecked.
        val extraMembers = intent.getSerializableExtra(AldevelKeys.EXTRA_MEMBER_CLIENTS)
        viewModel.members =
            if (extraMembers != null) extraMembers as ArrayList<Client> else ArrayList()
        val extraClients = intent.getSerializableExtra(AldevelKeys.EXTRA_CLIENTS)
        viewModel.clients =
            if (extraClients != null) extraClients as ArrayList<Client> else ArrayList()
        val extraTopClients = intent.getSerializableExtra(AldevelKeys.EXTRA_TOP_CLIENTS)
        viewModel.topTen = if( extraTopClients != null) extraTopClients as ArrayList<Client> else ArrayList()

        setupToolbar()

        // Shows the lists passed in right away, before any network request.
        mentorListAdapter.update(viewModel.members!!, viewModel.clients!!, viewModel.topTen!!)
        mentorListAdapter.notifyDataSetChanged()
        binding.recyclerviewMentorsearch.adapter = mentorListAdapter
        binding.searchView.imeOptions = EditorInfo.IME_ACTION_DONE
        binding.searchView.setIconifiedByDefault(false)
        binding.searchView.isFocusable = true
        binding.searchView.requestFocusFromTouch()
        binding.searchView.setOnQueryTextListener(
            DebouncingQueryTextListener(
                lifecycle
            ) { it ->
                val query = it.trim()
                // For example, " ab " trims to "ab" (length 2) and searches unless prevQuery is
                // already "ab". "a" does nothing, and an empty box reloads everything. A box of
                // only spaces trims to length 0 but is not empty, so it does neither.
                if (query.length > 1) {
                    if (query != viewModel.prevQuery) {
                        search(query)
                    }
                } else if (it.isEmpty()) {
                    reloadData()
                }
                // Updated on every callback, even for short input, so typing "ab", then "a", then
                // "ab" again searches twice.
                viewModel.prevQuery = query
            })

        // When the intent brought no clients at all, the could-not-load state shows at once
        // instead of waiting for a request.
        if (viewModel.members.isNullOrEmpty() && viewModel.clients.isNullOrEmpty() && viewModel.topTen.isNullOrEmpty()){
            handleErrorResponse()
        } else {
            showEmptyViewIfNecessary(false)
        }

        observeData()

        AnalyticsLoggerUtils.getInstance().logMentorSearchScreen()
    }

    /**
     * Each observer acts only when contentIfNotHandled returns something. The success and error
     * handlers then ignore that content, while the explore handler passes it on.
     */
    private fun observeData() {
        viewModel.searchClientsSuccessResult.observe(this) { event ->
            if (event != null && event.contentIfNotHandled != null) {
                handleSearchClientsSuccess()
            }
        }
        viewModel.searchClientsErrorResult.observe(this) { event ->
            if (event != null && event.contentIfNotHandled != null) {
                handleSearchClientsError()
            }
        }
        viewModel.searchClientsExploreResult.observe(this) { event ->
            event?.contentIfNotHandled?.let { handleSearchClientsExploreResult(it) }
        }
    }

    /**
     * The payload is not read here; the list is redrawn from the view model's members, clients and
     * topTen. The view model must fill these before posting, and if any one is null nothing is
     * redrawn.
     */
    private fun handleSearchClientsSuccess() {
        showLoading(false)
        viewModel.errorHappened = false

        // Moves back to the first row so new results are not shown from an old scroll offset.
        binding.recyclerviewMentorsearch.layoutManager?.scrollToPosition(0)

        viewModel.members?.let { members ->
            viewModel.clients?.let { clients ->
                viewModel.topTen?.let { topTen ->
                    notifyClientsList(members, clients, topTen )
                }
            }
        }
    }

    private fun handleSearchClientsError() {
        viewModel.errorHappened = true
        showLoading(false)
        handleErrorResponse()
        UiUtils.showSnackbar(
            binding.layoutMentorSearch,
            getString(R.string.nointernet),
            Snackbar.LENGTH_LONG
        )
    }

    /**
     * errorHappened is set from this result's status, so only an error in this result empties
     * the list here.
     */
    private fun handleSearchClientsExploreResult(resource: Resource<ClientsResponse>){
        showLoading(false)
        viewModel.errorHappened = resource.status == Status.ERROR
        resource.data?.data?.let { setClients(it) }
        // On error the freshly split data is replaced right away, because handleErrorResponse
        // pushes the emptied view-model lists to the adapter.
        if (viewModel.errorHappened) {
            handleErrorResponse()
            UiUtils.showSnackbar(
                binding.layoutMentorSearch,
                getString(R.string.nointernet),
                Snackbar.LENGTH_LONG
            )
        }
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        binding.toolbar.setNavigationIcon(
            R.drawable.ic_close
        )
        // The loading indicator stays hidden until showLoading(true) starts a request.
        binding.toolbarLoadingView.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // This also runs right after onCreate. A non-blank box repeats its raw, untrimmed text,
        // skipping the length and prevQuery checks the listener applies.
        if (shouldReload()) {
            if (binding.searchView.query.isNullOrBlank()) {
                reloadData()
            } else {
                searchClients(binding.searchView.query.toString())
            }
        }
    }

    private fun shouldReload(): Boolean {
        return PersistDataHelper.shared.shouldReloadMentorsList()
    }

    private fun showEmptyViewIfNecessary(show: Boolean) {
        // The text is reset every time because handleErrorResponse swaps it for the could-not-load
        // label.
        binding.emptyviewMentorsearch.setText(R.string.search_no_clients_label)
        if (show) {
            binding.emptyviewMentorsearch.visibility = View.VISIBLE
        } else {
            binding.emptyviewMentorsearch.visibility = View.GONE
        }
    }

    private fun search(query: String) {
        searchClients(query)
    }

    private fun showLoading(show: Boolean) {
        if (show) {
            binding.toolbarLoadingView.visibility = View.VISIBLE
        } else {
            binding.toolbarLoadingView.visibility = View.GONE
        }
    }

    private fun searchClients(query: String) {
        showLoading(true)
        viewModel.searchClientsQuery(query)
    }

    /**
     * The view model's lists are cleared in place, not replaced. The ?: fallbacks only matter when
     * a list is null.
     */
    private fun handleErrorResponse() {
        viewModel.clients?.clear()
        viewModel.members?.clear()
        viewModel.topTen?.clear()
        mentorListAdapter.update(viewModel.members?: ArrayList(), viewModel.clients?: ArrayList(), viewModel.topTen?: ArrayList())
        mentorListAdapter.notifyDataSetChanged()
        binding.emptyviewMentorsearch.visibility = View.VISIBLE
        binding.emptyviewMentorsearch.setText(R.string.search_no_could_not_clients_label)
    }

    private fun reloadData() {
        showLoading(true)
        viewModel.searchClients()
    }

    /**
     * A top-ten client that is also followed and not a conference lands in both topTenClients and
     * followingClients. A followed conference client outside the top ten goes to allClients.
     * topTen membership depends on Client equality through indexOf, and the !! throws if topTen is
     * null.
     */
    private fun setClients(clients: ArrayList<Client>) {
        val followingClients: ArrayList<Client> = ArrayList()
        val allClients: ArrayList<Client> = ArrayList()
        val topTenClients: ArrayList<Client> = ArrayList()
        for (client in clients) {
            var added = false

            if (viewModel.topTen!!.indexOf(client) >= 0) {
                topTenClients.add(client)
                added = true
            }

            if (client.following and !client.isConference) {
                followingClients.add(client)
                added = true
            }

            // Clients neither in the top ten nor followed go to the general list
            if (!added) {
                allClients.add(client)
            }
        }

        notifyClientsList(followingClients, allClients, topTenClients)
    }


    private fun notifyClientsList(followingClients: ArrayList<Client>, allClients: ArrayList<Client> , topTenClients: ArrayList<Client>) {
        mentorListAdapter.update(followingClients, allClients, topTenClients)
        mentorListAdapter.notifyDataSetChanged()
        // The no-results view appears only when all three groups are empty.
        showEmptyViewIfNecessary(followingClients.isEmpty() && allClients.isEmpty() && topTenClients.isEmpty())
    }

    /**
     * Passing 0, 0 removes the exit animation.
     */
    private fun close() {
        finish()
        overridePendingTransition(0, 0)
    }

    /**
     * The navigation icon is the close drawable and behaves exactly like back.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // Default back handling runs first, then close() calls finish again and suppresses the
        // transition.
        super.onBackPressed()
        close()
    }
}
