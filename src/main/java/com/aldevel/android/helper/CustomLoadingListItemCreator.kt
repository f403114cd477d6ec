package com.aldevel.android.helper

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.paginate.recycler.LoadingListItemCreator
import com.aldevel.android.R

/**
 * Builds the loading row for paginated lists. The given color tints the progress bar.
 */
class CustomLoadingListItemCreator(val color: Int) : LoadingListItemCreator {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_custom_loading_list, parent, false)
        (view.findViewById<View>(R.id.progressbar) as ProgressBar).indeterminateTintList = ColorStateList.valueOf(color)
        return PaginateViewHolder(view)
    }

    /**
     * Nothing to bind, because the tint is set once when the holder is created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
}
