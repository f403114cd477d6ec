/*
 * Shows a list of banner images in a RecyclerView and turns each tap into navigation chosen by the
 * banner's type. Web and webview banners open a page straight away. Client, conference and VOC
 * banners first show that row's progress bar. They then pass a new MutableLiveData to the
 * LoadClientVocDetailListener, which does the loading. The adapter reacts to the first result
 * posted there by opening the client screen or VocSingleActivity.
 */
package com.aldevel.android.ui.main.myFeed

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.aldevel.android.R
import com.aldevel.android.api.responses.ClientsResponse
import com.aldevel.android.api.responses.VocResponse
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.AldevelKeys
import com.aldevel.android.model.Banner
import com.aldevel.android.model.Resource
import com.aldevel.android.model.Status
import com.aldevel.android.ui.main.WebViewActivity
import com.aldevel.android.ui.main.voc.single.VocSingleActivity

/**
 * The activity is used for Glide, for starting screens and in the client helper; the listener
 * supplies the client and VOC data that taps wait for.
 */
class BannerItemAdapter(
    val activity: Activity,
    private var banner: ArrayList<Banner>,
    private val loadClientVocDetailListener: LoadClientVocDetailListener
) : RecyclerView.Adapter<BannerItemAdapter.BannerItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerItemViewHolder {
        val v =
            LayoutInflater.from(parent.context).inflate(R.layout.item_banner, parent, false)
        return BannerItemViewHolder(v)
    }

    override fun onBindViewHolder(
        holder: BannerItemViewHolder,
        position: Int
    ) {
        // getItem indexes the list directly, so position must lie in 0 until getItemCount().
        val banner = getItem(position)
        // The Glide request is tied to the activity and rounds the image corners with a radius of
        // 6.
        Glide.with(activity)
            .load(banner.imageUrl)
            .transform(RoundedCorners(6))
            .into(holder.buttonImage)

        // Every bind sets a new click listener, replacing the one left on a recycled holder by the
        // banner it showed before.
        when (banner.type) {
            Banner.BannerType.CLIENT -> {
                holder.buttonImage.setOnClickListener {
                    showProgressBar(holder.progressbar, holder.buttonImage)
                    loadClientDetail(holder, banner)
                }
            }
            // Conference banners take the same client lookup by clientSlug as client banners.
            Banner.BannerType.CONFERENCE -> {
                holder.buttonImage.setOnClickListener {
                    showProgressBar(holder.progressbar, holder.buttonImage)
                    loadClientDetail(holder, banner)
                }
            }
            Banner.BannerType.VOC -> {
                holder.buttonImage.setOnClickListener {
                    showProgressBar(holder.progressbar, holder.buttonImage)
                    loadClientVocDetail(holder, banner)
                }
            }
            Banner.BannerType.WEB -> {
                holder.buttonImage.setOnClickListener {
                    // This is started from the base context rather than the activity itself, so
                    // the new-task flag is added.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(banner.extras.webUrl))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    activity.baseContext.startActivity(intent)
                }
            }
            Banner.BannerType.WEBVIEW -> {
                holder.buttonImage.setOnClickListener {
                    // Unlike WEB, this keeps the page inside the app by passing the URL to
                    // WebViewActivity as an extra.
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra(AldevelKeys.EXTRA_WEBVIEW_URL, banner.extras.webviewUrl)
                    activity.startActivity(intent)
                }
            }
        }
    }

    private fun loadClientDetail(
        holder: BannerItemViewHolder,
        banner: Banner
    ) {
        // Each tap creates its own LiveData, and the observer captures this holder so it can hide
        // the right progress bar.
        val clientResult = MutableLiveData<Resource<ClientsResponse>>().apply {
            // One-shot observer: detaches itself after the first emitted result
            observeForever(object : Observer<Resource<ClientsResponse>> {
                override fun onChanged(res: Resource<ClientsResponse>?) {
                    when (res?.status) {
                        Status.SUCCESS -> {
                            hideProgressBar(holder.progressbar, holder.buttonImage)
                            // Only the first client in the response is opened; null data or an
                            // empty list opens nothing after the bar is hidden.
                            res.data?.data?.let {
                                it.firstOrNull()?.let { client ->
                                    val extras = Bundle().apply {
                                        // These extras ask the client screen to reload and to open
                                        // tab index 0.
                                        putBoolean("EXTRA_RELOAD_CLIENT", true)
                                        putInt("EXTRA_CLIENT_TAB_TO_OPEN", 0)
                                    }
                                    ActivityHelper.openClient(activity, client, extras)
                                }
                            }
                        }
                        else -> {}
                    }

                    // The observer is removed after any emitted status, not only SUCCESS, so only
                    // the first value posted is ever handled.
                    removeObserver(this)
                }
            })
        }

        // Nothing happens after the tap until the listener posts a value to clientResult.
        loadClientVocDetailListener.loadClientDetail(banner.extras.clientSlug, clientResult)
    }

    private fun loadClientVocDetail(
        holder: BannerItemViewHolder,
        banner: Banner
    ) {
        // This uses the same one-shot pattern as loadClientDetail, but a successful response opens
        // VocSingleActivity.
        val clientResult = MutableLiveData<Resource<VocResponse>>().apply {
            // One-shot observer: detaches itself after the first emitted result
            observeForever(object : Observer<Resource<VocResponse>> {
                override fun onChanged(res: Resource<VocResponse>?) {
                    when (res?.status) {
                        Status.SUCCESS -> {
                            hideProgressBar(holder.progressbar, holder.buttonImage)
                            res.data?.data?.let {
                                hideProgressBar(holder.progressbar, holder.buttonImage)
                                val intent = Intent(activity, VocSingleActivity::class.java)
                                // The VOC is handed over in its encoded form, as produced by
                                // encode().
                                intent.putExtra(AldevelKeys.EXTRA_VOC, it.encode())
                                activity.startActivity(intent)
                            }
                        }
                        else -> {}
                    }

                    removeObserver(this)
                }
            })
        }

        // vocId is converted with toInt() before it is passed to the listener.
        loadClientVocDetailListener.loadClientVocDetail(
            banner.extras.clientSlug, banner.extras.vocId.toInt(), clientResult
        )
    }

    /**
     * Only the progress bar's visibility changes; the image button parameter is not used.
     */
    private fun showProgressBar(progressbar: ProgressBar, imageButton: ImageButton) {
        progressbar.visibility = ProgressBar.VISIBLE
    }

    private fun hideProgressBar(progressbar: ProgressBar, imageButton: ImageButton) {
        // INVISIBLE keeps the bar's layout space, so the row does not shift.
        progressbar.visibility = ProgressBar.INVISIBLE
    }

    private fun getItem(position: Int): Banner {
        return banner[position]
    }

    override fun getItemCount(): Int {
        return banner.size
    }

    /**
     * Both views are looked up once per holder and reused across binds.
     */
    class BannerItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buttonImage: ImageButton = itemView.findViewById(R.id.ib_banner)
        val progressbar: ProgressBar = itemView.findViewById(R.id.pb_banner)
    }
}
