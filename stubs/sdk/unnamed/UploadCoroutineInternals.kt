/*
 * Stands in for library internals in package unnamed whose lambdas UploadCoroutine holds (modes 0, 2 and 5):
 * androidx.lifecycle's lifecycle-bound coroutine scope, a library's state classes compared by identity, and
 * DataStore's preference entry. The libraries run their own copies; these only let the merged class compile.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class UploadState(@JvmField val a: Lifecycle) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {}
}

abstract class ActivityState

class FinishedState : ActivityState()

class CancellationResult : ActivityState()

class ProtoEntry(private val key: String) {
    fun B(): String = key
}
