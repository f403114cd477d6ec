/*
 * Binds course categories into recycler rows. The base adapter passes each item to
 * bindCurrentItem, which gives the category and the shared click listener to the row binding for
 * its layout to use.
 */
package com.aldevel.android.ui.main.course.category.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aldevel.android.databinding.ItemCourseCategoryBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.model.CourseCategory
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class CategoriesListAdapter(
    private val listener: OnItemClickListener<CourseCategory>
) : BaseRecyclerViewAdapter<CourseCategory, ItemViewHolder>() {

    override fun bindCurrentItem(
        holder: ItemViewHolder,
        currentItem: CourseCategory?,
        position: Int
    ) = with(holder.viewBinding) {
        // The cast holds only because getItemViewHolder always builds holders from
        // ItemCourseCategoryBinding.
        this as ItemCourseCategoryBinding
        this.currentItem = currentItem
        this.listener = this@CategoriesListAdapter.listener
    }

    override fun getItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ) = ItemViewHolder(ItemCourseCategoryBinding.inflate(inflater, parent, false))
}
