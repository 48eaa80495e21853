package unnamed

import kotlinx.coroutines.Deferred

/** Holds the deferred state that awaitStateSource (ScreenLoadContinuation) waits for. */
class StateHolder(@JvmField val source: Deferred<*>)
