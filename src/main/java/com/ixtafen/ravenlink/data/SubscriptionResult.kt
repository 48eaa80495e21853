/*
 * Subscription status with plan details; price defaults to zero, and expiry and creator name are
 * nullable.
 */
package com.ixtafen.ravenlink.data

data class SubscriptionResult(
    val isSubscribed: Boolean,
    val plan: String,
    val planLabel: String,
    val price: Double = 0.0,
    val expiresAt: String? = null,
    val creatorName: String? = null
)
