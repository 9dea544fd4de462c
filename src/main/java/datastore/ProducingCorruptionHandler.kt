/*
 * Handles data store corruption by handing back whatever the supplied function builds from the
 * exception, in place of the unreadable data.
 */
@file:Suppress("INVISIBLE_REFERENCE") // CorruptionHandler is internal in the served datastore-core
package datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.CorruptionHandler

public class ProducingCorruptionHandler<T>(
    val produceNewData: (CorruptionException) -> T,
) : CorruptionHandler<T> {

    override suspend fun handleCorruption(ex: CorruptionException): T {
        // Any exception thrown by produceNewData propagates out of handleCorruption.
        return produceNewData(ex)
    }
}
