/* Stands in for IronSource's internal banner adapter base (com.ironsource.mediationsdk.a) that DispatchingAction kind 26 casts a banner adapter to. */
package com.ironsource.mediationsdk

open class a {
    open fun w(size: Any?) {}
}
