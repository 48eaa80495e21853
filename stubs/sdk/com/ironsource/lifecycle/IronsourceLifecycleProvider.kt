/* Stands in for IronSource's lifecycle provider flag (a: whether lifecycle observers may register); never set here. */
package com.ironsource.lifecycle

object IronsourceLifecycleProvider {
    @JvmField var a = false
}
