/*
 * Shows a single-choice dialog of report reasons for an item and, on confirm, sends the chosen
 * reason's raw string through the view model's reportVoc. The one shared instance keeps the last
 * selected index, so the dialog reopens with the previous choice already selected.
 */
package com.aldevel.android.helper

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.aldevel.android.R
import com.aldevel.android.ui.main.voc.BaseVocDetailViewModel

class VocReportHelper {

    companion object {
        val shared = VocReportHelper()
    }

    /**
     * Starts at 0 and carries over between dialogs on the shared instance; it is updated on each
     * tap, even if the dialog is later cancelled.
     */
    private var itemClicked = 0

    /**
     * The declaration order must match the dialog items, because the selected index picks the
     * entry here; for example, index 0 (myvoc) sends "support".
     */
    private enum class ReportType {
        myvoc, copyright, racism, porn, spam, other;

        fun getRawValue() = when (this) {
            myvoc -> "support"
            copyright -> "copyright"
            racism -> "racism"
            porn -> "porn"
            spam -> "spam"
            other -> "other"
        }
    }

    fun showReportDialog(activity: Activity, vocId: Int, viewModel: BaseVocDetailViewModel) {
        val builder = MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.report_action_sheet_title)

        val items = arrayOf<CharSequence>(
                activity.getString(R.string.report_type_myvoc),
                activity.getString(R.string.report_type_copyright),
                activity.getString(R.string.report_type_racism),
                activity.getString(R.string.report_type_porn),
                activity.getString(R.string.report_type_spam),
                activity.getString(R.string.report_type_other)
        )

        builder.setSingleChoiceItems(items, itemClicked) { _, which ->
                itemClicked = which
        }
                .setPositiveButton(R.string.report_action_sheet_title) { _, _ ->
                    viewModel.reportVoc(vocId, ReportType.values()[itemClicked].getRawValue())
                }
                .setNegativeButton(R.string.feed_cell_action_cancel, null)
                .show()
    }
}
