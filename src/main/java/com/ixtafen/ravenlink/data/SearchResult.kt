/*
 * Groups search matches into posts, users and files, each list empty by default.
 */
package com.ixtafen.ravenlink.data

data class SearchResult(
    val posts: List<Post> = emptyList(),
    val users: List<User> = emptyList(),
    val files: List<DriveFile> = emptyList()
)
