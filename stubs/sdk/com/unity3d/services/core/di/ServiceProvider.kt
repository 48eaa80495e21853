/*
 * Stands in for Unity Ads' service registry and the generated service getters (one per registered service) that
 * ServiceSupplier calls; the SDK is not served. Called members only; each getter answers null.
 */
package com.unity3d.services.core.di

class ServicesRegistry

object ServiceProvider {
    @JvmStatic fun E3(r: ServicesRegistry?): Any? = null; @JvmStatic fun C1(r: ServicesRegistry?): Any? = null
    @JvmStatic fun e(r: ServicesRegistry?): Any? = null; @JvmStatic fun h0(r: ServicesRegistry?): Any? = null
    @JvmStatic fun l0(r: ServicesRegistry?): Any? = null; @JvmStatic fun a(r: ServicesRegistry?): Any? = null
    @JvmStatic fun v3(r: ServicesRegistry?): Any? = null; @JvmStatic fun q1(r: ServicesRegistry?): Any? = null
    @JvmStatic fun f(r: ServicesRegistry?): Any? = null; @JvmStatic fun j3(r: ServicesRegistry?): Any? = null
    @JvmStatic fun e0(r: ServicesRegistry?): Any? = null; @JvmStatic fun b(r: ServicesRegistry?): Any? = null
    @JvmStatic fun i0(r: ServicesRegistry?): Any? = null; @JvmStatic fun v(r: ServicesRegistry?): Any? = null
    @JvmStatic fun l3(r: ServicesRegistry?): Any? = null; @JvmStatic fun P2(r: ServicesRegistry?): Any? = null
    @JvmStatic fun H2(r: ServicesRegistry?): Any? = null; @JvmStatic fun J0(r: ServicesRegistry?): Any? = null
    @JvmStatic fun G2(r: ServicesRegistry?): Any? = null; @JvmStatic fun O2(r: ServicesRegistry?): Any? = null
    @JvmStatic fun O1(r: ServicesRegistry?): Any? = null; @JvmStatic fun m3(r: ServicesRegistry?): Any? = null
    @JvmStatic fun H0(r: ServicesRegistry?): Any? = null; @JvmStatic fun S0(r: ServicesRegistry?): Any? = null
    @JvmStatic fun a0(r: ServicesRegistry?): Any? = null; @JvmStatic fun a3(r: ServicesRegistry?): Any? = null
    @JvmStatic fun E(r: ServicesRegistry?): Any? = null; @JvmStatic fun m0(r: ServicesRegistry?): Any? = null
    @JvmStatic fun h1(r: ServicesRegistry?): Any? = null; @JvmStatic fun i2(r: ServicesRegistry?): Any? = null
}
