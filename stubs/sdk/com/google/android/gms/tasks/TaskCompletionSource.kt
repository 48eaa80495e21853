/*
 * Stand-in for Google Play services tasks' TaskCompletionSource (com.google.android.gms.tasks): the
 * merged TypedHolder only keys a pending map by it. Nothing here runs in this app.
 */
package com.google.android.gms.tasks

class TaskCompletionSource<T>
