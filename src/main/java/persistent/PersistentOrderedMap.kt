/*
 * Keeps an immutable map whose entries iterate in the order their keys were first put. Each key's
 * LinkedValue stores the key before and after it, and firstKey and lastKey mark the two ends.
 * Reading walks these links. putAll copies the table and adds each new key at the end. filter and
 * the builder both produce their result by putting entries into the empty map.
 */
package persistent

import app.persistentmap.values.LinkedValue
import app.persistentmap.values.PersistentMapValues

/**
 * The [PersistentOrderedMap2] that toPersistentOrderedMap builds: each key's [LinkedValue] names the keys before and
 * after it, so the entries come out in the order that their keys were first put. Updates copy the table.
 */
class PersistentOrderedMap<K, out V> private constructor(
    @JvmField val hashMap: Map<K, LinkedValue<@UnsafeVariance V>>,
    @JvmField val firstKey: Any?,
    private val lastKey: Any?,
) : AbstractMap<K, V>(), PersistentOrderedMap2<K, V> {

    override val size: Int get() = hashMap.size

    override fun containsKey(key: K): Boolean = hashMap.containsKey(key)

    override fun get(key: K): V? = hashMap[key]?.value

    @Suppress("UNCHECKED_CAST")
    override val entries: Set<Map.Entry<K, V>>
        get() = object : AbstractSet<Map.Entry<K, V>>() {
            override val size: Int get() = hashMap.size
            override fun iterator(): Iterator<Map.Entry<K, V>> = iterator {
                var key = firstKey
                // The walk starts at firstKey and takes exactly size steps, following each link's
                // next, so every key must link on to the key put after it; a missing key makes
                // getValue throw.
                for (i in 0 until hashMap.size) {
                    val link = hashMap.getValue(key as K)
                    yield(java.util.AbstractMap.SimpleImmutableEntry(key, link.value))
                    key = link.next
                }
            }
        }

    override val values: Collection<V> get() = PersistentMapValues(this)

    @Suppress("UNCHECKED_CAST")
    override fun putAll(other: Map<out K, @UnsafeVariance V>): PersistentOrderedMap2<K, V> {
        if (other.isEmpty()) return this
        val links = HashMap(hashMap)
        var first = firstKey
        var last = lastKey
        for ((key, value) in other) {
            val old = links[key]
            // A key that is already present keeps its place and its links, and only its value
            // changes: putting a=9 into {a, b} still gives the order a, b.
            if (old != null) {
                links[key] = old.withValue(value)
            } else if (links.isEmpty()) {
                links[key] = LinkedValue(value, null, null)
                first = key
                last = key
            } else {
                // A new key goes at the end. The old last entry gets next = key, and the new entry
                // gets previous = last. For example, putting c into {a, b} sets b.next = c, gives
                // c the link (b, null), and makes c the new last key.
                links[last as K] = links.getValue(last).withNext(key)
                links[key] = LinkedValue(value, last, null)
                last = key
            }
        }
        return PersistentOrderedMap(links, first, last)
    }

    /**
     * entries runs in link order, and associate builds a LinkedHashMap, so the entries that pass
     * keep their relative order.
     */
    override fun filter(predicate: (Map.Entry<K, V>) -> Boolean): PersistentOrderedMap2<K, V> =
        empty<K, V>().putAll(entries.filter(predicate).associate { it.key to it.value })

    companion object {
        @JvmField
        val EMPTY: PersistentOrderedMap<Nothing, Nothing> = PersistentOrderedMap(emptyMap(), null, null)

        @Suppress("UNCHECKED_CAST")
        private fun <K, V> empty(): PersistentOrderedMap<K, V> = EMPTY as PersistentOrderedMap<K, V>
    }
}

/** A mutable copy of a [PersistentOrderedMap] that keeps the order of putting; [build] gives a new map. */
class PersistentOrderedMapBuilder<K, V>(map: PersistentOrderedMap<K, V>) : LinkedHashMap<K, V>(map) {

    /**
     * The LinkedHashMap iterates in the order keys were put, so putAll into EMPTY rebuilds the
     * links in that same order.
     */
    @Suppress("UNCHECKED_CAST")
    fun build(): PersistentOrderedMap2<K, V> = (PersistentOrderedMap.EMPTY as PersistentOrderedMap<K, V>).putAll(this)
}
