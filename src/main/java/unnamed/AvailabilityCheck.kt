package unnamed

/** Tells whether a component is enabled (implemented by ShareLinkHelper). */
interface AvailabilityCheck {
    fun isEnabled(): Boolean
}
