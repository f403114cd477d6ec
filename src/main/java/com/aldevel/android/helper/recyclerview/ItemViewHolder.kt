/*
 * View holder that keeps its binding and uses the binding's root as the item view.
 */
package com.aldevel.android.helper.recyclerview

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class ItemViewHolder(val viewBinding: ViewBinding) :
    RecyclerView.ViewHolder(viewBinding.root)
