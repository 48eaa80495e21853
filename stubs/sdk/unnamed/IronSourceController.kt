/*
 * Stands in for IronSource's internal web controller (the controller page loaded from a local file, its
 * bridge client and load error) whose lambda the app's merged dispatchers hold. Nothing here runs in this app.
 */
package unnamed

import java.io.File

class LocalFile(path: String) : File(path)

class ErrorResult(val code: Int, val message: String?) : AdIntent() {
    constructor(message: String?) : this(0, message)
}

class BridgeClient {
    @JvmField var controller: AdWebController? = null
}

class WebBridge {
    @JvmField var client: Any? = null
}

class AdWebController {
    @JvmField val bridge = WebBridge()
    @JvmField var initialized = false

    fun onConnectionChanged(type: String?) {}
    fun evaluate(script: String?) {}

    fun loadFromFile(file: LocalFile) {}

    fun onLoadFailed(file: LocalFile, error: ErrorResult) {}

    companion object {
        @JvmStatic fun buildScript(functionName: String?, params: String?) = ""
    }
}
