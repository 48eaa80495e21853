/*
 * Stands in for library internals that R8 merged into CommonUtils: kotlinx.coroutines' list of platform
 * exception handlers and its diagnostic context exception, a futures library's named listener, and an ad SDK's
 * reflective method filter. The libraries run their own copies; these only let the merged class compile.
 */
package unnamed

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.CoroutineContext

object CoroutineErrorHandlers {
    @JvmField val handlers: Collection<CoroutineExceptionHandler> = emptyList()
}

class ContextDiagnosticException(@Transient @JvmField val context: CoroutineContext) : RuntimeException()

class NameHolder(@JvmField val name: String, @JvmField val kind: Byte)

class NamedFutureListener(@JvmField val future: ListenableFuture<*>, @JvmField val holder: NameHolder, @JvmField val kind: Byte) : Runnable {
    override fun run() {}
}

class ReflectionFilter {
    @JvmField var skipCount = 0
    @JvmField var includeSuperclasses = false
    @JvmField var superclassDepth = 0
    @JvmField var requiredModifiers = 0
    @JvmField var excludedModifiers = 0
    @JvmField var excludedReturnTypes: Collection<Class<*>> = emptyList()
    @JvmField var parameterCount = -1
    @JvmField var parameterTypes: List<Class<*>>? = null
    @JvmField var returnType: Class<*>? = null
    @JvmField var exactReturnType = false
}

object ReflectionDefaults {
    const val NAME = ""
}
