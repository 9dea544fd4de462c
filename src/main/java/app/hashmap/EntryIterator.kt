/*
 * Walks a flat table where each entry takes two slots, key then value, and yields builder-bound
 * entries.
 */
package app.hashmap

public class EntryIterator<K, V>(public val map: PersistentHashMapBuilder<K, V>) : HashIterator<K, V, MutableMap.MutableEntry<K, V>>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): MutableMap.MutableEntry<K, V> {
        val index = this.index
        // Skips past both the key slot and the value slot.
        this.index = index + 2
        val key = table[index] as K
        val value = table[index + 1] as V
        return MapBuilderEntry(map, key, value)
    }
}
