/*
 * Stands in for the protobuf-lite runtime (com.google.protobuf, not served here) under the names Unity Ads' generated
 * messages use: the message base with its default-instance registry and message info, the method kinds, the
 * parsers, the builder base and the failure helpers (Unreachable, a class as Start.io's merged failure
 * lambdas that ComponentFactory and ServiceFactory build are under the same name); and the Unity Ads messages those builders fill. Called
 * members only; nothing here runs in this app.
 */
package unnamed

enum class ProtoMethod { GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE, NEW_BUILDER, GET_DEFAULT_INSTANCE, GET_PARSER }

interface ProtoMessageOwner

abstract class ProtoLite : ProtoMessageOwner {
    abstract fun dynamicMethod(method: ProtoMethod, arg0: Any?, arg1: Any?): Any?

    companion object {
        @JvmStatic fun registerDefaultInstance(type: Class<*>, instance: ProtoLite) {}
        @JvmStatic fun newMessageInfo(defaultInstance: ProtoLite, info: String, objects: Array<Any?>): Any? = null
    }
}

open class ProtoParser
class DefaultProtoParser : ProtoParser()
open class MessageParser
class DefaultMessageParser : MessageParser()

open class MessageBuilderBase(@JvmField var instance: Any?) {
    fun copyOnWrite() {}
}

class EntryPointCursorBuilder(defaultInstance: ProtoLite) : MessageBuilderBase(defaultInstance)

class Unreachable(kind: Byte) {
    companion object {
        @JvmStatic fun fail() { throw UnsupportedOperationException() }
        @JvmStatic fun unsupported() { throw UnsupportedOperationException() }
        @JvmStatic fun noSuchElement() { throw NoSuchElementException() }
        @JvmStatic fun markExhausted() { throw IllegalStateException() }
        @JvmStatic fun report() { throw IllegalStateException() }
    }
}

object ProtoErrors { @JvmStatic fun throwUnsupported() { throw UnsupportedOperationException() } }

class InfoValue
class ContactValue
class InfoMessage {
    fun setInfo(value: InfoValue?) {}
    fun setContact(value: ContactValue?) {}
}

class HeaderPayload
class ConfigPayload

class ValuesListMessage {
    private val values = ArrayList<Any?>()
    fun addAllValues(items: Iterable<*>) { values.addAll(items) }
    fun getValuesList(): List<Any?> = values
}
