/*
 * Stands in for Unity Ads' internal domain classes (com.unity3d.ads.core.domain, .events) whose lambdas the
 * app's merged dispatchers hold. Called members only; they never run in this app and answer null.
 */
package com.unity3d.ads.core.domain

import com.unity3d.ads.adplayer.AdPlayer
import com.unity3d.ads.core.data.model.AdObject
import unnamed.RefreshRequest
import unnamed.RefreshResult

class AdRefresh {
    companion object {
        @JvmStatic fun a(result: RefreshResult?, request: RefreshRequest?): Any? = null
        @JvmStatic fun b(refresh: AdRefresh?, error: Throwable?): Any? = null
    }
}

class LoadAdViewer {
    companion object {
        @JvmStatic fun a(ad: AdObject?, player: AdPlayer?): Any? = null
    }
}

interface InternalLoadListener

class AndroidGetClientInfo {
    companion object {
        @JvmStatic fun a(owner: AndroidGetClientInfo?): Any? = null
    }
}

class AndroidGetInitModuleListeners {
    companion object {
        @JvmStatic fun a(owner: AndroidGetInitModuleListeners?): Any? = null
    }
}

class AndroidGetIsAdActivity {
    companion object {
        @JvmStatic fun a(owner: AndroidGetIsAdActivity?): Any? = null
    }
}

class CommonInitAwaitingGetHeaderBiddingToken {
    companion object {
        @JvmStatic fun a(owner: CommonInitAwaitingGetHeaderBiddingToken?): Any? = null
    }
}

class CommonTokenNumberProvider {
    companion object {
        @JvmStatic fun a(repository: com.unity3d.ads.core.data.repository.SessionRepository?): Any? = null
    }
}

class SendDiagnosticEvent
