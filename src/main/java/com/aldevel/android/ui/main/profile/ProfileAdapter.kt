/*
 * Binds a list of Voc items to card view holders in a RecyclerView and links each card's press
 * callback to ActivityHelper.openVoc. setVocs replaces the whole list and redraws every row.
 * updateOnPlaylistDidChange hooks the shared PlaylistManager so that any playlist change redraws
 * all rows on the UI thread. Set onDeletedVoc and onWillOpenVoting before rows bind, because each
 * bind copies their current values into the holder.
 */
package com.aldevel.android.ui.main.profile

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.aldevel.android.databinding.ItemVocCardBinding
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.voc.card.VocCardViewHolder

class ProfileAdapter(
    private val activity: Activity,
    private var vocs: ArrayList<Voc>
) : RecyclerView.Adapter<VocCardViewHolder>() {

    var onDeletedVoc: (() -> Unit)? = null
    var onWillOpenVoting: (() -> Unit)? = null

    // Inflate the view and return the holder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocCardViewHolder {
        // Get the context and inflate the custom layout
        val binding = ItemVocCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Return a new holder instance
        return VocCardViewHolder(binding)
    }

    // Involves populating data into the item through holder
    override fun onBindViewHolder(viewHolder: VocCardViewHolder, position: Int) {
        // Get the data model based on position
        val voc = vocs[position]
        viewHolder.setup(voc, activity)
        viewHolder.onWillOpenVoting = onWillOpenVoting
        // A view-more press opens a voc built from parentID, passing the tapped voc alongside;
        // this throws if parentID is null. Any other press resets the tapped voc's new-reply count
        // and opens the voc itself.
        viewHolder.onPressedViewHolder = onPressedViewHolder@{ isViewMoreClick ->
            if (isViewMoreClick) {
                val fullVoc = Voc(voc.parentID!!)
                fullVoc.parentClient = voc.parentClient
                fullVoc.clientType = voc.clientType
                ActivityHelper.openVoc(activity, fullVoc, voc, onDeletedVoc)
            } else {
                voc.newRepliesCount = 0
                // The reply count is already reset here, so even a secret reply that is not opened
                // loses its new-reply count.
                if (voc.secret && isNotMyVocReply(voc)) return@onPressedViewHolder
                ActivityHelper.openVoc(activity, voc, null, onDeletedVoc)
            }
        }
    }

    private fun isNotMyVocReply(voc: Voc): Boolean {
        val user = PersistDataHelper.shared.loadUser()
        // Returns true only when a user is stored, that user did not write the voc, and the voc
        // has a parent; with no stored user it returns false.
        return user != null && voc.userID != user.id && voc.parentID != null
    }

    fun setVocs(newVocs: ArrayList<Voc>) {
        this.vocs = newVocs
        notifyDataSetChanged()
    }

    fun updateOnPlaylistDidChange() {
        // Overwrites the manager's single callback, so only the adapter that called this most
        // recently gets refreshed; the redraw is posted with runOnUiThread, which also covers
        // changes reported off the main thread.
        PlaylistManager.shared.onPlaylistDidChange = {
            activity.runOnUiThread { notifyDataSetChanged() }
        }
    }

    // Returns the total count of items in the list
    override fun getItemCount(): Int {
        return vocs.size
    }
}
