/*
 * Extends the base row with a top-mentor badge, a divider and a count badge. These are applied
 * after the base setup has bound the shared fields and the follow button.
 */
package com.aldevel.android.ui.main.mentor.list

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.aldevel.android.R
import com.aldevel.android.model.Client

class MentorListViewHolder(view: View) : MentorListConferenceViewHolder(view) {

    val view = view

    private val clientBadge: ImageView = view.findViewById(R.id.imageClientBadge)
    private val dividerView: View = view.findViewById(R.id.view_divider)
    private val badge: View = view.findViewById(R.id.badge)
    private val badgeCountTextView: TextView = view.findViewById(R.id.badgeCountTextView)

    override fun setup(
            client: Client,
            isOwning: Boolean,
            activity: Activity,
            lastElement: Boolean,
            mentorFollowUnFollowListener: MentorFollowUnFollowListener
    ) {
        // The base setup is annotated @CallSuper and stores client, activity and listener, so it
        // runs first.
        super.setup(client, isOwning, activity, lastElement, mentorFollowUnFollowListener)

        if (client.isTopMentor) {
            clientBadge.visibility = View.VISIBLE
        } else {
            clientBadge.visibility = View.GONE
        }

        // INVISIBLE hides the last row's divider but keeps its height, so every row has the same
        // spacing.
        if (lastElement) {
            dividerView.visibility = View.INVISIBLE
        } else {
            dividerView.visibility = View.VISIBLE
        }

        // Any count above zero shows both badge views, for example 3 shows "3". Zero or a negative
        // count hides them.
        if (client.newVocsCount > 0) {
            badge.visibility = View.VISIBLE
            badgeCountTextView.visibility = View.VISIBLE
            badgeCountTextView.text = client.newVocsCount.toString()
        } else {
            badge.visibility = View.GONE
            badgeCountTextView.visibility = View.GONE
        }
    }
}
