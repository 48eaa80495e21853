/* Stand-in for the Pangle SDK banner listener type (com.bytedance.sdk.openadsdk.api.banner). */
package com.bytedance.sdk.openadsdk.api.banner

interface PAGBannerAdWrapperListener
