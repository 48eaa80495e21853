/*
 * Stand-in for Google sign-in (com.google.android.gms.auth.api.signin): only the members the app
 * calls, and no Google host is called. The signed-in account comes from a setting: the System
 * properties stub.google.email (required; without it sign-in fails with status 12500) and
 * stub.google.name. Its ID token is an unsigned JWT-shaped string carrying that email.
 */
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Base64
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import org.json.JSONObject

class GoogleSignInAccount internal constructor(val email: String?, val displayName: String?, val idToken: String?) {
    val photoUrl: Uri? get() = null
}

class GoogleSignInOptions private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        fun requestIdToken(@Suppress("UNUSED_PARAMETER") serverClientId: String) = this
        fun requestEmail() = this
        fun requestProfile() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField
        val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInClient internal constructor() {
    /** What the sign-in screen would return is read from the setting by getSignedInAccountFromIntent. */
    val signInIntent: Intent get() = Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN")

    fun signOut(): Task<Void?> = Task.done(null)
}

object GoogleSignIn {
    @JvmStatic
    fun getClient(@Suppress("UNUSED_PARAMETER") activity: Activity, @Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) =
        GoogleSignInClient()

    @JvmStatic
    fun getSignedInAccountFromIntent(@Suppress("UNUSED_PARAMETER") data: Intent?): Task<GoogleSignInAccount> {
        val email = System.getProperty("stub.google.email").orEmpty().trim()
        if (email.isEmpty()) return Task.done(null, ApiException(Status(12500)))
        val claims = JSONObject().put("email", email).put("sub", "stub-$email").toString()
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val token = "e30." + Base64.encodeToString(claims.toByteArray(), flags) + ".stub"
        return Task.done(GoogleSignInAccount(email, System.getProperty("stub.google.name"), token))
    }
}
