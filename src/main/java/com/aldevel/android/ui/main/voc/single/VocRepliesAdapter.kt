/*
 * Shows reply vocs as cards in a RecyclerView, each bound through VocCardViewHolder. Tapping a
 * card clears its new-replies count and opens it, unless the parent voc held by VocCreationManager
 * is secret. update swaps in a new list and redraws every card. updateOnPlaylistDidChange makes
 * playlist changes redraw all cards on the UI thread.
 */
package com.aldevel.android.ui.main.voc.single

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.aldevel.android.databinding.ItemVocCardBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.manager.VocCreationManager
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.main.voc.card.VocCardViewHolder

import java.util.ArrayList

class VocRepliesAdapter(private val activity: Activity, private var vocs: ArrayList<Voc>, private var client: Client? = null): RecyclerView.Adapter<VocCardViewHolder>() {

  var onDeletedVoc: (() -> Unit)? = null
  var onWillOpenVoting: (() -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VocCardViewHolder {

    return VocCardViewHolder(ItemVocCardBinding.inflate(LayoutInflater.from(parent.context), parent, false ))
  }

  override fun onBindViewHolder(viewHolder: VocCardViewHolder, position: Int) {
    val voc = vocs[position]
    // Set again on every bind, before setup runs, so the voc always carries this adapter's client
    // when its card is built.
    voc.parentClient = client
    // The third argument is false only for the first row (position 0) and true for every row after
    // it.
    viewHolder.setup(voc, activity, position != 0)
    viewHolder.onWillOpenVoting = onWillOpenVoting
    // The lambda captures the voc of this bind, and a rebind replaces it, so a tap always acts on
    // the voc the card currently shows.
    viewHolder.onPressedViewHolder = { _: Boolean ->
      val parentVoc = VocCreationManager.shared.parentVoc
      voc.newRepliesCount = 0

      // Replies of a secret parent voc are not opened
      if (parentVoc == null || !parentVoc.secret) {
        ActivityHelper.openVoc(
          activity,
          voc,
          null,
          onDeletedVoc
        )
      }
    }
  }

  override fun getItemCount() = vocs.size

  fun update(vocs: ArrayList<Voc>) {
    this.vocs = vocs
    notifyDataSetChanged()
  }

  /**
   * Replaces whatever handler PlaylistManager held before, since it keeps only one. The redraw is
   * posted with runOnUiThread because notifyDataSetChanged must run on the main thread.
   */
  fun updateOnPlaylistDidChange() {
    PlaylistManager.shared.onPlaylistDidChange = {
      activity.runOnUiThread {
        notifyDataSetChanged()
      }
    }
  }

}
