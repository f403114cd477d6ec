/*
 * Shows courses as cards in a RecyclerView and keeps the adapter's item list in step with new
 * data. Each card binding gets its course and the shared click listener through data-binding
 * variables, and the card image is sized against the RecyclerView with a fixed ratio. updateList
 * replaces the whole list and animates the change with DiffUtil, while appendList adds a page of
 * courses to the end.
 */
package com.aldevel.android.ui.main.course

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.BR
import com.aldevel.android.databinding.ItemMyCourseCardBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.model.Course
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class CoursesAdapter(
    private val rvCourses: RecyclerView,
    private val listener: OnItemClickListener<Course>
) :
    BaseRecyclerViewAdapter<Course, ItemViewHolder>() {

    override fun getItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int) =
        ItemViewHolder(ItemMyCourseCardBinding.inflate(inflater, parent, false))

    /**
     * The cast holds because getItemViewHolder only creates holders from ItemMyCourseCardBinding.
     */
    override fun bindCurrentItem(holder: ItemViewHolder, currentItem: Course?, position: Int) {
        (holder.viewBinding as ItemMyCourseCardBinding).apply {
            // The BR ids name the layout variables currentItem and listener, so the card reads its
            // data and click handler directly.
            setVariable(BR.currentItem, currentItem)
            setVariable(BR.listener, this@CoursesAdapter.listener)
            updateViewItemHeight(rvCourses, ivCourseImg, COURSE_IMAGE_SIZE_RATIO)
        }
    }

    override fun updateList(newList: List<Course>) {
        val diffCallBack = object : DiffUtil.Callback() {
            override fun getOldListSize() = itemsList.size
            override fun getNewListSize() = newList.size
            // Two rows count as the same course when their slugs match; content equality then
            // decides whether the row is redrawn.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newList[newItemPosition].slug == itemsList[oldItemPosition].slug

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                newList[newItemPosition] == itemsList[oldItemPosition]
        }
        // The diff is computed before itemsList is cleared, because the callback reads the old
        // items from itemsList; swapping the order would compare the new list against itself.
        val diffResult = DiffUtil.calculateDiff(diffCallBack)
        itemsList.clear()
        itemsList.addAll(newList)
        // An empty new list refreshes the whole view instead of dispatching the diff.
        if (itemsList.isEmpty()) {
            notifyDataSetChanged()
        } else {
            diffResult.dispatchUpdatesTo(this)
        }
    }

    override fun appendList(newList: List<Course>) {
        // The position is taken before adding: with 10 items and 5 appended, rows 10 to 14 are
        // reported as inserted.
        val startingPosition = itemCount
        itemsList.addAll(newList)
        notifyItemRangeInserted(startingPosition, newList.size)
    }

    companion object {
        private const val COURSE_IMAGE_SIZE_RATIO = 0.42f
    }
}
