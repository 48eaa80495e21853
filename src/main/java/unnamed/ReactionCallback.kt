package unnamed

/** A three-argument callback (Kotlin's Function3) under the name its callers use (reaction picks of VideoFeedAdapter). */
interface ReactionCallback : (Any, Any, Any) -> Any?
