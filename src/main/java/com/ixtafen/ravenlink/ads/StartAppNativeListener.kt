/*
 * Builds a Start.io native ad card. When the ad arrives, it takes one NativeAdDetails from
 * nativeAd.nativeAds and inflates R.layout.layout_native_ad_startio. It then fills the text and
 * images, registers the clickable views with the SDK and finally swaps the card into the
 * container. Missing details or a failed receive go to nextTry, and events use the fixed placement
 * "home_feed".
 */
package com.ixtafen.ravenlink.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.ixtafen.ravenlink.R
import com.startapp.sdk.ads.nativead.NativeAdDetails
import com.startapp.sdk.ads.nativead.StartAppNativeAd
import com.startapp.sdk.adsbase.Ad
import com.startapp.sdk.adsbase.adlisteners.AdEventListener

class StartAppNativeListener(
    private val nativeAd: StartAppNativeAd,
    private val nextTry: () -> Unit,
    private val context: Context,
    private val container: FrameLayout,
    private val networkLabel: TextView?,
) : AdEventListener {
    override fun onReceiveAd(ad: Ad) {
        // A null nativeAds list, or an empty one, leaves details null.
        val details: NativeAdDetails? = nativeAd.nativeAds?.let { detail -> detail.firstOrNull() }
        // This path calls nextTry without reporting a failure event, unlike onFailedToReceiveAd.
        if (details == null) {
            nextTry()
            return
        }
        // The view is inflated with attachToRoot false, so the container supplies only layout
        // params; the view is added after removeAllViews below.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_native_ad_startio, container, false)
        val ivIcon = view.findViewById<ImageView>(R.id.ivStartioIcon)
        val tvTitle = view.findViewById<TextView>(R.id.tvStartioTitle)
        val tvCategory = view.findViewById<TextView>(R.id.tvStartioCategory)
        val tvDesc = view.findViewById<TextView>(R.id.tvStartioDesc)
        val ivBanner = view.findViewById<ImageView>(R.id.ivStartioBanner)
        val btnCta = view.findViewById<Button>(R.id.btnStartioCta)

        val title = details.title
        // Each text field falls back to a fixed string when the SDK leaves it null; for example, a
        // null title shows "Rekomendasi" and a null description shows empty text.
        tvTitle.text = if (title != null) title else "Rekomendasi"

        val category = details.category
        tvCategory.text = if (category != null) category else "Sponsor Start.io"

        val description = details.description
        tvDesc.text = if (description != null) description else ""

        val callToAction = details.callToAction
        btnCta.text = if (callToAction != null) callToAction else "Kunjungi"

        val iconUrl = details.secondaryImageUrl
        // A ready bitmap takes priority over the URL, and the URL is loaded with Glide only when
        // it is not blank. With neither, the icon keeps the layout's default.
        if (details.secondaryImageBitmap != null) {
            ivIcon.setImageBitmap(details.secondaryImageBitmap)
        } else if (iconUrl != null && !iconUrl.isBlank()) {
            Glide.with(context).load(iconUrl).into(ivIcon)
        }

        val bannerUrl = details.imageUrl
        // ivBanner is made visible only when a bitmap or an accepted URL exists; otherwise it
        // keeps the visibility set by the layout.
        if (details.imageBitmap != null) {
            ivBanner.visibility = View.VISIBLE
            ivBanner.setImageBitmap(details.imageBitmap)
        } else if (bannerUrl != null && !bannerUrl.isBlank()) {
            ivBanner.visibility = View.VISIBLE
            Glide.with(context).load(bannerUrl).into(ivBanner)
        }

        // Only the CTA button, banner image and title are registered for interaction, so the icon,
        // category and description are not in the list.
        details.registerViewForInteraction(view, listOf(btnCta, ivBanner, tvTitle))
        // Old content is removed only once a replacement is ready, so on every failure path the
        // container keeps what it already showed.
        container.removeAllViews(); container.addView(view)
        networkLabel?.text = "Start.io Native"
        MultiNetworkAdManager.reportEvent("startio", "native", "impression", "home_feed")
    }

    /**
     * Reports the failure before nextTry, so the event is logged even if the next attempt fills
     * the slot immediately.
     */
    override fun onFailedToReceiveAd(ad: Ad?) {
        MultiNetworkAdManager.reportEvent("startio", "native", "failure", "home_feed"); nextTry()
    }
}
