/*
 * Read-only values view over a persistent ordered map. Size and contains delegate to the map, and
 * iteration walks its linked entries from the first key.
 */
package app.persistentmap.values

import persistent.PersistentOrderedMap

internal class PersistentMapValues<K, V>(
    val map: PersistentOrderedMap<K, V>
) : AbstractCollection<V>() {

    override val size: Int
        get() = map.size

    override fun contains(element: V): Boolean = map.containsValue(element)

    override fun iterator(): Iterator<V> = PersistentMapValuesIterator(map)
}
