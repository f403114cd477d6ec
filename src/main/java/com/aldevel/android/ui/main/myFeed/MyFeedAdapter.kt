/*
 * Shows a feed list that mixes two kinds of rows: an entry that is an ArrayList becomes a
 * horizontal, page-snapping banner carousel, and any other entry is cast to Voc and drawn as a
 * card with an avatar header and an ask line. getItemViewType picks the row kind from the entry's
 * runtime type, onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it.
 * The banner row shares bannerRecyclerView, the bannersReloaded flag and a main-thread handler
 * with a runnable that advances the carousel every 4000 ms; an attach listener pauses and restarts
 * it. Header and ask clicks go through this adapter's onClick, which reads the Voc stored in the
 * clicked view's tag.
 */
package com.aldevel.android.ui.main.myFeed

import android.app.Activity
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.aldevel.android.R
import com.aldevel.android.databinding.ItemMyFeedBinding
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.manager.PlaylistManager
import com.aldevel.android.model.Banner
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc
import com.aldevel.android.ui.AldevelApp
import com.aldevel.android.ui.main.voc.card.VocCardViewHolder

import java.util.ArrayList

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

import kotlin.math.roundToInt

/**
 * The items list is held by reference and replaced only through setItems; positions index straight
 * into it.
 */
class MyFeedAdapter(val activity: Activity,
                    val fragment: Fragment,
                    private var items: ArrayList<Any>,
                    val onClientClickedListener: (client: Client?, wasReply: Boolean) -> Unit,
                    val onAskMonitorClicked: (client: Client?) -> Unit,
                    private val loadClientVocDetailListener: LoadClientVocDetailListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    /**
     * Stays uninitialized until the first banner row binds, which is how shouldUpdateBanners knows
     * the carousel still needs its first setup.
     */
    private lateinit var bannerRecyclerView: RecyclerView
    /**
     * Set to true through updateBannersReloaded so the next banner bind rebuilds the carousel; the
     * bind sets it back to false.
     */
    private var bannersReloaded = false

    private val BANNER = 1
    private val VOC = 2

    /**
     * Corner radius in pixels, rounded to an Int below because the Glide transformation takes
     * whole pixels.
     */
    private val roundedDimen = activity.resources.getDimension(R.dimen.dimen_6dp)

    /**
     * Bound to the main looper so the auto-scroll runnable touches views on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    var onDeletedVoc: (() -> Unit)? = null
    var onWillOpenVoting: (() -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Create a new view, which defines the UI of the list item
        val inflater = LayoutInflater.from(activity)

        // Unknown view types fall back to the same card holder as VOC.
        return when (viewType) {
            BANNER -> {
                val view = inflater.inflate(R.layout.layout_banner, parent, false)
                BannerViewHolder(view)
            }
            VOC -> {

                val binding: ItemMyFeedBinding = ItemMyFeedBinding.inflate(inflater, parent, false)
                MyFeedViewHolder(binding)
            }
            else -> {
                val binding: ItemMyFeedBinding = ItemMyFeedBinding.inflate(inflater, parent, false)
                MyFeedViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        if (viewHolder.itemViewType == BANNER && shouldUpdateBanners()) {
            bannersReloaded = false
            val fragment = fragment as MyFeedFragment
            val holder = viewHolder as BannerViewHolder

            val bannerList = getBannerList(position)

            val bannerAdapter = BannerItemAdapter(activity, bannerList, loadClientVocDetailListener)
            val snapHelper: SnapHelper = PagerSnapHelper()
            val bannerLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
            bannerRecyclerView = holder.recyclerView
            // A single banner gets 24 px on the left, 8 px at top and bottom and none on the
            // right; the values are raw pixels, as setPadding expects.
            if (bannerList.size == 1) {
                val leftRightPadding = 8
                bannerRecyclerView.setPadding(leftRightPadding * 3, leftRightPadding, 0, leftRightPadding)
            }
            bannerRecyclerView.layoutManager = bannerLayoutManager
            // Cleared first because SnapHelper.attachToRecyclerView throws if the RecyclerView
            // already has a fling listener, which a snap helper from an earlier bind would have
            // left behind.
            bannerRecyclerView.onFlingListener = null
            snapHelper.attachToRecyclerView(bannerRecyclerView)
            bannerRecyclerView.adapter = bannerAdapter
            // Removing before posting keeps a single pending runnable; without it each rebuild
            // would start another chain and the carousel would advance faster.
            handler.removeCallbacks(bannersScrollingRunnable)
            handler.postDelayed(bannersScrollingRunnable, 4000)
            // Remove-then-add keeps the listener registered only once across rebuilds.
            bannerRecyclerView.removeOnAttachStateChangeListener(bannerAttachListener)
            bannerRecyclerView.addOnAttachStateChangeListener(bannerAttachListener)

        } else if (viewHolder.itemViewType == VOC) {
            val voc = getVoc(position)
            val holder = viewHolder as VocCardViewHolder

            holder.setup(voc, activity)
            holder.onWillOpenVoting = onWillOpenVoting
            // A reply opens its parent Voc, rebuilt from parentID with the reply passed along;
            // otherwise the unread reply count is zeroed before opening the Voc itself.
            holder.onPressedViewHolder = { hasParent: Boolean ->
                if(hasParent) {
                    val parentVoc = Voc(voc.parentID!!)
                    parentVoc.parentClient = voc.parentClient
                    ActivityHelper.openVoc(activity, parentVoc, voc, this.onDeletedVoc)
                } else {
                    voc.newRepliesCount = 0
                    ActivityHelper.openVoc(activity, voc, null, this.onDeletedVoc)
                }

            }
            val myFeedViewHolder = viewHolder as MyFeedViewHolder
            myFeedViewHolder.timeLocationTextView.text = voc.dateLocationString

            // Cleared before loading so a recycled row never shows the previous avatar while the
            // new one loads or when there is no URL.
            myFeedViewHolder.photoImageView.setImageDrawable(null)
            val smallIconURL = voc.parentClient?.smallIconURL
            if (smallIconURL != null && smallIconURL.isNotEmpty()) {
                Glide.with(activity)
                        .load(smallIconURL)
                        .apply(RequestOptions().transforms(RoundedCornersTransformation(roundedDimen.roundToInt(), 0)))
                        .into(myFeedViewHolder.photoImageView)
            }

            myFeedViewHolder.layoutHeader.tag = voc
            myFeedViewHolder.layoutHeader.setOnClickListener(this)

            // The reply check comes first, so a reply that is also a podcast is labelled as a
            // reply.
            val typeText = when {
                voc.isClientReply -> activity.getString(R.string.feed_reply)
                voc.isPodcast -> activity.getString(R.string.feed_podcast)
                else -> activity.getString(R.string.feed_speak)
            }

            val typeface = ResourcesCompat.getFont(activity, R.font.roboto_regular)
            val normal = Typeface.create(typeface, Typeface.NORMAL)

            // nickname stays as is, the type text after it gets the regular font and the mid color
            val allText = "${voc.clientUserNickname} $typeText"
            val spannedAllText = SpannableString(allText)
            // The span runs from the end of the nickname to the end of the text, covering the
            // space and the type label; with a 3-character nickname and a 5-character label,
            // allText has 9 characters and the span covers 3 to 9.
            spannedAllText.setSpan(CustomTypefaceSpan(normal), voc.clientUserNickname?.length!!, allText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannedAllText.setSpan(ForegroundColorSpan(AldevelApp.getColor(R.color.mid)), voc.clientUserNickname?.length!!, allText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            myFeedViewHolder.clientNameTextView.text = spannedAllText

            myFeedViewHolder.timeLocationTextView.text = voc.replyDateLocationString

            val textView= myFeedViewHolder.askMonitorTextView
            textView.text = activity.getString(R.string.ask_monitor_question, voc.clientUserNickname)
            // The tag carries the Voc to onClick, as the header's tag does.
            textView.tag = voc
            textView.setOnClickListener(this)
            // The divider is hidden only under the final row; with 5 items, position 4 is last.
            if (isLastPosition(position)) {
                myFeedViewHolder.dividerView.visibility = View.GONE
            } else {
                myFeedViewHolder.dividerView.visibility = View.VISIBLE
            }
        }
    }

    private fun shouldUpdateBanners(): Boolean {
        return !this::bannerRecyclerView.isInitialized || bannersReloaded
    }

    fun updateBannersReloaded(bannersReloaded: Boolean) {
        this.bannersReloaded = bannersReloaded
    }

    override fun getItemViewType(position: Int): Int {
        // Any ArrayList counts as a banner row whatever it holds; getBannerList then casts it
        // unchecked to a list of Banner.
        return when (items[position]) {
            is ArrayList<*> -> BANNER
            else -> VOC
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun getVoc(position: Int) = items[position] as Voc

    private fun getBannerList(position: Int) = items[position] as ArrayList<Banner>

    private fun isLastPosition(position: Int): Boolean {
        return items.size == position + 1
    }

    /**
     * Because the banner row is rebuilt only when flagged, new banner data shows up only if
     * updateBannersReloaded(true) was called beforehand.
     */
    fun setItems(items: ArrayList<Any>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Assigning the shared PlaylistManager callback replaces whatever callback was set before; the
     * redraw is posted to the UI thread.
     */
    fun updateOnPlaylistDidChange() {
        PlaylistManager.shared.onPlaylistDidChange = {
            activity.runOnUiThread {
                notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View?) {
        // Only the header and ask views get this listener, and both are tagged with their row's
        // Voc.
        val voc = v?.tag as Voc
        when (v?.id) {
            R.id.cl_itemmyfeed_header -> onClientClickedListener(voc.parentClient, voc.isClientReply)
            R.id.tv_itemmyfeed_ask -> onAskMonitorClicked(voc.parentClient)
        }
    }

    class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        var recyclerView: RecyclerView = itemView.findViewById(R.id.rv_layoutbanner)
    }

    /**
     * The card part of the binding and the row's root go to VocCardViewHolder, so these holders
     * also serve as cards in onBindViewHolder.
     */
    class MyFeedViewHolder(binding: ItemMyFeedBinding) : VocCardViewHolder(binding.voccardItemmyfeed, binding.root) {

        val photoImageView: ImageView = binding.ivItemmyfeedMentor
        val clientNameTextView: TextView = binding.tvItemmyfeedName
        val timeLocationTextView: TextView = binding.tvItemmyfeedTimeandlocation
        val askMonitorTextView: TextView = binding.tvItemmyfeedAsk

        val layoutHeader: View = binding.clItemmyfeedHeader

        val dividerView: View = binding.viewItemmyfeedDevider
    }

    // Scrolls the banners to the next one every 4 seconds, wrapping around to the first
    private val bannersScrollingRunnable: Runnable = object : Runnable {
        override fun run() {
            val count = if (bannerRecyclerView.adapter != null) bannerRecyclerView.adapter!!.itemCount else 0
            // With zero or one banner the runnable returns without reposting, so scrolling stays
            // stopped until a rebuild or reattach posts it again.
            if (count <= 1) return

            val layoutManager = bannerRecyclerView.layoutManager as LinearLayoutManager
            // With 3 banners and item 2 as the last visible one, newPos is 3, which reaches the
            // count, so the carousel wraps to 0; with item 0 visible it moves to 1.
            val newPos = layoutManager.findLastVisibleItemPosition() + 1
            if (newPos >= count) {
                bannerRecyclerView.smoothScrollToPosition(0)
            } else {

                bannerRecyclerView.smoothScrollToPosition(newPos)
            }
            // Reposting itself keeps the 4000 ms cycle going while there is more than one banner.
            handler.postDelayed(this, 4000)
        }
    }

    // Pauses the auto-scroll while the banner row is off the window and starts it again on return
    private val bannerAttachListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            handler.removeCallbacks(bannersScrollingRunnable)
            handler.postDelayed(bannersScrollingRunnable, 4000)
        }

        override fun onViewDetachedFromWindow(v: View) {
            // Only the current carousel's detach stops the timer; a detached RecyclerView from an
            // earlier bind leaves it running.
            if (v === bannerRecyclerView) handler.removeCallbacks(bannersScrollingRunnable)
        }
    }

}
