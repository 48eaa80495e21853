/*
 * Stands in for the config load pipeline that ResultChain continues (library unidentified): the pipeline with its
 * store, validator, error reporter and sources, the next step, the fetched response, the load failure and the
 * protobuf-lite list the entries are written as. Called members only; nothing here runs in this app.
 */
package unnamed

import com.google.common.util.concurrent.AsyncFunction
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

interface r56 : MutableList<Any?>

class ConfigResponse { fun entries(): List<Any?> = emptyList() }

class LoadException(@JvmField val code: Int) : RuntimeException()

class LoadStep(@JvmField val pipeline: LoadPipeline, @JvmField val kind: Byte) : AsyncFunction<Any?, Any?> {
    override fun apply(input: Any?): ListenableFuture<Any?> = Futures.immediateFuture(input)
}

class LoadPipeline(@JvmField val store: ConfigStore, @JvmField val validator: Validator, @JvmField val errorReporter: ErrorReporter, @JvmField val source: Source, @JvmField val useFallback: Boolean) {
    interface Validator { fun isValid(response: ConfigResponse?): Boolean }
    interface ErrorReporter { fun report(code: Int) }
    interface Source {
        fun load(): ListenableFuture<*>
        fun loadFallback(): ListenableFuture<*>
    }
}
