/*
 * Builds a list dialog of actions for one voc and runs the action whose row the user taps.
 * showMoreDialog stores the activity, view model and voc in fields that the private actions read
 * later, so it has to be called first, and each later call replaces them. Rows are CustomItem
 * pairs whose labels are taken in the same order, so a tapped index maps straight back to its
 * action. Following, sharing and deleting go through the view model or other helpers, and deletion
 * first asks for confirmation and then watches the view model's delete result.
 */
package com.aldevel.android.helper

import android.content.DialogInterface
import android.graphics.Color
import android.text.TextUtils

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.aldevel.android.R
import com.aldevel.android.api.firebase.FirebaseDynamicLinksUtils
import com.aldevel.android.db.PersistDataHelper
import com.aldevel.android.manager.LocalVocsManager
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.model.TargetClientType
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.BaseMiniPlayerActivity
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel

import retrofit2.Response

class MoreDialogHelper {
    /**
     * Pairs a row label with the lambda to run when that row is tapped.
     */
    class CustomItem(label: String, action: () -> Unit) {
        val label = label
        val action = action

        companion object {
            /**
             * Copies the labels in list order, so label i always belongs to item i's action; an
             * empty list gives an empty result.
             */
            fun getStringArray(array: ArrayList<CustomItem>): ArrayList<String> {
                val result: ArrayList<String> = ArrayList()
                for (item:CustomItem in array) {
                    result.add(item.label)
                }
                return result
            }
        }
    }

    /**
     * These three fields are set only by showMoreDialog, and reading one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: AppCompatActivity
    private lateinit var viewModel: BaseVocDetailViewModel
    private lateinit var voc: Voc

    fun showMoreDialog(activity: AppCompatActivity, viewModel: BaseVocDetailViewModel, voc: Voc) {
        this.voc = voc
        this.activity = activity
        this.viewModel = viewModel

        val builder = AlertDialog.Builder(activity)
        var array = ArrayList<CustomItem>()

        val unfollow: String = AldevelApp.getTranslation(R.string.feed_detail_more_unfollow_title)
        val follow: String = AldevelApp.getTranslation(R.string.feed_detail_more_follow_title)
        // The label follows the voc's current flag, which followVoc flips, so the next dialog
        // offers the opposite action.
        val action: String = if (voc.following) unfollow else follow
        array.add(CustomItem(action, { followVoc() }))


        // The transcript and file rows appear only when the audio URL is neither null nor empty.
        if (!TextUtils.isEmpty(voc.audioUrl)) {
            if (!voc.transcript.isNullOrEmpty()) {
                val transcriptTitle: String = AldevelApp.getTranslation(R.string.feed_detail_more_transcript_title)
                array.add(CustomItem(transcriptTitle, {showTranscript()}))
            }

            val localManager: LocalVocsManager = LocalVocsManager.newInstance(activity)
            val deleteFile: String = AldevelApp.getTranslation(R.string.feed_detail_more_delete_downloaded_file)
            val downloadFile: String = AldevelApp.getTranslation(R.string.feed_detail_more_download_file)
            // The delete or download label is fixed when the dialog is built. The row itself only
            // calls onDownloadBtnClicked, and it does nothing when the activity is not a
            // BaseMiniPlayerActivity.
            val fileAction = if (localManager.isAudioDownloaded(voc.vocID)) deleteFile else downloadFile
            array.add(CustomItem(fileAction, {
                if (activity is BaseMiniPlayerActivity) {
                    (activity as BaseMiniPlayerActivity).onDownloadBtnClicked()
                }
            }))
        }

        // Secret vocs and course vocs get no share row.
        if (!voc.secret && voc.clientType != TargetClientType.COURSE) {
            array.add(CustomItem(AldevelApp.getTranslation(R.string.feed_detail_more_share_title), {shareVoc()}))
        }

        array.add(CustomItem(AldevelApp.getTranslation(R.string.feed_detail_more_report_title), {
            VocReportHelper.shared.showReportDialog(activity, voc.vocID, viewModel)
        }))

        // The delete row needs a saved user who owns a voc that is not secret.
        val savedUser = PersistDataHelper.shared.loadUser()
        if (!voc.secret && savedUser != null) {
            if (voc.userID == savedUser.id) {
                array.add(CustomItem(AldevelApp.getTranslation(R.string.feed_detail_more_delete_title), {showDeleteDialog()}))
            }
        }

        // Example: a followed, public, non-course voc with audio but no transcript, owned by
        // someone else, gives the rows Unfollow, file, Share and Report, and tapping index 2 runs
        // shareVoc.
        val items: Array<String> = CustomItem.getStringArray(array).toTypedArray()
        builder.setItems(
            items,
            DialogInterface.OnClickListener { dialog, which ->
                if (which < array.size) {
                    array.get(which).action()
                }
            })
        // A null listener makes Cancel just close the dialog.
        builder.setNegativeButton(R.string.feed_cell_action_cancel, null)
        builder.create().show()
    }

    private fun showDeleteDialog() {
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.delete_voc_alert_title)
        builder.setMessage(R.string.delete_voc_alert_message)
        builder.setPositiveButton(
            R.string.delete_voc_alert_action_delete,
            DialogInterface.OnClickListener { dialog, _ ->
                val observer = object : Observer<Resource<Response<Unit>>> {
                    // The observer is attached with observeForever and no lifecycle owner. It
                    // removes itself once the request has succeeded or failed.
                    override fun onChanged(response: Resource<Response<Unit>>) {
                        // Only success or error ends the watch, and other statuses leave the
                        // observer attached. Success also tells a BaseMiniPlayerActivity which voc
                        // was deleted.
                        if (response.status == Status.SUCCESS) {
                            if (activity is BaseMiniPlayerActivity) {
                                (activity as BaseMiniPlayerActivity).onVocDeleted(voc)
                            }
                            viewModel.deleteVocResult.removeObserver(this)
                        } else if (response.status == Status.ERROR) {
                            viewModel.deleteVocResult.removeObserver(this)
                        }
                    }
                }

                // The request is issued first: it sets its loading state at once, so the observer
                // never sees an earlier request's result.
                viewModel.deleteVoc(voc.vocID)
                viewModel.deleteVocResult.observeForever(observer)
            })
        builder.setNegativeButton(R.string.delete_voc_alert_action_cancel, null)

        val dialog = builder.create()
        // The positive button is looked up only after the dialog is shown, since AlertDialog
        // creates its buttons then.
        dialog.setOnShowListener(DialogInterface.OnShowListener {
            val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button.setTextColor(Color.RED)
        })
        dialog.show()
    }

    private fun shareVoc() {
        FirebaseDynamicLinksUtils.shareVocLink(activity, voc)
    }

    private fun followVoc() {
        // The local flag is flipped at once, without waiting for the view model's request, so the
        // playlist update below sees the new value.
        if (voc.following) {
            voc.following = false
            viewModel.unFollowVoc(voc.vocID)
        } else {
            voc.following = true
            viewModel.followVoc(voc.vocID)
        }

        //В случае, если текущий голос находится в плейлисте, данные о подписке в плейлисте  должны также обновиться
        PlaylistManager.shared.updateAudioIfInPlaylist(voc)
    }

    private fun showTranscript() {
        // Returns without a dialog when there is no transcript.
        if (voc.transcript.isEmpty()) return

        ActivityHelper.showMessageDialog(activity, voc.titleString, voc.attributedTranscript)
    }
}
