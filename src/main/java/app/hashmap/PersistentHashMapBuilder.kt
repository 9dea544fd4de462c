/*
 * A mutable view over a PersistentHashMap. Each put or remove swaps node for a new TrieNode and
 * adjusts size, so the source map and any map built earlier keep their old nodes.
 */
package app.hashmap

/** Changes a [PersistentHashMap] in place of copies; build gives the new map, the first one stays as it is. */
public class PersistentHashMapBuilder<K, V>(map: PersistentHashMap<K, V>) : AbstractMutableMap<K, V>() {
    public var node: TrieNode<K, V> = map.node
        private set

    override var size: Int = map.size
        private set

    public fun build(): PersistentHashMap<K, V> = PersistentHashMap(node, size)

    override fun containsKey(key: K): Boolean = node.indexOf(key) >= 0

    @Suppress("UNCHECKED_CAST")
    override fun get(key: K): V? = node.indexOf(key).let { if (it < 0) null else node.buffer[it + 1] as V }

    /**
     * The old value is read before node is replaced. Size grows only when the key was absent: with
     * {a}, put(b) makes size 2, while put(a) leaves it at 1.
     */
    override fun put(key: K, value: V): V? {
        val old = get(key)
        if (!containsKey(key)) size++
        node = node.put(key, value)
        return old
    }

    /**
     * Size drops only for a present key; for an absent key TrieNode.remove returns the same node.
     */
    override fun remove(key: K): V? {
        val old = get(key)
        if (containsKey(key)) size--
        node = node.remove(key)
        return old
    }

    override val entries: MutableSet<MutableMap.MutableEntry<K, V>>
        get() = object : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
            override val size: Int
                get() = this@PersistentHashMapBuilder.size

            override fun add(element: MutableMap.MutableEntry<K, V>): Boolean = throw UnsupportedOperationException()

            // Adding and removing through entries both throw, so changes must go through put and
            // remove on the builder.
            override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> {
                val entries = EntryIterator(this@PersistentHashMapBuilder)
                entries.reset(node.buffer.size, 0, node.buffer)
                return object : MutableIterator<MutableMap.MutableEntry<K, V>>, Iterator<MutableMap.MutableEntry<K, V>> by entries {
                    override fun remove() = throw UnsupportedOperationException()
                }
            }
        }
}
