/*
 * An immutable map whose entries live in a TrieNode's flat key-value array, with size stored
 * beside the node rather than counted. Reads go through node.indexOf. put and remove build a new
 * node and wrap it in a new map, and builder() wraps this map for in-place-style edits.
 */
package app.hashmap

/** A map that is never changed: put and remove return a new map and leave this one as it is. */
public class PersistentHashMap<out K, out V>(public val node: TrieNode<@UnsafeVariance K, @UnsafeVariance V>, override val size: Int) :
    AbstractMap<@UnsafeVariance K, V>() {

    override val keys: Set<K>
        get() = KeySet(this)

    override val values: Collection<V>
        get() = Values(this)

    override val entries: Set<Map.Entry<K, V>>
        get() = object : AbstractSet<Map.Entry<K, V>>() {
            override val size: Int
                get() = this@PersistentHashMap.size

            override fun iterator(): Iterator<Map.Entry<K, V>> {
                val table = node.buffer
                return object : Iterator<Map.Entry<K, V>> {
                    var index = 0
                    /**
                     * Entries are key-value pairs, so the walk stops when index reaches the array
                     * length. With the slots [a,1,b,2], next reads slots 0 and 1, then 2 and 3,
                     * and then hasNext is false.
                     */
                    override fun hasNext() = index < table.size

                    @Suppress("UNCHECKED_CAST")
                    override fun next(): Map.Entry<K, V> {
                        if (!hasNext()) throw NoSuchElementException()
                        index += 2
                        return java.util.AbstractMap.SimpleImmutableEntry(table[index - 2] as K, table[index - 1] as V)
                    }
                }
            }
        }

    override fun containsKey(key: @UnsafeVariance K): Boolean = node.indexOf(key) >= 0

    @Suppress("UNCHECKED_CAST")
    override fun get(key: @UnsafeVariance K): V? = node.indexOf(key).let { if (it < 0) null else node.buffer[it + 1] as V }

    /**
     * The size is checked against the old node. With {a=1}, put(a,2) keeps size 1 and put(b,2)
     * makes it 2.
     */
    public fun put(key: @UnsafeVariance K, value: @UnsafeVariance V): PersistentHashMap<K, V> =
        PersistentHashMap(node.put(key, value), if (containsKey(key)) size else size + 1)

    /**
     * An absent key returns this same map, with no copy.
     */
    public fun remove(key: @UnsafeVariance K): PersistentHashMap<K, V> =
        if (containsKey(key)) PersistentHashMap(node.remove(key), size - 1) else this

    public fun builder(): PersistentHashMapBuilder<@UnsafeVariance K, @UnsafeVariance V> = PersistentHashMapBuilder(this)

    public companion object {
        public fun <K, V> emptyOf(): PersistentHashMap<K, V> = PersistentHashMap(TrieNode(TrieNode.EMPTY), 0)
    }
}
