package com.aldevel.android.helper

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Класс ViewHolder для стандартного макета загрузки.
 */
internal class PaginateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
