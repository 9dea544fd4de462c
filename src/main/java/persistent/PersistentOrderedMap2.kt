package persistent

import delivery.InvoiceNumber

/**
 * toPersistentOrderedMap returns this type, and putAll and filter also keep it.
 */
interface PersistentOrderedMap2<K, out V> : PersistentMap<K, V> {

    fun putAll(other: Map<out K, @UnsafeVariance V>): PersistentOrderedMap2<K, V>

    fun filter(predicate: InvoiceNumber): PersistentOrderedMap2<K, V>

}
