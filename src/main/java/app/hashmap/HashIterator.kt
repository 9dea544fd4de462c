/*
 * Shared cursor over a slot table; until reset sets table, end and index, end stays 0 and hasNext
 * reports false.
 */
package app.hashmap

public abstract class HashIterator<K, V, out T> : Iterator<T> {

    var table: Array<Any> = TrieNode.EMPTY
    var end = 0

    var index = 0

    fun reset(end: Int, index: Int, table: Array<Any>) {
        this.table = table
        this.end = end
        this.index = index
    }

    override fun hasNext(): Boolean {
        return index < end
    }
}
