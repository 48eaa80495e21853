/*
 * Stands in for library internals that R8 merged into CompatUtils: kind-tagged library singletons,
 * a buffered-flow pipeline, an ad SDK's policy check and crash logger, and kotlinx.coroutines' flow
 * abort exception (thrown by emitValue once the wanted values are taken). The libraries run their own
 * copies; these only let the merged file compile.
 */
package unnamed

import java.util.concurrent.CancellationException

class SharedLambdas(@JvmField val kind: Int)

class SharedCallbacks(@JvmField val kind: Int)

class SharedHandlers(@JvmField val kind: Int)

class SharedService {
    companion object {
        @JvmField val lazyInstance: Lazy<SharedService> = lazy { SharedService() }
    }
}

interface FlowBlock

class FlowCapacity(@JvmField val capacity: Int)

class FlowPipeline(@JvmField val spec: FlowCapacity, @JvmField val block: FlowBlock, @JvmField val lambda: SharedLambdas, @JvmField val kind: Int)

object PolicyChecker {
    @JvmStatic fun isSupported() = false
    @JvmStatic fun isAllowed() = false
}

object CrashLogger {
    @JvmStatic fun report(message: String) {}
}

object StringBuilders {
    @JvmStatic fun appendAndBuild(prefix: String, suffix: String, builder: StringBuilder): String = builder.toString()
}

class InternalException(@JvmField val owner: Any?) : CancellationException("Flow was aborted, no more elements needed")
