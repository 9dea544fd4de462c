package resources

import java.io.InputStream

/** Opens a resource bundled with the app by its name; null when there is none. */
interface ResourceOpener {
    fun openResource(name: String): InputStream?
}
