/*
 * Yields only the value slot of each two-slot key/value pair and skips the keys.
 */
package app.hashmap

public class ValueIterator<K, V> : HashIterator<K, V, V>() {
    @Suppress("UNCHECKED_CAST")
    public override fun next(): V {
        val index = this.index
        this.index = index + 2
        return table[index + 1] as V
    }
}
