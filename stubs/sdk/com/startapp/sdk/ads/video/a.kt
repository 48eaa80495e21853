/* Stands in for Start.io's internal video ad mode (com.startapp.sdk.ads.video) that RunnableDispatcher 11 and MultiEventReceiver 6 cast to. */
package com.startapp.sdk.ads.video

import android.content.BroadcastReceiver
import com.startapp.sdk.internal.m8

class a : m8() {
    @JvmField var o0_2: BroadcastReceiver? = null
    @JvmField var U = false
    fun G() {}
    fun b(muted: Boolean) {}
}
