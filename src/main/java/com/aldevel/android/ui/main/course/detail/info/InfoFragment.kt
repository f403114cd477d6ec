/*
 * Shows the course info page inside CourseDetailActivity, reading all course data from that
 * activity's viewModel rather than keeping its own. The binding is created in onCreateView, and
 * the LiveData observer is attached in onViewCreated, so the binding is always ready when a result
 * arrives. A successful Course result fills the header views and the materials list. Clicking an
 * attachment starts a download, or first asks for storage permission and keeps the attachment
 * until the permission result arrives. The start button's bottom margin grows by the player
 * sheet's peek height whenever that sheet is showing.
 */
package com.aldevel.android.ui.main.course.detail.info

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.aldevel.android.R
import com.aldevel.android.databinding.FragmentCourseInfoBinding
import com.aldevel.android.helper.PermissionUtils
import com.aldevel.android.helper.UiUtils
import com.aldevel.android.helper.bottomsheet.HasSlidingPanel
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.manager.DownloadFilesManager
import com.aldevel.android.model.AudioListViewPage
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseAttachment
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.course.detail.CourseDetailActivity

class InfoFragment : Fragment(), AudioListViewPage {
    private lateinit var binding: FragmentCourseInfoBinding
    /**
     * Lazy because onItemClickListener is declared further down and is not yet set while earlier
     * initializers run; the first access happens in setupRecyclerView, after construction has
     * finished.
     */
    private val adapter by lazy { CourseInfoAdapter(onItemClickListener) }
    /**
     * Set only when permission is missing; onRequestPermissionsResult reads it to resume that
     * download.
     */
    private var courseAttachmentToDownload: CourseAttachment? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentCourseInfoBinding.inflate(inflater, container, false)
        initUi()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
    }

    override fun onSwipeRefresh() {
        // The flag is set before the refresh call so the viewModel already sees it while the
        // refresh runs.
        getCurrentActivity()?.viewModel?.infoRefreshing = true
        getCurrentActivity()?.viewModel?.refreshCourseInfo()
    }

    override fun onResume() {
        super.onResume()
        applyPlayerBottomPadding()
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so the observer is removed with the view; if no activity is
        // attached, nothing is observed.
        getCurrentActivity()?.viewModel?.courseDetailLiveData?.observe(
            viewLifecycleOwner,
            object : Observer<Resource<Course>> {
                override fun onChanged(resource: Resource<Course>) {
                    // Only SUCCESS updates the UI; loading and error results leave the last shown
                    // content as it is.
                    when (resource.status) {
                        Status.SUCCESS -> {
                            handleSuccessResponse(resource.data)
                        }
                        else -> {}
                    }
                }
            }
        )
    }

    private fun handleSuccessResponse(course: Course?) {
        if (course != null) {
            binding.setVariable(2, course)
            // Applies the binding now instead of on the next frame, so the manual view changes
            // below are made after the bound values.
            binding.executePendingBindings()

            getCurrentActivity()?.mainColor?.let { color ->
                binding.btnCourseinfoStart.background.setTint(color)
            }

            binding.tvCourseSubtitle.visibility =
                if (course.subtitle.isNullOrBlank()) View.GONE else View.VISIBLE

            adapter.updateCourseMaterials(course, requireContext())
        }
    }

    private fun initUi() {
        binding.btnCourseinfoStart.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                getCurrentActivity()?.goToPage(1)
            }
        })

        setupRecyclerView()
    }

    private fun getCurrentActivity(): CourseDetailActivity? {
        // Returns null when detached, but throws ClassCastException if the host is another
        // activity type.
        return activity as CourseDetailActivity?
    }

    override fun applyPlayerBottomPadding() {
        // Leaves the margin unchanged if the host has no sliding panel or the button's params
        // carry no margins.
        val panel = (activity as? HasSlidingPanel)?.slidingPanel ?: return
        val button = binding.btnCourseinfoStart
        val params = button.layoutParams as? ViewGroup.MarginLayoutParams ?: return

        val defaultMargin = UiUtils.getDimen(button.context, R.dimen.dimen_33dp)
        // Leave room for the player sheet unless it is hidden
        val extraMargin = if (panel.state != BottomSheetBehavior.STATE_HIDDEN)
            panel.peekHeight else 0

        params.bottomMargin = defaultMargin + extraMargin
        // Reassigning the params makes the button lay out again with the new margin.
        button.layoutParams = params
    }

    private fun setupRecyclerView() {
        binding.rvCourseMaterials.adapter = adapter
        binding.rvCourseMaterials.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCourseMaterials.isNestedScrollingEnabled = false
    }

    private val onItemClickListener = object : OnItemClickListener<Any> {
        override fun onItemClick(view: View?, item: Any) {
            when (item) {
                is CourseAttachment -> {
                    downloadCourseMaterial(item)
                }
            }
        }
    }

    private fun downloadCourseMaterial(attachment: CourseAttachment) {
        if (PermissionUtils.isPermissionGranted(requireContext(), WRITE_EXTERNAL_STORAGE)) {
            // An empty title is passed when no course is loaded yet.
            DownloadFilesManager(requireContext()).downloadFile(attachment,
                getCurrentActivity()?.viewModel?.course?.title ?: "")
        } else {
            courseAttachmentToDownload = attachment
            PermissionUtils.requestPermissions(this, arrayOf(WRITE_EXTERNAL_STORAGE),
                WRITE_PERMISSION_RC)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // The download starts only if results came back, every requested permission is now
        // granted, and an attachment is waiting.
        if (grantResults.isNotEmpty() &&
            PermissionUtils.isRequiredPermissionsGranted(requireContext(), permissions) &&
            courseAttachmentToDownload != null) {
            DownloadFilesManager(requireContext()).downloadFile(courseAttachmentToDownload!!,
                getCurrentActivity()?.viewModel?.course?.title ?: "")
        }
    }

    override fun canScrollVertically(direction: Int): Boolean {
        // The isInitialized check stops the lateinit binding from throwing when this is asked
        // before onCreateView has run.
        return isAdded && this::binding.isInitialized &&
            binding.nsvCourseinfo.canScrollVertically(direction)
    }

    override fun isPageAdded() = isAdded

    companion object {
        const val WRITE_PERMISSION_RC = 332
    }
}
