/*
 * Lists the courses of one category, at most 12 of them, followed by a "show all" footer row. The
 * footer is held by a placeholder Course, but the footer row binds the stored category instead of
 * that placeholder. Image views are resized when each holder is created, not on every bind.
 * updateList must run before any footer is bound, because it is the only place that sets the
 * lateinit category.
 */
package com.aldevel.android.ui.main.course.list.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.databinding.ItemExploreCourseCardBinding
import com.aldevel.android.databinding.ItemExploreShowAllBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class ExploreCoursesAdapter(
    private val rvCourses: RecyclerView,
    private val clickListener: OnExploreItemClickListener
) : BaseRecyclerViewAdapter<Course, ItemViewHolder>() {

    /**
     * Set only by updateList and read only when the footer is bound. Reading it before updateList
     * has run throws UninitializedPropertyAccessException.
     */
    private lateinit var category: CourseCategory

    override fun getItemViewType(position: Int): Int {
        return when {
            // updateList always appends the placeholder last, so there is exactly one footer, at
            // the end.
            isLastItem(position) -> FOOTER_SHOW_MORE_TYPE
            else -> DEFAULT_COURSE_TYPE
        }
    }

    override fun bindCurrentItem(
        holder: ItemViewHolder,
        currentItem: Course?,
        position: Int
    ) {
        when (getItemViewType(position)) {
            FOOTER_SHOW_MORE_TYPE -> {
                val binding: ItemExploreShowAllBinding =
                    holder.viewBinding as ItemExploreShowAllBinding
                // The footer binds the stored category, not currentItem, which is only the
                // placeholder.
                binding.setVariable(3, category)
                binding.setVariable(8, clickListener)
            }
            else -> {
                val binding: ItemExploreCourseCardBinding =
                    holder.viewBinding as ItemExploreCourseCardBinding
                binding.setVariable(3, currentItem)
                binding.setVariable(8, clickListener)
            }
        }
    }

    override fun getItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {

        val binding: ViewDataBinding = when (viewType) {
            FOOTER_SHOW_MORE_TYPE -> {
                val footerBinding = ItemExploreShowAllBinding.inflate(inflater, parent, false)
                // The resize is queued once per created holder, not on each bind. Both ratios are
                // 0.5, so width and height get the same factor.
                rvCourses.post {
                    updateViewItemSize(
                        rvCourses,
                        footerBinding.viewShowAll,
                        EXPLORE_COURSE_IMAGE_SIZE_RATIO,
                        EXPLORE_COURSE_IMAGE_SIZE_RATIO
                    )
                }
                footerBinding
            }
            else -> {
                val itemBinding = ItemExploreCourseCardBinding.inflate(inflater, parent, false)
                rvCourses.post {
                    updateViewItemSize(
                        rvCourses,
                        itemBinding.ivCourseImg,
                        EXPLORE_COURSE_IMAGE_SIZE_RATIO,
                        EXPLORE_COURSE_IMAGE_SIZE_RATIO
                    )
                }
                itemBinding
            }
        }

        return ItemViewHolder(binding)
    }

    /**
     * For example, 3 courses give 4 rows and 30 courses give 13: 12 courses plus the placeholder
     * footer.
     */
    fun updateList(newList: List<Course>, category: CourseCategory) {
        this.category = category
        val result = ArrayList<Course>()
        if (newList.isNotEmpty()) {
            result.addAll(newList.subList(0, newList.size.coerceAtMost(MAX_COUNT)))
        }
        result.add(getShowMoreItem())
        updateList(result)
    }

    /**
     * This Course only fills the footer position. Its fields are never bound.
     */
    private fun getShowMoreItem(): Course {
        return Course("", "")
    }

    companion object {
        private const val EXPLORE_COURSE_IMAGE_SIZE_RATIO = 0.5f
        private const val FOOTER_SHOW_MORE_TYPE = -1
        private const val DEFAULT_COURSE_TYPE = 0
        private const val MAX_COUNT = 12
    }
}
