@file:Suppress("INVISIBLE_REFERENCE") // CorruptionHandler is internal in the served datastore-core
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler as a_2

/**
 * An implementation of [a_2] that rethrows the exception.
 */
public class RethrowingCorruptionHandler<T> : a_2<T> {

    /**
     * Never returns a value. The given exception propagates unchanged to the caller.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        throw ex
    }
}
