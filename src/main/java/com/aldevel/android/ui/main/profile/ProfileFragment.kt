/*
 * Shows the signed-in user's profile: points, nickname, and four tabs of vocs (downloaded, own
 * posts or questions, replies, favorites) in one RecyclerView. The user is first read from
 * persisted storage in onCreateView, then replaced by ProfileViewModel's userResult when
 * pull-to-refresh calls loadData, while downloaded vocs arrive from LocalVocsManager's live data.
 * Both sources end in getVocsForTab, which picks a list by the selected tab position and feeds the
 * adapter and the empty-state text. The tab index constants must match the order in which
 * setupTabLayout adds the tabs, and getPlayList and isDownloadsTabCurrentTab read the binding, so
 * they need the view to exist.
 */
package com.aldevel.android.ui.main.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.aldevel.android.R
import com.aldevel.android.api.firebase.AnalyticsLoggerUtils
import com.aldevel.android.databinding.FragmentProfileBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.db.relations.VocClient
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.manager.LocalVocsManager
import com.aldevel.android.manager.OnboardingManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Status
import com.aldevel.android.model.User
import com.aldevel.android.model.ViewPage
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.MainActivity
import com.aldevel.android.ui.main.profile.settings.SettingsActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment : Fragment(), ViewPage {

    companion object {
        val TAG: String = ProfileFragment::class.java.simpleName
        /**
         * These indices follow the order of the addTab calls in setupTabLayout, so adding,
         * removing or reordering a tab there means changing these too; for example, the replies
         * tab is added third, hence 2.
         */
        const val DOWNLOADS_TAB_INDEX = 0
        const val POSTS_QUESTIONS_TAB_INDEX = 1
        const val REPLIES_TAB_INDEX = 2
        const val FOLLOWING_TAB_INDEX = 3
    }

    private val viewModel: ProfileViewModel by viewModel()

    /**
     * Created once per fragment instance, not per view, so the same list object survives view
     * recreation and is refilled in place by updateDownloadedVocs.
     */
    private lateinit var downloadedVocs: ArrayList<Voc>

    private lateinit var binding: FragmentProfileBinding
    private lateinit var adapter: ProfileAdapter
    private var willOpenVoting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        downloadedVocs = ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentProfileBinding.inflate(layoutInflater, container, false)

        // A persisted user is a precondition here: if loadUser returns null, the !! throws and the
        // view is never created.
        val user = PersistDataHelper.shared.loadUser()
        // At this point the adapter is not yet initialized, so setUser only fills the header and
        // skips the list update.
        setUser(user!!)

        binding.swiperefreshlayoutProfile.setColorSchemeResources(R.color.main)

        binding.swiperefreshlayoutProfile.setOnRefreshListener { loadData() }

        // The host must be a MainActivity that is attached, or getMainActivity's cast or the !!
        // throws.
        adapter = ProfileAdapter(getMainActivity()!!, ArrayList())
        adapter.onWillOpenVoting = { willOpenVoting = true }
        binding.recyclerviewProfile.adapter = adapter

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbarSettingsImageView.setOnClickListener {
            getMainActivity()?.let { context ->
                context.startActivity(Intent(context, SettingsActivity::class.java))
            }
        }

        // Tabs are added before observeData so the first live-data callback sees tab 0 selected;
        // with no tabs the position would be -1 and getVocsForTab would return an empty list.
        setupTabLayout()

        observeData()
    }

    private fun observeData() {
        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again for each new view.
        val localVocsManger = LocalVocsManager(getMainActivity()!!)
        localVocsManger.getDownloadedVocs()
            .observe(viewLifecycleOwner) { vocClients -> updateDownloadedVocs(vocClients) }

        viewModel.userResult
            .observe(viewLifecycleOwner) { userResult ->
                binding.swiperefreshlayoutProfile.isRefreshing = userResult.status == Status.LOADING
                if (userResult.status == Status.SUCCESS) {
                    userResult.data?.data?.let { user -> setUser(user) }
                } else if (userResult.status == Status.ERROR) {
                    val topError = userResult.data?.errors?.get(0)
                    // Prefers the first server error's message and falls back to the result's own
                    // message; when both are null no snackbar is shown.
                    val errorMessage = if (topError?.message != null) topError.message else userResult.message

                    if (errorMessage != null) {
                        UiUtils.showSnackbar(binding.layoutProfile, errorMessage, 0, anchorView = this.getMainActivity()?.getSnackBarAnchorView())
                    }
                }
            }
    }

    override fun isPageAdded(): Boolean = isAdded

    override fun applyPlayerBottomPadding() {
        // Only a host implementing HasSlidingPanel yields a panel; otherwise bottomSheet is null
        // and the padding is left unchanged.
        val bottomSheet = if (activity is HasSlidingPanel) {
            activity as HasSlidingPanel?
        } else {
            null
        }?.slidingPanel

        val view: View = binding.recyclerviewProfile
        if (bottomSheet != null) {
            val bottomForNotChangedPanel =
                UiUtils.getDimen(view.context, R.dimen.padding_bottom_main_activity_rv)

            // While the player panel is visible, the bottom padding equals its peek height (for
            // example, 64 px) so the last rows can scroll above it; when hidden, the default
            // dimension is restored.
            if (bottomSheet.state != BottomSheetBehavior.STATE_HIDDEN) {
                val bottomPadding = bottomSheet.peekHeight
                view.setPaddingRelative(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    bottomPadding
                )
            } else {
                view.setPaddingRelative(
                    view.paddingStart,
                    view.paddingTop,
                    view.paddingEnd,
                    bottomForNotChangedPanel
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()

        applyPlayerBottomPadding()
        showOnboarding()
        // Each time the profile becomes visible, any pending parent voc, target client and publish
        // callback in the shared creation manager are cleared.
        VocCreationManager.shared.parentVoc = null
        VocCreationManager.shared.updateTargetClient(null)
        VocCreationManager.shared.onPublished = null
        adapter.updateOnPlaylistDidChange()
        AnalyticsLoggerUtils.getInstance().logProfileScreen()
    }

    private fun updateDownloadedVocs(vocsClients: List<VocClient>) {
        val vocs = vocsClients.map { vocClient ->
            vocClient.voc.parentClient = vocClient.clientList?.lastOrNull()
            vocClient.voc
        }
        // Refill the existing list so references handed out by getPlayList stay current
        this.downloadedVocs.clear()
        this.downloadedVocs.addAll(vocs)

        updateSelectedTabVocs()
    }

    private fun showOnboarding() {
        // The dialog is shown once; the type is marked seen right after show(), so dismissing
        // without confirming still counts as seen.
        if (!OnboardingManager.shared.hasUserSeenOnboarding(OnboardingManager.OnboardingType.Profile)) {
            MaterialAlertDialogBuilder(requireContext())
                .setMessage(getString(R.string.onboarding_text_profile))
                .setPositiveButton(getString(R.string.onboarding_confirm_title), null)
                .show()
            OnboardingManager.shared.userSeenOnboarding(OnboardingManager.OnboardingType.Profile)
        }
    }

    private fun setupTabLayout() {
        binding.tabsProfile.addTab(
            binding.tabsProfile
                .newTab()
                .setText(R.string.profile_downloaded_vocs),
            true
        )

        // The second tab's title is fixed at setup time from the user set by setUser in
        // onCreateView; a later change to isOfficial does not retitle it.
        if (viewModel.user.isOfficial()) {
            binding.tabsProfile.addTab(
                binding.tabsProfile
                    .newTab()
                    .setText(R.string.profile_myvocs_mentor_title),
                false
            )
        } else {
            binding.tabsProfile.addTab(
                binding.tabsProfile
                    .newTab()
                    .setText(R.string.profile_myvocs_title),
                false
            )
        }

        binding.tabsProfile.addTab(
            binding.tabsProfile
                .newTab()
                .setText(R.string.profile_replies_title),
            false
        )

        binding.tabsProfile.addTab(
            binding.tabsProfile
                .newTab()
                .setText(R.string.profile_myfavorites_title),
            false
        )

        binding.tabsProfile.addOnTabSelectedListener(
            object : TabLayout.OnTabSelectedListener {
                // Only a new selection refreshes the list; reselecting the current tab does
                // nothing.
                override fun onTabSelected(tab: TabLayout.Tab?) = updateSelectedTabVocs()
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            }
        )
    }

    private fun updateSelectedTabVocs() {
        val vocsForTab = getVocsForTab()
        showEmptyTextViewIfNecessary(vocsForTab.isEmpty())
        // Visibility is set above from the list size, while this only picks the text for the
        // selected tab.
        when (binding.tabsProfile.selectedTabPosition) {
            DOWNLOADS_TAB_INDEX -> binding.emptyviewProfile.text = getString(R.string.profile_no_downloaded_vocs)
            POSTS_QUESTIONS_TAB_INDEX -> if (viewModel.user.isOfficial()) binding.emptyviewProfile.text = getString(R.string.mentor_no_posts) else binding.emptyviewProfile.text = getString(R.string.client_no_questions)
            REPLIES_TAB_INDEX -> binding.emptyviewProfile.text = getString(R.string.no_replies)
            FOLLOWING_TAB_INDEX -> binding.emptyviewProfile.text = getString(R.string.no_following_data)
        }
        adapter.setVocs(vocsForTab)
    }

    fun loadData() {
        viewModel.loadUser()
    }

    private fun setUser(user: User) {
        viewModel.user = user

        if (user.points > 0) {
            binding.textPoints.text = user.getPointsString()
        }

        if (user.points > 0) binding.textPoints.text = user.getPointsString()

        binding.toolbarTitle.text = user.nickname ?: ""

        // The first call comes from onCreateView before the adapter exists; later calls from
        // userResult also refresh the list for the current tab.
        if (this::adapter.isInitialized) {
            binding.toolbarTitle.text = user.nickname ?: ""
            if (this::adapter.isInitialized) {
                adapter.setVocs(getVocsForTab())
                showEmptyTextViewIfNecessary(getVocsForTab().isEmpty())
            }
        }

    }

    private fun showEmptyTextViewIfNecessary(noData: Boolean) {
        if (noData) {
            binding.emptyviewProfile.visibility = View.VISIBLE
        } else {
            binding.emptyviewProfile.visibility = View.GONE
        }
    }

    /**
     * Returns a new list on every call, so the adapter never holds downloadedVocs itself; a tab
     * whose user list is null yields an empty result.
     */
    private fun getVocsForTab(): ArrayList<Voc> {
        val result = ArrayList<Voc>()
        when (binding.tabsProfile.selectedTabPosition) {
            DOWNLOADS_TAB_INDEX -> result.addAll(downloadedVocs)
            POSTS_QUESTIONS_TAB_INDEX -> viewModel.user.vocs?.let { result.addAll(it) }
            REPLIES_TAB_INDEX -> viewModel.user.replies?.let { result.addAll(it) }
            FOLLOWING_TAB_INDEX -> viewModel.user.favorites?.let { result.addAll(it) }
            else -> emptyList<Voc>()
        }

        return result
    }

    /**
     * On the downloads tab this hands out the live downloadedVocs object, which
     * updateDownloadedVocs refills in place; on any other tab a fresh empty list is returned.
     */
    fun getPlayList(): ArrayList<Voc> {
        return if (binding.tabsProfile.selectedTabPosition != DOWNLOADS_TAB_INDEX) {
            ArrayList()
        } else {
            downloadedVocs
        }
    }

    /**
     * Reads the binding, so it may only be used after onCreateView.
     */
    val isDownloadsTabCurrentTab: Boolean get() = binding.tabsProfile.selectedTabPosition == DOWNLOADS_TAB_INDEX

    private fun getMainActivity(): MainActivity? {
        // The nullable cast yields null when the fragment is detached and throws
        // ClassCastException when the host is another activity type.
        return activity as MainActivity?
    }

}
