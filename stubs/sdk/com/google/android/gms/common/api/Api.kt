/*
 * Stand-in for Google Play services' com.google.android.gms.common.api status types, used by the
 * Google sign-in stand-in and RavenUtils' status mapping: only the members the app calls.
 */
package com.google.android.gms.common.api

class Status(val statusCode: Int) {
    fun hasResolution() = false
}

open class ApiException(val status: Status) : Exception("${status.statusCode}: ") {
    val statusCode: Int get() = status.statusCode
}

class ResolvableApiException(status: Status) : ApiException(status)
