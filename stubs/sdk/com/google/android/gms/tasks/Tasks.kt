/*
 * Stand-in for Google Play services tasks (com.google.android.gms.tasks), used by the Google
 * sign-in stand-in: a task that is already complete, with only the members the app calls; OnSuccessListener
 * is the listener type that CallbackAdapter implements; Tasks.forException serves the App Set ID stand-in.
 */
package com.google.android.gms.tasks

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

class Task<T> internal constructor(private val result: T?, private val error: Exception?) {
    val isSuccessful: Boolean get() = error == null

    val isComplete: Boolean get() = true

    /** The result, or the failure rethrown (an ApiException for sign-in failures). */
    @Throws(Exception::class)
    fun <X : Throwable> getResult(type: Class<X>): T {
        if (error != null) throw error
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    companion object {
        internal fun <T> done(result: T?, error: Exception? = null) = Task(result, error)
    }
}

object Tasks {
    @JvmStatic fun <T> forException(e: Exception): Task<T> = Task.done(null, e)
}
