/*
 * Shows course categories in one of two modes. Horizontal mode shows at most 12 image cards and
 * ends with a "view all" footer row. Vertical mode shows a name row for every category. updateList
 * builds the rows, getItemViewType picks a layout from the mode and position, getItemViewHolder
 * inflates the matching binding, and bindCurrentItem casts the holder's binding back to that
 * layout. Because of that cast, the view type must be the same at inflate time and at bind time.
 */
package com.aldevel.android.ui.main.course.list.explore

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.R
import com.aldevel.android.databinding.ItemExploreCategoryNameBinding
import com.aldevel.android.databinding.ItemExploreCourseCategoryBinding
import com.aldevel.android.databinding.ItemExploreShowAllBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class CategoriesAdapter(
        private val rvCourses: RecyclerView,
        private val clickListener: OnExploreItemClickListener,
        private val horizontalOrientation: Boolean = true,
    ) : BaseRecyclerViewAdapter<CourseCategory, ItemViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        return when {
            // In horizontal mode the last position is the footer, because updateList always
            // appends the extra category at the end.
            horizontalOrientation && isLastItem(position) -> FOOTER_SHOW_MORE_TYPE
            horizontalOrientation -> HORIZONTAL_TYPE
            else -> VERTICAL_TYPE
        }
    }

    override fun bindCurrentItem(holder: ItemViewHolder, currentItem: CourseCategory?, position: Int) {
        // The type is worked out again from the position so that each cast below matches the
        // binding that getItemViewHolder inflated for it.
        val itemViewType = getItemViewType(position)
        val binding: ViewDataBinding = when (itemViewType) {
            FOOTER_SHOW_MORE_TYPE -> {
                val showMoreBinding = holder.viewBinding as ItemExploreShowAllBinding
                showMoreBinding.tvShowMore.text = holder.itemView.context.getString(R.string.explore_courses_view_all_categories)
                // post runs the resize later on the UI thread, after this bind. The footer gets
                // the same ratios as the category images so it matches their size.
                rvCourses.post {
                    updateViewItemSize(rvCourses, showMoreBinding.viewShowAll, CATEGORY_IMAGE_HEIGHT_RATIO, CATEGORY_IMAGE_WIDTH_RATIO)
                }
                showMoreBinding
            }
            HORIZONTAL_TYPE -> {
                val categoryImageBinding = holder.viewBinding as ItemExploreCourseCategoryBinding
                rvCourses.post {
                    updateViewItemSize(rvCourses, categoryImageBinding.ivCategoryImg, CATEGORY_IMAGE_HEIGHT_RATIO, CATEGORY_IMAGE_WIDTH_RATIO)
                }
                categoryImageBinding
            }
            else -> {
                // Vertical name rows are bound as they are, with no resizing.
                holder.viewBinding as ItemExploreCategoryNameBinding
            }
        }
        // The same variable ids are set whichever branch ran, so the item and the shared listener
        // reach all three layouts.
        binding.setVariable(3, currentItem)
        binding.setVariable(8, clickListener)
    }

    override fun getItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = when (viewType) {
            FOOTER_SHOW_MORE_TYPE -> ItemExploreShowAllBinding.inflate(inflater, parent, false)
            HORIZONTAL_TYPE -> ItemExploreCourseCategoryBinding.inflate(inflater, parent, false)
            else -> ItemExploreCategoryNameBinding.inflate(inflater, parent, false)
        }

        return ItemViewHolder(binding)
    }

    /**
     * Horizontal mode keeps at most MAX_COUNT categories and then appends category as the footer's
     * item. For example, 20 categories give 12 rows plus the footer, and an empty list gives only
     * the footer. Vertical mode copies the whole list and ignores category.
     */
    fun updateList(newList: List<CourseCategory>, category: CourseCategory) {
        val result = ArrayList<CourseCategory>()

        if (horizontalOrientation) {
            if (newList.isNotEmpty())
                // coerceAtMost keeps the end index in range: with 5 items it stays 5, and with 20
                // it becomes 12.
                result.addAll(newList.subList(0, newList.size.coerceAtMost(MAX_COUNT)))
            result.add(category)
        } else {
            result.addAll(newList)
        }

        updateList(result)
    }

    companion object {
        private const val CATEGORY_IMAGE_WIDTH_RATIO = 0.58f
        private const val CATEGORY_IMAGE_HEIGHT_RATIO = 0.28f
        private const val FOOTER_SHOW_MORE_TYPE = -1
        private const val HORIZONTAL_TYPE = 1
        private const val VERTICAL_TYPE = 2
        private const val MAX_COUNT = 12
    }
}
