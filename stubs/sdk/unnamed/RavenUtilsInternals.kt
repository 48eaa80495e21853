/*
 * Stands in for SDK internals in package unnamed that RavenUtils' library helpers use: the IronSource ad quality
 * SDK's null/error loggers, main-thread handler and string builders (its strings are hidden and stay hidden), and
 * a library's shared empty byte pool and hash mixer (merged with Play services' wrapped-object reader). Called members only; nothing here runs in this app.
 */
package unnamed

import android.os.Handler
import android.os.Looper

class BytePool(@JvmField val kind: Byte)

object UnreachableKt {
    @JvmStatic fun reportNull(message: String?): Nothing = throw NullPointerException(message)
    @JvmStatic fun logError(message: String?, throwable: Throwable?) {}
    @JvmStatic fun invalidArgumentError(message: String?): Nothing = throw IllegalArgumentException(message)
}

object ErrorLog {
    @JvmStatic fun log(throwable: Throwable?) {}
}

object MainThread {
    @JvmField val handler = Handler(Looper.getMainLooper())
}

object BitHash {
    @JvmStatic fun concat(first: String, second: String, third: String) = first + second + third
    @JvmStatic fun mix(a: Int, b: Int, c: Int, d: Int) = ((a * 31 + b) * 31 + c) * 31 + d
    @JvmStatic fun fromParcel(reply: android.os.Parcel) = WrappedObject(reply.readStrongBinder())
}

object TextBuilders {
    @JvmStatic fun finish(first: String, second: String, builder: StringBuilder) = builder.append(first).append(second).toString()
}
