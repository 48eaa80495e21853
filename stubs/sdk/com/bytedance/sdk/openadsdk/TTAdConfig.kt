/* Stand-in for the Pangle SDK config (com.bytedance.sdk.openadsdk): its data string. */
package com.bytedance.sdk.openadsdk

open class TTAdConfig { val data: String? = null }
