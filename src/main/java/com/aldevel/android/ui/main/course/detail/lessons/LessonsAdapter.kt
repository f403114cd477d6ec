/*
 * Shows one card per lesson and gives each bound row its own download controller. On every bind, a
 * new DownloadAudiosHelper is attached to the row's download button and progress text. Its
 * receiver is recorded under the adapter position and as a tag on the row. The next bind of that
 * position or that recycled view unregisters the earlier receiver through LocalBroadcastManager.
 * The owner calls unRegisterDownloadBroadcastReceivers to unregister every recorded receiver at
 * once.
 */
package com.aldevel.android.ui.main.course.detail.lessons

import android.content.BroadcastReceiver
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.aldevel.android.R
import com.aldevel.android.databinding.ItemLessonCardBinding
import com.aldevel.android.helper.recyclerview.ItemViewHolder
import com.aldevel.android.helper.recyclerview.OnItemClickListener
import com.aldevel.android.manager.DownloadAudiosHelper
import com.aldevel.android.model.CourseLesson
import com.aldevel.android.ui.base.BaseRecyclerViewAdapter
import java.util.HashMap

class LessonsAdapter(
    private val clickListener: OnItemClickListener<CourseLesson>
) : BaseRecyclerViewAdapter<CourseLesson, ItemViewHolder>() {

    /**
     * Maps adapter position to the receiver of the helper last bound there, so rebinding a
     * position replaces its entry.
     */
    private val downloadBroadCastReceivers: HashMap<Int, BroadcastReceiver> by lazy {
        HashMap()
    }

    override fun bindCurrentItem(holder: ItemViewHolder, currentItem: CourseLesson?, position: Int) {
        (holder.viewBinding as ItemLessonCardBinding).run {
            // data binding variables: the lesson item and the click listener
            setVariable(7, currentItem)
            setVariable(8, clickListener)
            // The item must be non-null here, or the !! throws.
            setupDownloadLessonView(rlDownload, currentItem!!, position)
            executePendingBindings()
        }
    }

    override fun getItemViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemViewHolder {
        return ItemViewHolder(
            ItemLessonCardBinding.inflate(
                inflater,
                parent,
                false
            )
        )
    }

    private fun setupDownloadLessonView(downloadView: View, lesson: CourseLesson, position: Int){
        val view = downloadView.findViewById<TextView>(R.id.tv_downloadprogress)
        val button = downloadView.findViewById<ImageButton>(R.id.btn_download)
        val localBroadcastManager = LocalBroadcastManager.getInstance(downloadView.context)
        (downloadView.getTag(R.id.btn_download) as? BroadcastReceiver)?.let {
            localBroadcastManager.unregisterReceiver(it)
        }
        downloadBroadCastReceivers[position]?.let { localBroadcastManager.unregisterReceiver(it) }
        // Each bind builds a fresh helper, so state from an earlier lesson in this row is not
        // reused.
        var helper: DownloadAudiosHelper = DownloadAudiosHelper(downloadView.context, button, view)
        helper.onResume(lesson)
        Log.d("com.test", "registerReceiver> index: ${position}")

        button.setOnClickListener{
            helper.onDownloadBtnClicked()
        }
        downloadBroadCastReceivers[position] = helper.downloadBroadCastReceiver
        // The tag lets the next bind of this recycled view find this receiver even if it lands on
        // another position.
        downloadView.setTag(R.id.btn_download, helper.downloadBroadCastReceiver)
    }

    /**
     * Unregisters every receiver in the map using the given context's LocalBroadcastManager.
     */
    fun unRegisterDownloadBroadcastReceivers(context: Context){
        downloadBroadCastReceivers.forEach{ (index, downloadBroadCastReceiver) ->
            Log.d("com.test", "unregisterReceiver>${downloadBroadCastReceiver} -- index: ${index}")
            LocalBroadcastManager.getInstance(context)
                .unregisterReceiver(downloadBroadCastReceiver)
        }
    }
}
