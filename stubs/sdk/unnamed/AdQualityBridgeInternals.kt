/*
 * Stands in for IronSource Ad Quality internals that ConfigBridge (a script-bridge command target setting the
 * collection limits) names: the command target type, the call site, the bridge state, the matcher options, the
 * network matcher, the config builder with its limit settings and the unknown-command error. Called members only;
 * nothing here runs in this app.
 */
package unnamed

interface CommandTarget {
    fun dispatchCall(context: CallSite, command: String, args: ArrayList<*>, bridge: BridgeCallContext?, evalContext: EvalContext?): Any?
}

interface CallSite { fun getName(): String? }

class NetworkMatcher

class MatcherOptions {
    @JvmField var classMatcher: ClassMatcher? = null
    @JvmField var networkMatcher: NetworkMatcher? = null
}

class BridgeState {
    @JvmField var holder: ConfigHolder? = null
    @JvmField var args: List<*>? = null
    @JvmField var slot = 0
    @JvmField var options: MatcherOptions? = null
}

class ConfigBuilder { @JvmField var settings: Any? = null }

class LimitSettings {
    @JvmField var baseLimit = 0
    @JvmField var depthLimit = 0
    @JvmField var sizeLimit = 0
    @JvmField var countLimit = 0
    @JvmField var lengthLimit = 0
    @JvmField var itemLimit = 0
    @JvmField var entryLimit = 0
    @JvmField var enabled = false
    @JvmField var networkMatcher: NetworkMatcher? = null
}

class UnknownCommandError(context: CallSite?, evalContext: EvalContext?, message: String?, command: String?, kind: Byte) {
    fun report(name: String?) {}
}
