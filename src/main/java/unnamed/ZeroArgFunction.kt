package unnamed

/** A no-argument callback (Kotlin's Function0) under the name its callers use (DispatchingAction, AdLoaderAction, ...). */
interface ZeroArgFunction : () -> Any?
