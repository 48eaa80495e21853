/* Stands in for Start.io's internal holders (com.startapp.sdk.adsbase c, d) whose lambdas RunnableDispatcher 15/17 hold. */
package com.startapp.sdk.adsbase

class c {
    fun a(value: Any?) {}
    fun b(): Any? = null
}

class d {
    @JvmField var f: Any? = null

    fun a(value: Any?): Any? = null
}
