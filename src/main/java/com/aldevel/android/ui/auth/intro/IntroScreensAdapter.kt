/*
 * Binds each IntroScreen to an item layout that shows its illustration and feature text; the
 * result serves as the pages of the intro ViewPager2.
 */
package com.aldevel.android.ui.auth.intro

import android.view.LayoutInflater
import android.view.ViewGroup
import com.aldevel.android.databinding.ItemIntroBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.model.IntroScreen
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter

class IntroScreensAdapter(introScreensList: List<IntroScreen>) :
    BaseRecyclerViewAdapter<IntroScreen, ItemViewHolder>(introScreensList.toMutableList()) {
    override fun bindCurrentItem(holder: ItemViewHolder, currentItem: IntroScreen?, position: Int) {
        (holder.viewBinding as ItemIntroBinding).apply {
            ivItemintroFeature.setImageResource(currentItem!!.imageResId)
            tvItemintroFeature.setText(currentItem.textResId)
        }
    }

    override fun getItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        // attachToParent is false because the RecyclerView adds the item view itself.
        return ItemViewHolder(ItemIntroBinding.inflate(inflater, parent, false))
    }
}
