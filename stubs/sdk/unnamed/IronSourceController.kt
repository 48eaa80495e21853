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
    @JvmField var attached = false

    fun notifyConnectionType(type: String) {}

    fun reportError(message: String?, url: String?) {}

    fun sendEvent(event: Any?) {}

    fun evaluate(script: String?) {}

    companion object {
        @JvmStatic fun buildEvent(name: String): Any? = null
        @JvmStatic fun buildScript(functionName: String?, params: String?) = ""
    }

    fun loadFromFile(file: LocalFile) {}

    fun onLoadFailed(file: LocalFile, error: ErrorResult) {}
}
