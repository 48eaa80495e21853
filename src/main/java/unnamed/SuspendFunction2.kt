package unnamed

/** A two-argument callback (Kotlin's Function2) under the name its callers use (like/follow clicks of VideoFeedAdapter). */
interface SuspendFunction2 : (Any, Any) -> Any?
