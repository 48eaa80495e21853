/*
 * Stands in for Unity Ads' internal types in package unnamed (ad refresh request/result, boot config source, App Set ID continuation)
 * that the app's merged dispatchers cast to. Nothing here runs in this app.
 */
package unnamed

class RefreshRequest

class RefreshResult

class ConfigSource {
    fun apply(event: ConfigBase) {}
}

class AppSetIdContinuation

/** Unity Ads' diagnostic event message, which the diagnostic repository's filters take. */
class DiagnosticEvent

/** The scope a Unity Ads display runs in, which its display recoverer takes. */
class DisplayScope
