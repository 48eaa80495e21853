/*
 * Stands in for Tink internals (Tink is not served here) that DigestAlgorithms' hash-type table names: the algorithm
 * provider type, the two-way enum/proto map and the two hash enums. Called members only.
 */
package unnamed

interface AlgorithmProvider

class BidirectionalMap(@JvmField val forward: Map<*, *>, @JvmField val backward: Map<*, *>)

enum class HashAlgorithm { SHA256, SHA384, SHA512 }

enum class ProtoHashType { SHA256, SHA384, SHA512 }
