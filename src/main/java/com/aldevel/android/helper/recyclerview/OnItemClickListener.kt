/*
 * Item click callback; long clicks default to a no-op, so overriding them is optional.
 */
package com.aldevel.android.helper.recyclerview

import android.view.View

interface OnItemClickListener<T> {

    fun onItemClick(view: View?, item: T)

    fun onItemLongClick(view: View?, item: T) {
    }

}
