/*
 * Stands in for Unity Ads' internal ad players and web view container (com.unity3d.ads.adplayer) whose lambdas
 * the app's merged dispatchers hold, and its display recoverer factory. Called members only; they never run in
 * this app and answer neutral values.
 */
package com.unity3d.ads.adplayer

import com.unity3d.ads.core.data.model.AdObject
import com.unity3d.ads.core.data.repository.FocusRepository
import com.unity3d.ads.core.data.repository.OrientationRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.core.properties.ApplicationContextProvider
import unnamed.DisplayScope
import android.view.View
import androidx.core.view.WindowInsetsCompat

interface AdPlayer

class AndroidFullscreenWebViewAdPlayer {
    companion object {
        @JvmStatic fun a(player: AndroidFullscreenWebViewAdPlayer?, error: Throwable?): Any? = null
        @JvmStatic fun b(player: AndroidFullscreenWebViewAdPlayer?): Any? = null
    }
}

class AndroidWebViewContainer {
    companion object {
        @JvmStatic fun b(container: AndroidWebViewContainer?, view: View?, insets: WindowInsetsCompat): WindowInsetsCompat = insets
    }
}

class AndroidShowOptions
class DisplayRecoverer

interface DisplayRecovererFactory {
    fun create(opportunityId: String?, adObject: AdObject?, showOptions: AndroidShowOptions?, displayScope: DisplayScope?): DisplayRecoverer?
}

object DisplayRecovererKt {
    @JvmStatic fun a(
        sessionRepository: SessionRepository?, contextProvider: ApplicationContextProvider?, focusRepository: FocusRepository?,
        sendDiagnosticEvent: SendDiagnosticEvent?, orientationRepository: OrientationRepository?, opportunityId: String?,
        adObject: AdObject?, showOptions: AndroidShowOptions?, displayScope: DisplayScope?,
    ): DisplayRecoverer = DisplayRecoverer()
}
