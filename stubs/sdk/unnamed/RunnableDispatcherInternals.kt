/*
 * Stands in for the library internals that RunnableDispatcher kinds 0 and 3 hold (nothing in this app builds
 * those kinds): Material SideSheetBehavior's settle tracker (package-private StateSettlingTracker: the
 * behaviour and the state it settles to), and the types of kind 3's node transition, whose library is
 * neither in the project nor on the classpath; Node is also the base of IronSource Ad Quality's script-interpreter
 * nodes that SequenceNode reads. Called members only.
 */
package unnamed

class SettleRunnable(@JvmField val behavior: Any?, @JvmField val targetState: Int) {
    @JvmField var isPosted = false
}

open class Node {
    open fun lineCount() = 0
    open fun execute(context: EvalContext?, scope: EvalScope?): EvalResult? = null
}

interface PendingAction

class NodeAction(@JvmField val target: Node?) : PendingAction

class DialogBinding {
    @JvmField var pendingAction: Any? = null
    fun currentNode(): Node? = null
    fun applyTransition(destination: Node?, current: Node?, mode: Int, action: NodeAction?) {}
}
