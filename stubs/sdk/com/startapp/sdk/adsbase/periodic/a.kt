/* Stands in for Start.io's internal periodic task (com.startapp.sdk.adsbase.periodic.a) whose lambda DispatchTask 4 holds. */
package com.startapp.sdk.adsbase.periodic

import com.startapp.sdk.internal.h6

class a {
    fun a(item: h6?) {}
}
