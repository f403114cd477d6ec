package com.aldevel.android.helper

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.paginate.recycler.LoadingListItemCreator
import com.aldevel.android.R

/**
 * Builds the loading row for paginated lists from the given layout. A given color tints the
 * progress bar of the default layout; the skeleton layouts below pass none.
 */
open class CustomLoadingListItemCreator(
    val color: Int?,
    @LayoutRes private val layoutResId: Int = R.layout.item_custom_loading_list
) : LoadingListItemCreator {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
        color?.let {
            (view.findViewById<View>(R.id.progressbar) as ProgressBar).indeterminateTintList = ColorStateList.valueOf(it)
        }
        return PaginateViewHolder(view)
    }

    /**
     * Nothing to bind, because the tint is set once when the holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}

/**
 * Skeleton voc cards.
 */
class CustomLoadingListItemCreatorVocs :
    CustomLoadingListItemCreator(null, R.layout.item_custom_loading_list_vocs)

/**
 * Skeleton feed cards.
 */
class CustomLoadingListItemCreatorMyFeed :
    CustomLoadingListItemCreator(null, R.layout.item_custom_loading_list_my_feed)

/**
 * Skeleton mentor rows.
 */
class CustomLoadingListItemCreatorMentorList :
    CustomLoadingListItemCreator(null, R.layout.item_custom_loading_list_mentor)

/**
 * Skeleton course cards.
 */
class CustomLoadingListCreatorCategoryCourses :
    CustomLoadingListItemCreator(null, R.layout.item_loading_category_course)
