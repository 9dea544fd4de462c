package app.exceptions

import app.platform.PlatformImplementation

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
