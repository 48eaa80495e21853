/*
 * Stands in for androidx.datastore-core internals (its message actor, the store's state classes and
 * read/update messages) whose lambdas SuspendingTask modes 2 and 3 hold and whose states
 * UnwrappingFlowCollector unwraps. The library runs its own
 * copies; these only let the app's merged task compile.
 */
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class sb2(@JvmField val a: Any?, @JvmField val b: Any?, @JvmField val c: Any?, @JvmField val d: Any?)

open class q42<out T>
class zx<T>(@JvmField val a: T) : q42<T>()
class op1<T>(@JvmField val a: Throwable) : q42<T>()
class qd0<T>(@JvmField val a: Throwable) : q42<T>()
class sd2 : q42<Nothing>() {
    companion object {
        @JvmField val a = sd2()
    }
}

open class n22
class l22(@JvmField val a: q42<*>?) : n22()
class m22 : n22()

class a32 {
    @JvmField val g = MutableStateFlow<Any?>(sd2.a)
    fun e() {}
    fun b(message: m22) {}
}
