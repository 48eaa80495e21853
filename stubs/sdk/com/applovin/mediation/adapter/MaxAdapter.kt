/* Stands in for AppLovin MAX's adapter interface (its init completion listener), which MultiTaskRunnable 16 forwards. */
package com.applovin.mediation.adapter

interface MaxAdapter {
    interface OnCompletionListener
}
