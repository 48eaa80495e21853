/*
 * Stands in for pieces of the ad SDKs' bundled protobuf-lite (not served here) that the generated message
 * classes of package unnamed name: the enum interface, the extension registry, the parse exception, enum
 * verifiers, the list-field schema and lazy string lists, the message-or-builder marker and the nested messages
 * they hold as fields (empty), and the log batch and event messages LogUploadTask fills through their builders.
 * Called members only; nothing is parsed.
 */
package unnamed

interface ProtoEnum { fun getNumber(): Int }
class ProtoExtensions
class ProtoParseException : java.io.IOException()
object EnumVerifiers { @JvmField val fieldVerifier = Any() }
abstract class ListFieldSchema
interface PrimitiveListMarker
interface LazyTextList : MutableList<Any?>
/**
 * A plain ArrayList that returns elements as stored. Protobuf-lite's LazyStringArrayList differs:
 * it turns stored byte strings into String when they are read.
 */
class LazyTextArrayList(capacity: Int) : java.util.ArrayList<Any?>(capacity), LazyTextList
abstract class UnmodifiableLazyTextList : java.util.AbstractList<Any?>()
interface MessageOrBuilder

class ConfigHeader : ProtoBase2() { companion object { @JvmStatic fun getDefaultInstance() = ConfigHeader() } }
class ConfigFooter : ProtoBase2() { companion object { @JvmStatic fun getDefaultInstance() = ConfigFooter() } }
class ClientSubMessage : ProtoBase2() { companion object { @JvmStatic fun getDefaultInstance() = ClientSubMessage() } }
class EntryHeader : ProtoBase2()
class EntryItem : ProtoBase2()
class ItemMetadata : ProtoBase2()
class Item : ProtoBase2()
/**
 * Every setter and addEvent here discards its value. A generated protobuf-lite message differs,
 * since its setters store the field. So a Settings3 filled here holds no data.
 */
class Settings3 : ProtoBase2() {
    fun setEntries(entries: r56?) {}
    fun setSdkVersion(value: Long) {}
    fun setModel(value: String?) {}
    fun setLanguage(value: String?) {}
    fun setCountry(value: String?) {}
    fun setAppId(value: String?) {}
    fun setPlatform(value: Int) {}
    fun setClientType(value: Int) {}
    fun setPackageName(value: String?) {}
    fun setAppVersion(value: Long) {}
    fun setSamplingPeriod(value: Long) {}
    fun setVersionCode(value: Long) {}
    fun setDeviceType(value: Int) {}
    fun addEvent(event: LogEvent?) {}
    fun clearEvents() {}
    companion object { @JvmStatic fun newBuilder() = Settings3Builder(Settings3()) }
}
class Settings3Builder(message: Settings3) : BaseWrapper(message) { fun mergeFrom(message: Settings3?) {} }
/**
 * As in Settings3, these setters keep nothing they are given.
 */
class LogEvent : ProtoBase2() {
    fun setTimestamp(value: Long) {}
    fun setElapsed(value: Long) {}
    fun setId(value: Long) {}
    fun setMessage(value: String?) {}
    fun setSeverity(value: Int) {}
    fun setExceptionClass(value: String?) {}
    fun setStackTrace(value: String?) {}
    companion object { @JvmStatic fun newBuilder() = BaseWrapper(LogEvent()) }
}
class ProtoSettingsInfo : ProtoBase2()
class TelemetryEntry : ProtoBase2()
class SettingsField : ProtoBase2()
class PayloadSection : ProtoBase2()
class PayloadEntry : ProtoBase2()
class Settings : ProtoBase2()
class LiteMessageSchema : ProtoBase2()
class ExtraData : ProtoBase2()
class VersionHolder : ProtoBase2()
class ProtoSubMessage : ProtoBase2()
class FieldHolderA : ProtoBase2()
class FieldHolderB : ProtoBase2()
class NestedSettings : ProtoBase2()
class Settings2 : ProtoBase2()
class NestedMessage : ProtoBase2() {
    private var header: Any? = null
    private var config: Any? = null
    fun setHeader(value: Any?) { header = value }
    fun setConfig(value: Any?) { config = value }
}
class AdConfigEntry : ProtoBase2()
class ConsentInfo : ProtoBase2()
class SessionInfo : ProtoBase2() {
    private val fields = HashMap<String, Any?>()
    fun setAppInfo(value: InfoPayload?) { fields["app"] = value }
    fun setDeviceInfo(value: DeviceInfo?) { fields["device"] = value }
    fun setExtras(value: ExtrasInfo?) { fields["extras"] = value }
    fun setNetworkInfo(value: InfoPayload?) { fields["network"] = value }
    fun setSessionInfo(value: SessionData?) { fields["session"] = value }
    fun setUserInfo(value: UserInfo?) { fields["user"] = value }
}
class InfoPayload : ProtoBase2()
class ExtrasInfo : ProtoBase2()
class SessionData : ProtoBase2()
class UserInfo : ProtoBase2()
class HeaderMessage : ProtoBase2()
class BodyMessage : ProtoBase2()
class ConfigMessage : ProtoBase2()
class RecordMessage : ProtoBase2() {
    private var count = 0
    private var timestamp = 0L
    fun setCount(value: Int) { count = value }
    fun setTimestamp(value: Long) { timestamp = value }
}
