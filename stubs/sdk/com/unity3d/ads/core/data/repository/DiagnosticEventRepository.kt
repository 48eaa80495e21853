/* Stands in for Unity Ads' internal repositories that the app's merged dispatchers cast to or whose lambdas they hold; answer null. */
package com.unity3d.ads.core.data.repository

import unnamed.DiagnosticEvent

class DiagnosticEventRepository

class AndroidDiagnosticEventRepository {
    companion object {
        @JvmStatic fun b(repository: AndroidDiagnosticEventRepository?): Any? = null
        @JvmStatic fun c(repository: AndroidDiagnosticEventRepository?, event: DiagnosticEvent?): Any? = null
        @JvmStatic fun d(repository: AndroidDiagnosticEventRepository?, event: DiagnosticEvent?): Any? = null
        @JvmStatic fun e(repository: AndroidDiagnosticEventRepository?, event: DiagnosticEvent?): Any? = null
    }
}

class AndroidMediationRepository {
    companion object {
        @JvmStatic fun a(repository: AndroidMediationRepository?): Any? = null
    }
}

class SessionRepository

class FocusRepository

class OrientationRepository
