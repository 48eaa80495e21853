/* Stands in for AppLovin's consent-management flow (com.applovin.impl.privacy.cmp) whose form-error step MultiTaskRunnable 12 holds. */
package com.applovin.impl.privacy.cmp

import com.google.android.ump.FormError

class a {
    class a_2

    companion object {
        @JvmStatic fun k(step: com.applovin.impl.m0?, callback: a_2?, owner: a?, error: FormError?) {}
    }
}
