package app.cache

import coil.request.Options

/**
 * A null key is allowed, so callers must handle a missing key.
 */
interface Keyer<T : Any> {
    /**
     * Returns the cache key for [data] under the given [options].
     */
    fun key(data: T, options: Options): String?
}
