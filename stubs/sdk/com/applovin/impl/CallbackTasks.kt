/* Stands in for AppLovin's internal classes (com.applovin.impl) whose lambdas CallbackDispatcher 9 and 24 hold. */
package com.applovin.impl

import android.app.Activity

class i
class w0

class a1 {
    companion object {
        @JvmStatic fun g(owner: a1?, ad: w0?, activity: Activity?) {}
    }
}
