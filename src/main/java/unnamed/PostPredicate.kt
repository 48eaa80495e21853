package unnamed

/** A one-argument test on a post (Kotlin's Function1 returning a Boolean) under the name its callers use. */
interface PostPredicate : (Any) -> Any?
