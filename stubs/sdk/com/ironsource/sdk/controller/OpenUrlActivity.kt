/* Stands in for IronSource's in-app browser screen, which the SDK's open-url handler starts (its loading view c and controller b). */
package com.ironsource.sdk.controller

import android.app.Activity
import android.view.View
import unnamed.AdWebController

class OpenUrlActivity : Activity() {
    @JvmField var b: AdWebController? = null
    @JvmField var c: View? = null
}
