@file:Suppress("INVISIBLE_REFERENCE") // CorruptionHandler is internal in the served datastore-core
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

/**
 * An implementation of [CorruptionHandler] that rethrows the exception.
 */
public class RethrowingCorruptionHandler<T> : CorruptionHandler<T> {

    /**
     * Never returns a value. The given exception propagates unchanged to the caller.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
