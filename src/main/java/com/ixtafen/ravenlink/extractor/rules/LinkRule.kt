/*
 * One link extractor: RuleManager ranks rules by priority, asks canHandle, and runs resolve on the
 * first rule that accepts the URL. resolve returns null when the rule found no media.
 */
package com.ixtafen.ravenlink.extractor.rules

import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import okhttp3.OkHttpClient

interface LinkRule {
    val name: String
    val description: String
    val priority: Int
    fun canHandle(url: String): Boolean
    suspend fun resolve(url: String, client: OkHttpClient): ExtractedMedia?
}
