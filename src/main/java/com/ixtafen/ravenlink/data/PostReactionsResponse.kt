/*
 * Bundles a post's reaction total, per-type counts and reacting users.
 */
package com.ixtafen.ravenlink.data

data class PostReactionsResponse(
    val total: Int = 0,
    val summary: Map<String, Int> = emptyMap(),
    val reactions: List<PostReactionUser> = emptyList()
) {
    /**
     * Alias for total.
     */
    val totalCount: Int get() = total
}
