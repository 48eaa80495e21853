/* Stand-in for the Pangle SDK express banner view (com.bytedance.sdk.openadsdk.core.bannerexpress): its listener setter. */
package com.bytedance.sdk.openadsdk.core.bannerexpress

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAdWrapperListener

open class BannerExpressView { fun setExpressInteractionListener(listener: PAGBannerAdWrapperListener?) {} }
