/*
 * Read-only set view of a map's keys that hands size and membership to the map and iteration to
 * KeysIterator.
 */
package app.hashmap

import app.immutable.ImmutableSet

public class KeySet<K, out V>(public val map: PersistentHashMap<K, V>) : AbstractSet<K>(), ImmutableSet<K> {
    public override val size: Int
        get() = map.size

    public override operator fun contains(element: @UnsafeVariance K): Boolean {
        return map.containsKey(element)
    }

    public override fun iterator(): Iterator<K> {
        // Eight KeyIterator instances are created up front and passed with the map's root node.
        return KeysIterator(map.node, Array<HashIterator<K, V, K>>(8) { KeyIterator() })
    }
}
