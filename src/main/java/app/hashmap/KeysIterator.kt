package app.hashmap

/** Walks a node's table with the first of the given iterators, which reads one kind of its slots. */
public open class NodeIterator<K, V, T>(node: TrieNode<K, V>, private val path: Array<HashIterator<K, V, T>>) : Iterator<T> {
    init {
        path[0].reset(node.buffer.size, 0, node.buffer)
    }

    override fun hasNext(): Boolean = path[0].hasNext()

    override fun next(): T = if (hasNext()) path[0].next() else throw NoSuchElementException()
}

public class KeysIterator<K, V>(node: TrieNode<K, V>, path: Array<HashIterator<K, V, K>>) : NodeIterator<K, V, K>(node, path)

public class ValuesIterator<K, V>(node: TrieNode<K, V>, path: Array<HashIterator<K, V, V>>) : NodeIterator<K, V, V>(node, path)

public class KeyIterator<K, V> : HashIterator<K, V, K>() {
    @Suppress("UNCHECKED_CAST")
    override fun next(): K {
        val index = this.index
        this.index = index + 2
        return table[index] as K
    }
}
