/* Stands in for IronSource's own network adapter, whose metadata store CallbackDispatcher 27 writes. */
package com.ironsource.adapters.ironsource

import unnamed.AdapterMetaData

class IronSourceAdapter {
    @JvmField val a: String? = null

    companion object {
        @JvmField val k = AdapterMetaData()
    }
}
