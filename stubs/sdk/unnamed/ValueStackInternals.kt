/*
 * Stands in for internals of an unidentified library that ResultPopper, ClockTimeMapper and ValueComparator use:
 * the position cursor with its stack entries, state errors and pop status; the value comparator's int mixer, byte
 * list and comparison error; and the error message lookup. Called members only; nothing here runs in this app.
 */
package unnamed

class PositionCursor {
    @JvmField var position = 0L
    fun stepBack() {}
    fun add(entry: ValueEntry?) {}
}
class StackEntry(@JvmField val value: Long, @JvmField val position: Long, @JvmField val flags: Long)
class StackEmptyException : RuntimeException()
class CorruptStateException : RuntimeException()
enum class PopStatus { INVALID_STATE, STACK_EMPTY }
object ErrorMessages {
    @JvmStatic fun message(text: String?) = text
    @JvmStatic fun get(text: String?) = text
    @JvmStatic fun describe(code: Int, adFormat: Any?): String? = null
}

object IntMixer { @JvmStatic fun mix(a: Int, b: Int, c: Int, d: Int) = 0 }
class IntList(@JvmField val data: ByteArray) {
    fun byteAt(index: Int) = data[index]
    companion object { @JvmStatic fun toInt(b: Byte) = b.toInt() and 0xff }
}
class ComparisonException : Exception()
