/*
 * Stands in for the data source pieces of the ExoPlayer copy bundled in Google Mobile Ads that RangedDataSource
 * names: the data source type, its upstream, transfer listener and data spec, the open/close failures and the empty
 * header map. Called members only; nothing here runs in this app.
 */
package unnamed

import android.net.Uri
import java.io.IOException

interface ga6

open class CloseException : IOException()

open class ProtoBase : IOException()

class l26(@JvmField val a: Uri?, @JvmField val c: Long, @JvmField val d: Long)

interface f06 {
    fun t(transferListener: ga6?)
    @Throws(CloseException::class) fun zzd()
    fun zzj(): Map<*, *>
    fun zzc(): Uri?
    @Throws(ProtoBase::class) fun l(dataSpec: l26): Long
    @Throws(IOException::class) fun n(buffer: ByteArray, offset: Int, length: Int): Int
}

interface UpstreamSource : f06

object EmptyMaps { @JvmField val EMPTY: Map<*, *> = emptyMap<Any, Any>() }
