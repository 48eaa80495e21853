/*
 * Stand-in for Google Play services tasks' TaskCompletionSource (com.google.android.gms.tasks): the
 * merged TypedHolder only keys a pending map by it, BackgroundInitTask sets its result or failure.
 * Nothing here runs in this app.
 */
package com.google.android.gms.tasks

class TaskCompletionSource<T> {
    fun setResult(result: T?) {}
    fun setException(e: Exception) {}
}
