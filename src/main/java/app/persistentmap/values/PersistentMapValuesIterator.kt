/*
 * Yields a persistent ordered map's values by walking its linked entries from the first key, one
 * entry's value per call.
 */
package app.persistentmap.values

import persistent.PersistentOrderedMap

internal class PersistentMapValuesIterator<K, V>(
    map: PersistentOrderedMap<K, V>,
) : Iterator<V> {

    val entries = LinkedValueIterator(map.hashMap, map.firstKey)

    override fun hasNext(): Boolean = entries.hasNext()

    override fun next(): V = entries.next().value
}
