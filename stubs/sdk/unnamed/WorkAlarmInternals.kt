/*
 * Stands in for WorkManager internals that DelayMetCommandHandler uses in the shape of an older WorkManager (the
 * served 2.10 has other constraint and execution callbacks): the constraints callback and tracker, the execution
 * listener, the system alarm command dispatcher with its timer, processor and database, and the work spec DAO.
 * Called members only; the library runs its own copies.
 */
package unnamed

import android.content.Context
import androidx.work.impl.model.WorkSpec

interface ConstraintsCallback {
    fun onConstraintsChanged(workSpecIds: MutableList<Any?>?)
    fun onAllConstraintsNotMet(workSpecIds: ArrayList<Any?>?)
}
interface ExecutionListener { fun onExecuted(workSpecId: String?, reschedule: Boolean) }
class ConstraintsTracker(context: Context?, executor: SerialExecutorImpl?, callback: ConstraintsCallback?) {
    fun reset() {}
    fun replace(workSpecs: MutableCollection<Any?>?) {}
}
class WorkSpecDaoImpl { fun getWorkSpec(id: String?): WorkSpec? = null }
class CommandDispatcher {
    @JvmField val taskExecutor: SerialExecutorImpl? = null
    @JvmField val workTimer = Timer()
    @JvmField val workManager = Manager()
    @JvmField val processor = Processor()
    fun post(runnable: Runnable?) {}

    class Timer {
        fun startTimer(workSpecId: String?, listener: Any?) {}
        fun stopTimer(workSpecId: String?) {}
    }
    class Processor {
        fun isEnqueued(workSpecId: String?) = false
        fun startWork(workSpecId: String?, extras: Any?) = false
    }
    class Manager { @JvmField val database = Database() }
    class Database { fun workSpecDao(): Any = WorkSpecDaoImpl() }
}
