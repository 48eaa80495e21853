package unnamed

/** A one-argument callback (Kotlin's Function1) under the name its callers use. */
interface ActionCallback : (Any) -> Any?
