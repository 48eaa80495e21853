/*
 * Stands in for library internals that waiting library copies name: AppCompat's ForwardingListener
 * (TouchForwarder, for PendingPressAction), a listener entry of an ad SDK's bridge (ListenerEntry, for
 * ListenerRegistry), a parcelable record (ParcelableRecord, for ParcelableLists), an owner view
 * (OwnerView, for WeakListenerHolder) and a task scheduler's types (TaskScheduler, TaskHandle, for
 * StubBoundTask), and androidx privacy-sandbox topics' base and result types (ApiBase, TopicsResponse,
 * TopicEntry, for TopicsProvider), and a request mediator's state types (RequestState, RequestMediator,
 * RequestStatus, for RetryingRequestState). The libraries run their own copies; these only let the copies compile.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View

abstract class TouchForwarder(@JvmField val sourceView: View) {
    @JvmField var forwarding = false
    fun clearPending() {}
    abstract fun beginForwarding(): Boolean
}

class ListenerEntry(@JvmField val owner: Any?, @JvmField val listener: Listener) {
    fun interface Listener { fun fire() }
}

class ParcelableRecord : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {}
    companion object { @JvmField val CREATOR = ParcelCreator<ParcelableRecord>(0) }
}

class OwnerView
class TaskScheduler
class TaskHandle

abstract class ApiBase
class TopicEntry(@JvmField val taxonomyVersion: Long, @JvmField val modelVersion: Long, @JvmField val topicId: Int)
class TopicsResponse(@JvmField val topics: List<TopicEntry>)

interface RequestState {
    fun nextAction(): Int
    fun currentItem(): Node
    fun markItemDone(op: Node)
    fun cancelRequest()
}

class RequestMediator {
    @JvmField var pendingRequest: Any? = null
    @JvmField var requestCompleted = false
    @JvmField val remainingNodes = ArrayList<Node>()
    @JvmField var selectedNode: Node? = null
    fun nodeAt(index: Int): Node = remainingNodes[index]
    fun finish(status: RequestStatus) {}
}

enum class RequestStatus { CANCELLED }
