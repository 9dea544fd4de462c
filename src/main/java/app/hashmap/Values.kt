/*
 * Collection view of a map's values: contains calls containsValue, and iteration runs
 * ValuesIterator over the root node.
 */
package app.hashmap

public class Values<out K, V>(public val map: PersistentHashMap<K, V>) : AbstractCollection<V>() {
    public override val size: Int
        get() = map.size

    public override operator fun contains(element: @UnsafeVariance V): Boolean {
        return map.containsValue(element)
    }

    public override fun iterator(): Iterator<V> {
        // Eight ValueIterator instances are created up front for it.
        return ValuesIterator(map.node, Array<HashIterator<K, V, V>>(8) { ValueIterator() })
    }
}
