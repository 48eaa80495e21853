/*
 * Stands in for WorkManager's older constraint controller base (a tracker-fed check of whether work is held back)
 * that NetworkNotRoamingController extends; WorkManager 2.10 keeps its own controllers on another base. Called
 * members only.
 */
package unnamed

import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.model.WorkSpec

abstract class ConstraintController(tracker: ConstraintTracker<*>) {
    abstract fun hasConstraint(workSpec: WorkSpec): Boolean
    abstract fun isConstrained(value: Any?): Boolean
}
