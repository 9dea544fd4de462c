/*
 * Declares an ordered persistent map whose bulk put and filter operations return a
 * PersistentOrderedMap2.
 */
package persistent

interface PersistentOrderedMap2<K, out V> : PersistentMap<K, V> {

    fun putAll(other: Map<out K, @UnsafeVariance V>): PersistentOrderedMap2<K, V>

    fun filter(predicate: (Map.Entry<K, V>) -> Boolean): PersistentOrderedMap2<K, V>

}
