/*
 * Stands in for kotlinx.coroutines flow types that FlowAdapter (a copy of kotlinx's read-only shared flow wrapper)
 * names under its own names: the shared-flow marker, the cancellable and wrapped flows (kotlinx Flows) and the
 * fusible flow's fuse step. Called members only; kotlinx runs its own copy.
 */
package unnamed

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow

interface Flow2

interface ValueStream : Flow<Any?>

interface FlowSource : Flow<Any?>

interface FusibleStream { fun fuse(capacity: Int, overflow: BufferOverflow): Flow<*> }
