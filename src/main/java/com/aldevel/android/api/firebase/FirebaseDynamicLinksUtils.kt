/*
 * Shares a voc or a client as a short Firebase dynamic link. A progress dialog is shown first, and
 * then a deep link and an optional web fallback URL are built from the deep-link authority string.
 * Social meta tags and Android and iOS parameters are attached, and the short-link request runs
 * asynchronously. One listener object handles both outcomes: it always dismisses the dialog, and
 * on success it opens a text/plain share chooser carrying the link. Analytics events are logged
 * while the link is being built, before the request finishes.
 */
package com.aldevel.android.api.firebase

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.aldevel.android.R
import com.aldevel.android.helper.ActivityHelper
import com.aldevel.android.helper.Utils
import com.aldevel.android.model.Client
import com.aldevel.android.model.Voc

/**
 * Builds Firebase dynamic links for vocs and clients and opens the share chooser with them.
 */
object FirebaseDynamicLinksUtils {
    /**
     * The client stays null, so only the voc branches of the builders below can run.
     */
    fun shareVocLink(activity: Activity, voc: Voc) {
        shareLink(activity, voc)
    }

    /**
     * The voc stays null, so the client branches are reached in every builder.
     */
    fun shareClientLink(activity: Activity, client: Client) {
        shareLink(activity, client = client)
    }

    /**
     * Make sure only 1 parameter is not null
     */
    private fun shareLink(activity: Activity, voc: Voc? = null, client: Client? = null) {
        // The dialog stays open until one of the listener callbacks below dismisses it.
        val dialog = ActivityHelper.showProgressDialog(
                activity,
                activity.getString(R.string.progress_loading),
                getProgressColor(activity, voc, client))
        dialog.show()

        // The intent is prepared now and only receives its EXTRA_TEXT inside onSuccess.
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
        }
        createFirebaseDynamicLink(
                activity = activity, voc = voc, client = client,
                successListener = object : OnSuccessListener<ShortDynamicLink>, OnFailureListener {
                    override fun onSuccess(result: ShortDynamicLink) {
                        val dynamicUrl = result.shortLink
                        Log.d("com.test>", "  shortenLink> $dynamicUrl")
                        dialog.dismiss()
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "$dynamicUrl")
                        // The chooser title is the link text itself.
                        activity.startActivity(
                                Intent.createChooser(shareIntent, "$dynamicUrl"))
                    }

                    // On failure nothing is shared; the dialog is closed and the exception logged.
                    override fun onFailure(e: Exception) {
                        Log.e("com.test>", "  shortenLink failed", e)
                        dialog.dismiss()
                    }
                })
    }

    /**
     * A client wins over a voc here, which is the reverse of the order used when building the
     * link. For a non-open-feed voc the parent client's theme colour string is parsed; an
     * open-feed voc falls back to R.color.main.
     */
    private fun getProgressColor(activity: Activity, voc: Voc?, client: Client?): Int {
        return when {
            client != null -> {
                val themeColor = client.themeColorString
                Color.parseColor(themeColor)
            }
            voc?.isNotOpenFeed == true -> {
                val themeColor = voc.parentClient?.themeColorString
                Color.parseColor(themeColor)
            }
            else -> {
                ContextCompat.getColor(activity, R.color.main)
            }
        }
    }

    /**
     * Create an dynamic link suitable for sharing.
     * Make sure only 1 parameter is not null
     */
    private fun createFirebaseDynamicLink(
            activity: Activity, voc: Voc? = null, client: Client? = null,
            successListener: OnSuccessListener<ShortDynamicLink>) {
        // Both web-URL helpers append segments to this single builder, so it is consumed by
        // whichever voc branch runs.
        var webUriBuilder = activity.getString(R.string.deep_link_authority)
                .toUri().buildUpon()
        // This is null for clients and for empty input, and then no Android or iOS fallback URL is
        // set.
        val vocWebUrl: Uri?
        val deepLinkBuilder = when {
            // This branch must come before the open-feed check. Any other voc, with or without a
            // parent client, is handled as an open-feed voc.
            voc?.isNotOpenFeed == true -> {
                /** LOG VocShared on [FirebaseDynamicLinksUtils.shareLink] */
                AnalyticsLoggerUtils.getInstance().run { logVocShared(voc.parentClient?.slug!!, voc.vocID) }
                // This gives <authority>/<parent client slug>/<voc slug>.
                vocWebUrl = buildClientVocWebUrl(voc, webUriBuilder)
                // This gives the web URL plus ?id=<vocID>&client_theme_color=<parent theme
                // colour>.
                buildClientVocDeepLink(voc, vocWebUrl)
            }
            voc != null -> {
                /** LOG VocShared on [FirebaseDynamicLinksUtils.shareLink] */
                val openFeedDeSlug = "open-feed-de"
                AnalyticsLoggerUtils.getInstance().run { logVocShared(openFeedDeSlug, voc.vocID) }
                vocWebUrl = buildCommunityVocWebUrl(voc, webUriBuilder)
                // This gives <authority>/open-feed-de/<voc slug>?id=<vocID>.
                buildVocDeepLink(voc, vocWebUrl)
            }
            client != null -> {
                /** LOG MentorShared on [FirebaseDynamicLinksUtils.shareLink] */
                AnalyticsLoggerUtils.getInstance().run { logMentorShared(client.slug) }
                vocWebUrl = null
                // For a client the deep link is just <authority>/<client slug>.
                webUriBuilder.appendPath(client.slug)
            }
            else -> {
                vocWebUrl = null
                // With neither a voc nor a client, the bare authority becomes the deep link.
                webUriBuilder
            }
        }
        // The link is built only after the branch, so the voc deep link keeps its own query
        // parameters and the web URL stays without them.
        val deepLinkUrl = deepLinkBuilder.build()

        // The social tags follow the same voc-before-client precedence as the branch above.
        buildFirebaseDynamicLinkWithParameters(activity, deepLinkUrl,
                buildSocialParameters(activity, voc, client), vocWebUrl, successListener)
    }

    /**
     * @see buildSocialParameters
     */
    private fun buildFirebaseDynamicLinkWithParameters(
            activity: Activity, deepLinkUrl: Uri,
            socialParameters: DynamicLink.SocialMetaTagParameters,
            vocWebUrl: Uri?, successListener: OnSuccessListener<ShortDynamicLink>) {
        // The SHORT suffix requests the shorter generated path. The share flow continues through
        // successListener, which is also notified of failures when it implements OnFailureListener.
        FirebaseDynamicLinks
                .getInstance()
                .createDynamicLink()
                .setLink(deepLinkUrl)
                .setDomainUriPrefix(activity.getString(R.string.domain_uri_prefix))
                .setAndroidParameters(buildAndroidParameters(vocWebUrl))
                .setSocialMetaTagParameters(socialParameters)
                .setIosParameters(
                        buildIosParameters(
                                vocWebUrl,
                                activity.getString(R.string.dynamic_links_ios_bundle),
                                activity.getString(R.string.dynamic_links_ios_store_id)))
                .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                .addOnSuccessListener(successListener)
                .addOnFailureListener { e -> (successListener as? OnFailureListener)?.onFailure(e) }
    }

    /**
     * @see  DynamicLink.SocialMetaTagParameters
     */
    private fun buildSocialParameters(activity: Activity, voc: Voc?, client: Client?):
            DynamicLink.SocialMetaTagParameters {
        // Each value is assigned exactly once in every branch of the when below.
        val title: String?
        val description: String?
        val imageUrl: String?
        when {
            voc != null -> {
                // Construct metatag title
                title = voc.titleString

                // Every voc shares the same image resource URL, not a per-voc picture.
                imageUrl = activity.getString(R.string.voc_social_share_image_url)

                // The raw transcript goes through Utils.getTextFromRawText and its result is
                // turned into a String for the description.
                description = Utils.getTextFromRawText(voc.transcript).toString()
            }
            client != null -> {
                // Construct metatag title
                title = client.name

                // use the "description" attribute
                description = Utils.getTextFromRawText(client.description).toString()

                // use the "avatar" attribute
                imageUrl = client.mediumIconURL
            }
            else -> {
                title = null
                description = null
                imageUrl = null
            }
        }

        // Null or empty values are skipped, so, for example, a client with an empty description
        // gets only a title and an image.
        val socialParameters = DynamicLink.SocialMetaTagParameters.Builder().apply {
            if (!title.isNullOrEmpty()) setTitle(title)
            if (!description.isNullOrEmpty()) setDescription(description)
            if (!imageUrl.isNullOrEmpty()) setImageUrl(imageUrl.toUri())
        }.build()
        return socialParameters
    }

    /**
     * The fallback URL is set only for voc shares; client links carry only the bundle and store
     * id.
     */
    private fun buildIosParameters(vocWebUrl: Uri?, iosBundleId: String, appStoreId: String):
            DynamicLink.IosParameters {
        val iosParametersBuilder = DynamicLink.IosParameters.Builder(iosBundleId).apply {
            setAppStoreId(appStoreId)
            run { if (vocWebUrl != null) setFallbackUrl(vocWebUrl) }
        }
        return iosParametersBuilder.build()
    }

    /**
     * @see buildVocDeepLink for the params like id
     */
    private fun buildAndroidParameters(vocWebUrl: Uri?): DynamicLink.AndroidParameters {
        // The package name is fixed here instead of being read from the activity.
        val validPackage = "com.aldevel.android"
        val androidParametersBuilder = DynamicLink.AndroidParameters.Builder(validPackage).apply {
            run { if (vocWebUrl != null) setFallbackUrl(vocWebUrl) }
        }
        return androidParametersBuilder.build()
    }

    /**
     * Build the web url for the community share voc.
     */
    private fun buildCommunityVocWebUrl(voc: Voc, webUriBuilder: Uri.Builder): Uri {
        // This segment matches the analytics slug used in the open-feed branch.
        val webUriSuffix = "open-feed-de"
        return webUriBuilder
                .appendPath(webUriSuffix)
                .appendPath(voc.slug)
                .build()
    }

    /**
     * Build the web url for the client share voc.
     */
    private fun buildClientVocWebUrl(voc: Voc, webUriBuilder: Uri.Builder): Uri {
        // Segment order is the parent client slug, then the voc slug.
        val vocWebUrl = webUriBuilder
                .appendPath(voc.parentClient?.slug)
                .appendPath(voc.slug)
                .build()
        return vocWebUrl
    }

    /**
     * A Builder is returned so buildClientVocDeepLink can append more query parameters after id.
     */
    private fun buildVocDeepLink(voc: Voc, vocWebUrl: Uri): Uri.Builder {
        val idParamKey = "id"
        return vocWebUrl.buildUpon()
                .appendQueryParameter(idParamKey, voc.vocID.toString())
    }

    /**
     * This reads themeColor, while getProgressColor parses themeColorString.
     */
    private fun buildClientVocDeepLink(voc: Voc, vocWebUrl: Uri): Uri.Builder {
        val clientThemeColorParamKey = "client_theme_color"
        return buildVocDeepLink(voc, vocWebUrl)
                .appendQueryParameter(clientThemeColorParamKey, voc.parentClient?.themeColor)
    }
}
