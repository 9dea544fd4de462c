package app.exceptions

import app.exceptions.SuppressionHelper as PlatformImplementation

/**
 * A common [PlatformImplementation] instance holder.
 */
object DefaultHolder {

    /**
     * The [PlatformImplementation] instance.
     */
    @JvmField
    val instance: PlatformImplementation = PlatformImplementation()
}
