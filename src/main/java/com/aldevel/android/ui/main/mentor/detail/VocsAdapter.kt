/*
 * Shows vocs as cards in a RecyclerView and keeps its own copy of the list it is given. setVocs
 * and reset replace the contents and redraw every row. Each bind hands the voting callback to the
 * holder and sets a press handler that opens that voc.
 */
package com.aldevel.android.ui.main.mentor.detail

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.databinding.ItemVocCardBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.voc.card.VocCardViewHolder

class VocsAdapter(private val activity: Activity, vocs: List<Voc>) : RecyclerView.Adapter<VocCardViewHolder>() {

    /**
     * Filled in init with a copy of the constructor list, so later changes to the caller's list do
     * not reach the adapter.
     */
    private val vocsList: MutableList<Voc>
    var onDeletedVoc: (() -> Unit)? = null
    var onWillOpenVoting: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocCardViewHolder {
        val view = ItemVocCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VocCardViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: VocCardViewHolder, position: Int) {
        val voc = vocsList[position]
        viewHolder.setup(voc, activity)
        // The callbacks are read at bind time, so reassigning them later affects only rows bound
        // afterwards.
        viewHolder.onWillOpenVoting = onWillOpenVoting
        // Zeroing newRepliesCount changes the same Voc object held in vocsList, so a later rebind
        // of this row sees zero.
        viewHolder.onPressedViewHolder = {
            voc.newRepliesCount = 0
            ActivityHelper.openVoc(activity, voc, null, onDeletedVoc)
        }
    }

    override fun getItemCount(): Int {
        return vocsList.size
    }

    fun setVocs(newVocs: List<Voc>) {
        vocsList.clear()
        vocsList.addAll(newVocs)
        notifyDataSetChanged()
    }

    fun reset() {
        vocsList.clear()
        notifyDataSetChanged()
    }

    init {
        vocsList = ArrayList(vocs)
    }
}
