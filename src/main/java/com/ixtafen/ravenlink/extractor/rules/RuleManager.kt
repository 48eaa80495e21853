/*
 * Keeps one process-wide registry of URL rules: a fixed built-in list plus regex rules that are
 * saved as a JSON array in the app's files directory. Saved rules are read once when the instance
 * is built and rewritten in full after every add or remove. To resolve a URL, all rules are ranked
 * by priority and the first that accepts it runs on the IO dispatcher.
 */
package com.ixtafen.ravenlink.extractor.rules

import android.content.Context
import com.ixtafen.ravenlink.extractor.model.ExtractedMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import org.json.JSONArray
import java.io.File

class RuleManager private constructor(private val appContext: Context?) {

    companion object {
        @Volatile
        private var instance: RuleManager? = null

        /**
         * Only the first call's context counts, and if that call passes null, rules are never read
         * or saved.
         */
        fun getInstance(context: Context? = null): RuleManager {
            return instance ?: synchronized(this) {
                instance ?: RuleManager(context?.applicationContext).also { instance = it }
            }
        }
    }

    private val builtInRules: List<LinkRule> = listOf(
        TeraBoxRule(),
        YouTubeRule(),
        TikTokRule(),
        FacebookRule(),
        UCDriveRule(),
        GoogleDriveRule(),
        DirectMediaRule(),
        GenericVideoRule()
    )

    private val customRules = mutableListOf<CustomRegexRule>()

    init {
        loadCustomRules()
    }

    private fun loadCustomRules() {
        try {
            appContext?.let { ctx ->
                val file = File(ctx.filesDir, "custom_rules.json")
                // With no file, the custom list stays empty. A bad entry stops the loop but keeps
                // the rules parsed before it.
                if (file.exists()) {
                    val jsonArray = JSONArray(file.readText())
                    customRules.clear()
                    for (i in 0 until jsonArray.length()) {
                        customRules.add(CustomRegexRule.fromJson(jsonArray.getJSONObject(i)))
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun saveCustomRules() {
        try {
            appContext?.let { ctx ->
                val file = File(ctx.filesDir, "custom_rules.json")
                val jsonArray = JSONArray()
                customRules.forEach { rule ->
                    jsonArray.put(rule.toJson())
                }
                file.writeText(jsonArray.toString(2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun addCustomRule(rule: CustomRegexRule) {
        // Names act as keys, so adding a rule whose name already exists replaces the old one.
        synchronized(customRules) {
            customRules.removeAll { it.name == rule.name }
            customRules.add(rule)
            saveCustomRules()
        }
    }

    fun removeCustomRule(name: String) {
        synchronized(customRules) {
            customRules.removeAll { it.name == name }
            saveCustomRules()
        }
    }

    fun getCustomRules(): List<CustomRegexRule> = synchronized(customRules) { customRules.toList() }

    fun getAllRules(): List<LinkRule> {
        // sortedBy is stable, so with equal priorities the built-ins stay in listed order, ahead
        // of custom rules in the order they were added.
        return synchronized(customRules) { builtInRules + customRules }.sortedBy { it.priority }
    }

    fun findRuleForUrl(url: String): LinkRule {
        // When no rule matches, a new DirectMediaRule is returned.
        return getAllRules().firstOrNull { it.canHandle(url) } ?: DirectMediaRule()
    }

    suspend fun resolveUrl(url: String, client: OkHttpClient): ExtractedMedia = withContext(Dispatchers.IO) {
        val rule = findRuleForUrl(url)
        rule.resolve(url, client) ?: throw Exception(rule.name)
    }
}
