/*
 * Stands in for AppLovin's internal classes (com.applovin.impl) whose lambdas the app's merged dispatchers
 * hold (DialogClickListener2 kinds 8/else, CallbackAdapter kind 3). Called members only; they never run in
 * this app.
 */
package com.applovin.impl

import android.content.DialogInterface
import android.net.Uri

class t3 {
    companion object {
        @JvmStatic fun j(owner: t3?, dialog: DialogInterface?, which: Int) {}
    }
}

class v0 {
    companion object {
        @JvmStatic fun q(uri: Uri?, dialog: DialogInterface?, which: Int) {}
    }
}

class n5
