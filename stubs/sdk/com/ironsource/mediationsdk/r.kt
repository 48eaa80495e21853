/* Stands in for IronSource's native ad load listener that MultiTaskRunnable 2 reports a load error to. Nothing here runs in this app. */
package com.ironsource.mediationsdk

open class r { open fun A(error: Any?) {} }
