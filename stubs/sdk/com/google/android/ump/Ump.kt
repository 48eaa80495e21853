/*
 * Stands in for Google's User Messaging Platform (com.google.android.ump): the consent form load listener and
 * the form's show call that the app's merged classes use. No form is ever shown in this app.
 */
package com.google.android.ump

import android.app.Activity

class UserMessagingPlatform {
    fun interface OnConsentFormLoadSuccessListener {
        fun onConsentFormLoadSuccess(consentForm: ConsentForm)
    }
}

class FormError(val errorCode: Int, val message: String)

class ConsentForm {
    fun interface OnConsentFormDismissedListener {
        fun onConsentFormDismissed(error: Any?)
    }

    fun show(activity: Activity, listener: OnConsentFormDismissedListener) {}
}
