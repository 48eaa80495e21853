/* Stands in for Start.io's HTTP error (com.startapp.sdk.core.network) that TaskDispatcher 20 catches. */
package com.startapp.sdk.core.network

class HttpTransportException(@JvmField val statusCode: Int) : Exception()
