/*
 * Stands in for ironSource LevelPlay internals in package unnamed that its banner config, ad-instance info and
 * banner sizes call: the JSON array helper, the banner ad size and the internal size spec. Called members only;
 * nothing here runs in this app.
 */
package unnamed

import org.json.JSONArray

object JsonArrays {
    @JvmStatic fun toList(array: JSONArray): List<Any?> = List(array.length()) { array.opt(it) }
}

class BannerAdSize { fun getSize(): String? = null }

class SizeSpec(@JvmField val width: Int, @JvmField val height: Int)
