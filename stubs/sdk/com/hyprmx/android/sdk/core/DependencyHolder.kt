/* Stand-in for the HyprMX SDK dependency holder (com.hyprmx.android.sdk.core): its distributor id. */
package com.hyprmx.android.sdk.core

open class DependencyHolder { val distributorId: String? = null }
