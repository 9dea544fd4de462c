@file:Suppress("INVISIBLE_REFERENCE") // CorruptionHandler is internal in the served datastore-core
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler as a_2

public class ProducingCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T,
) : a_2<T> {

    /**
     * Returns whatever the callback produces for this exception, and anything it throws
     * propagates.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
