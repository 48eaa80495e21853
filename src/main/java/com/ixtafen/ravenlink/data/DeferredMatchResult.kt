/*
 * Holds a deferred match outcome; defaults describe no match, targeting type "post".
 */
package com.ixtafen.ravenlink.data

data class DeferredMatchResult(
    val matched: Boolean = false,
    val refCode: String = "",
    val targetType: String = "post",
    val targetId: String = ""
)
