/*
 * Builds and shows a flat, mixed-type list that describes a course: features, titled HTML text
 * cells, attachments and separators. updateCourseMaterials builds the list from a Course, puts a
 * bare Any() before each section, and passes it to updateList. getItemViewType sorts each element
 * by its runtime type, getItemViewHolder inflates the matching binding, and bindCurrentItem casts
 * the element back using the same sorting, so the three must stay in agreement. Attachment rows
 * receive the click listener given to the constructor.
 */
package com.aldevel.android.ui.main.course.detail.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.aldevel.android.R
import com.aldevel.android.databinding.ItemCourseInfoFeatureBinding
import com.aldevel.android.databinding.ItemCourseInfoHtmlCellBinding
import com.aldevel.android.databinding.ItemCourseInfoMaterialBinding
import com.aldevel.android.databinding.ItemCourseInfoSeparatorBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.model.Course
import com.aldevel.android.model.CourseAttachment
import com.aldevel.android.model.CourseFeature
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class CourseInfoAdapter(private val clickListener: OnItemClickListener<Any>) : BaseRecyclerViewAdapter<Any, ItemViewHolder>() {

    /**
     * View type codes shared by getItemViewType, getItemViewHolder and bindCurrentItem; any
     * unknown code falls back to the separator layout.
     */
    companion object {
        const val ITEM_COURSE_FEATURE = 0
        const val ITEM_COURSE_SEPARATOR = 1
        const val ITEM_COURSE_MATERIAL = 2
        const val ITEM_COURSE_HTML_CELL = 3
    }

    /**
     * A section header with optional body text; a null description is used for the header above
     * the attachments.
     */
    data class ItemHtmlCell(
        val title: String,
        val description: String?
    )

    /**
     * Type checks run in order, and any element that is none of the three known types, such as the
     * Any() placeholders, is shown as a separator.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            itemsList[position] is CourseFeature -> ITEM_COURSE_FEATURE
            itemsList[position] is CourseAttachment -> ITEM_COURSE_MATERIAL
            itemsList[position] is ItemHtmlCell -> ITEM_COURSE_HTML_CELL
            else -> ITEM_COURSE_SEPARATOR
        }
    }

    /**
     * Separators have no branch here, so their layout is inflated but nothing is bound to it.
     */
    override fun bindCurrentItem(holder: ItemViewHolder, currentItem: Any?, position: Int) {
        when (getItemViewType(position)) {
            ITEM_COURSE_FEATURE -> {
                currentItem as CourseFeature

                (holder.viewBinding as ItemCourseInfoFeatureBinding).apply {
                    // Setting the course feature for its binding
                    setVariable(5, currentItem)
                    setVariable(6, isLastFeature(position))
                    executePendingBindings()
                }
            }
            ITEM_COURSE_MATERIAL -> {
                currentItem as CourseAttachment

                (holder.viewBinding as ItemCourseInfoMaterialBinding).apply {
                    setVariable(1, currentItem)
                    // Only attachment rows get the listener, so these are the rows whose clicks
                    // reach the caller.
                    setVariable(8, clickListener)
                    executePendingBindings()
                }
            }
            ITEM_COURSE_HTML_CELL -> {
                currentItem as ItemHtmlCell

                (holder.viewBinding as ItemCourseInfoHtmlCellBinding).apply {
                    setVariable(9, currentItem.title)
                    setVariable(4, currentItem.description)

                    executePendingBindings()
                }
            }
        }
    }

    /**
     * See if the feature at given position is the last one
     */
    private fun isLastFeature(position: Int): Boolean {
        // isLastItem is checked first so that position + 1 is only read when it exists; for
        // [separator, f1, f2, separator], f2 at index 2 is last because index 3 holds a plain Any.
        return isLastItem(position) ||
                itemsList[position + 1] !is CourseFeature
    }

    override fun getItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): ItemViewHolder {
        return ItemViewHolder(when (viewType) {
            ITEM_COURSE_FEATURE -> ItemCourseInfoFeatureBinding.inflate(inflater, parent, false)
            ITEM_COURSE_MATERIAL -> ItemCourseInfoMaterialBinding.inflate(inflater, parent, false)
            ITEM_COURSE_HTML_CELL -> ItemCourseInfoHtmlCellBinding.inflate(inflater, parent, false)
            else -> ItemCourseInfoSeparatorBinding.inflate(inflater, parent, false)
        })
    }

    /**
     * Update the adapter with the features and other course materials for given [course]
     * [context] provides string access
     */
    fun updateCourseMaterials(course: Course, context: Context) {
        // Compile the list of items to display here first
        val itemsList = mutableListOf<Any>()

        // Add course features
        course.features?.let {
            // An empty features list adds nothing, not even its separator.
            if (it.isNotEmpty()) {
                // A plain Any() matches no known type, so it shows as a separator above the
                // section.
                itemsList.add(Any())
                itemsList.addAll(it)
            }
        }

        // Add the individual course materials which are present in the course object only if not null
        course.whatYouLearn?.let {
            itemsList.add(Any())
            itemsList.add(ItemHtmlCell(context.getString(R.string.courseinfo_what_you_learn), it))
        }

        course.whatYouGet?.let {
            itemsList.add(Any())
            itemsList.add(ItemHtmlCell(context.getString(R.string.courseinfo_what_you_get), it))
        }

        // Add "About Mentor" info
        course.client?.descriptionLong?.let {
            itemsList.add(Any())
            // The client's name is passed as a format argument into the section title.
            itemsList.add(ItemHtmlCell(context.getString(R.string.courseinfo_about_mentor, course.client?.name), it))
        }

        // Add attachments
        course.attachments?.let {
            if (it.isNotEmpty()) {
                itemsList.add(Any())
                // A header cell with no description gives a title to the attachment rows that
                // follow it.
                itemsList.add(ItemHtmlCell(context.getString(R.string.courseinfo_course_materials), null))
                itemsList.addAll(it)
            }
        }

        // The local list shadows the adapter's itemsList property and replaces the shown contents.
        // For example, two features plus whatYouGet gives [separator, f1, f2, separator, cell].
        updateList(itemsList)
    }

}
