/*
 * Stands in for IronSource Ad Quality SDK internals of its request signing and encryption that HttpRequestHelper
 * calls: the app keys, the network status, the shared encryption provider with its session (key version, crypto
 * module, pending-request store), the crypto module with its key source and cipher suite, the server key, the
 * encrypted result, the signing config, the tagged pair it returns and the string builder and failure helpers.
 * No session is set, so no request is encrypted. Called members only; nothing here runs in this app.
 */
package unnamed

import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap

class AppKeys(@JvmField val primaryKey: String?, @JvmField val fallbackKey: String?)
class TaggedPair(@JvmField val first: Any?, @JvmField val second: Any?, tag: Byte)
object NetworkStatus { @JvmField var current: String? = null }
object SigningConfig {
    const val TAG = ""
    @JvmField var secret = ""
}
object BuilderHelper { @JvmStatic fun finish(first: String, second: String, builder: StringBuilder): String = builder.append(first).append(second).toString() }
object Preconditions { @JvmStatic fun reportFailure(message: String?, error: Throwable?) {} }

class KeyVersion
class KeySource { fun getKey(): ByteArray = ByteArray(0) }
class ServerKey(@JvmField val keyId: String?, @JvmField val publicKey: ByteArray)
class EncryptedData(@JvmField val ciphertext: ByteArray)
class PendingRequest(@JvmField val requestId: String, @JvmField val createdAt: Long, @JvmField val contentKey: ByteArray)
class KeyStoreCache { @JvmField val entries = ConcurrentHashMap<String, PendingRequest>() }

class CipherSuite {
    @JvmField val random = SecureRandom()
    fun getServerKey(): ServerKey = ServerKey(null, ByteArray(0))

    companion object {
        @JvmField val KEY_INFO = ByteArray(0)
        @JvmStatic fun deriveSharedSecret(publicKey: ByteArray, salt: ByteArray): ByteArray = ByteArray(0)
        @JvmStatic fun deriveKey(secret: ByteArray, nonce: ByteArray, info: ByteArray): ByteArray = ByteArray(0)
        @JvmStatic fun encrypt(key: ByteArray, nonce: ByteArray, data: ByteArray, tag: ByteArray): EncryptedData = EncryptedData(ByteArray(0))
    }
}

class CryptoModule {
    @JvmField val keySource = KeySource()
    @JvmField val cipherSuite = CipherSuite()
    fun buildAssociatedData(prefix: String, requestId: String, timestamp: Long, version: KeyVersion?): ByteArray = ByteArray(0)

    companion object {
        @JvmStatic fun assemblePayload(timestamp: Long, nonce: ByteArray, keyId: String?, tag: ByteArray, ciphertext: ByteArray): ByteArray = ByteArray(0)
    }
}

class EncryptionSession {
    @JvmField val keyVersion = KeyVersion()
    @JvmField val cryptoModule = CryptoModule()
    @JvmField val keyStore = KeyStoreCache()
    fun decrypt(requestId: String, data: ByteArray): ByteArray? = null
}

class EncryptionProvider {
    @JvmField var session: EncryptionSession? = null

    companion object { @JvmField val shared = EncryptionProvider() }
}
