/*
 * Stand-in for Google Play services' com.google.android.gms.common.api status types, used by the
 * Google sign-in stand-in: only the members the app calls.
 */
package com.google.android.gms.common.api

class Status(val statusCode: Int)

class ApiException(val status: Status) : Exception("${status.statusCode}: ") {
    val statusCode: Int get() = status.statusCode
}
