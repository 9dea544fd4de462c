package app.hashmap

/**
 * The table of a [PersistentHashMap]: its keys and values alternate in one array, a key at an even index and its
 * value after it. A node is never changed: put and remove return a new node.
 */
public class TrieNode<K, V>(public val buffer: Array<Any>) {

    /** The index of the key's slot, or -1. */
    public fun indexOf(key: K): Int {
        for (i in buffer.indices step 2) if (buffer[i] == key) return i
        return -1
    }

    public fun put(key: K, value: V): TrieNode<K, V> {
        val index = indexOf(key)
        val copy = if (index >= 0) buffer.copyOf() else buffer.copyOf(buffer.size + 2)
        @Suppress("UNCHECKED_CAST")
        (copy as Array<Any?>).also {
            val at = if (index >= 0) index else buffer.size
            it[at] = key
            it[at + 1] = value
        }
        @Suppress("UNCHECKED_CAST")
        return TrieNode(copy as Array<Any>)
    }

    public fun remove(key: K): TrieNode<K, V> {
        val index = indexOf(key)
        if (index < 0) return this
        return TrieNode(Array(buffer.size - 2) { buffer[if (it < index) it else it + 2] })
    }

    public companion object {
        public val EMPTY: Array<Any> = arrayOf()
    }
}
