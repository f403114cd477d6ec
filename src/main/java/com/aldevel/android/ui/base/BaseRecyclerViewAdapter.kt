package com.aldevel.android.ui.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.helper.recyclerview.ItemViewHolder

/**
 * Adapter over a list of items. Subclasses inflate their holders in getItemViewHolder and bind
 * them in bindCurrentItem.
 */
abstract class BaseRecyclerViewAdapter<T, VH : ItemViewHolder>(
    protected val itemsList: MutableList<T> = mutableListOf()
) : RecyclerView.Adapter<VH>() {

    abstract fun getItemViewHolder(inflater: LayoutInflater, parent: ViewGroup, viewType: Int): VH

    abstract fun bindCurrentItem(holder: VH, currentItem: T?, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        getItemViewHolder(LayoutInflater.from(parent.context), parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) =
        bindCurrentItem(holder, itemsList[position], position)

    override fun getItemCount(): Int = itemsList.size

    /**
     * Replaces all items.
     */
    open fun updateList(newList: List<T>) {
        itemsList.clear()
        itemsList.addAll(newList)
        notifyDataSetChanged()
    }

    /**
     * Adds the items after the current ones.
     */
    open fun appendList(newList: List<T>) {
        val startingPosition = itemsList.size
        itemsList.addAll(newList)
        notifyItemRangeInserted(startingPosition, newList.size)
    }

    fun resetDataList() {
        itemsList.clear()
        notifyDataSetChanged()
    }

    fun isLastItem(position: Int): Boolean = position == itemsList.size - 1

    /**
     * Sizes the view as fractions of the list's width, e.g. ratio 0.5 on a 1000 px list gives
     * 500 px.
     */
    fun updateViewItemSize(recyclerView: RecyclerView, view: View, heightRatio: Float, widthRatio: Float) {
        val layoutParams = view.layoutParams
        layoutParams.height = (recyclerView.width * heightRatio).toInt()
        layoutParams.width = (recyclerView.width * widthRatio).toInt()
        view.layoutParams = layoutParams
    }

    /**
     * Sets only the view's height, as a fraction of the list's width.
     */
    fun updateViewItemHeight(recyclerView: RecyclerView, view: View, ratio: Float) {
        val layoutParams = view.layoutParams
        layoutParams.height = (recyclerView.width * ratio).toInt()
        view.layoutParams = layoutParams
    }
}
