/* Stand-in for the Smaato SDK ad response (com.smaato.sdk.core.api): the body the ad-quality SDK reads. */
package com.smaato.sdk.core.api

open class ApiAdResponse { val body: ByteArray? = null }
