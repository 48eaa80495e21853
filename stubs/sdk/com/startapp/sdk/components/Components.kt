/*
 * Stands in for Start.io's component container (com.startapp.sdk.components): the container's lazy dependencies that
 * ServiceFactory reads, and the extras store and registry that ComponentFactory builds. Called members only.
 */
package com.startapp.sdk.components

import android.content.Context
import com.startapp.sdk.internal.b9

class a {
    @JvmField val a = b9(); @JvmField val b = b9(); @JvmField val c = b9(); @JvmField val g = b9()
    @JvmField val i = b9(); @JvmField val l = b9(); @JvmField val m = b9(); @JvmField val v = b9()
    @JvmField val x = b9(); @JvmField val A = b9(); @JvmField val B = b9(); @JvmField val D = b9()
    @JvmField val E = b9(); @JvmField val F = b9(); @JvmField val G = b9(); @JvmField val H = b9()
    @JvmField val I = b9(); @JvmField val L = b9(); @JvmField val O = b9(); @JvmField val S = b9()
    @JvmField val U = b9(); @JvmField val V = b9()
}

class c(context: Context?)
class e(context: Context?)
