/*
 * Stands in for AppLovin's internal classes (com.applovin.impl) whose lambdas the app's merged dispatchers
 * hold (DialogClickListener2 kinds 8/else, RunnableDispatcher 18/19/25/27/28, CallbackAdapter kind 3, DispatchTask 22, ClickHandler 6/else). Called members only; they never run in
 * this app.
 */
package com.applovin.impl

import android.app.Activity
import android.content.DialogInterface
import android.net.Uri
import android.view.View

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

class a {
    fun b() {}
}

class e1 {
    fun notifyDataSetChanged() {}
}

class i6 {
    companion object {
        @JvmStatic fun q(owner: i6?) {}
    }
}

class k5 {
    companion object {
        @JvmStatic fun f(owner: k5?) {}
    }
}

class l6 {
    companion object {
        @JvmStatic fun r(owner: l6?) {}
        @JvmStatic fun q(owner: l6?, error: com.applovin.impl.mediation.MaxErrorImpl?) {}
    }
}

class b2 {
    companion object {
        @JvmStatic fun q0(owner: b2?, ad: com.applovin.impl.sdk.ad.b?, sdk: com.applovin.impl.sdk.l?, activity: Activity?, view: View?) {}
    }
}

class c2 {
    companion object {
        @JvmStatic fun q0(owner: c2?, ad: com.applovin.impl.sdk.ad.b?, sdk: com.applovin.impl.sdk.l?, activity: Activity?, view: View?) {}
    }
}

class f1 {
    companion object {
        @JvmStatic fun r(owner: f1?, view: android.view.View?) {}
    }
}

class p1 {
    companion object {
        @JvmStatic fun c(owner: p1?, view: android.view.View?) {}
    }
}
