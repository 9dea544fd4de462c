package app.persistentmap.values

/** A value of a PersistentOrderedMap with the keys before and after its own, null at either end. */
class LinkedValue<out V>(@JvmField val value: V, @JvmField val previous: Any?, @JvmField val next: Any?) {

    fun <T> withValue(newValue: T): LinkedValue<T> = LinkedValue(newValue, previous, next)

    fun withNext(newNext: Any?): LinkedValue<V> = LinkedValue(value, previous, newNext)
}

/** Walks the links of a PersistentOrderedMap's table from [firstKey]: each key's [LinkedValue] in turn. */
internal class LinkedValueIterator<K, V>(
    private val hashMap: Map<K, LinkedValue<V>>,
    private var nextKey: Any?,
) : Iterator<LinkedValue<V>> {

    private var index = 0

    override fun hasNext(): Boolean = index < hashMap.size

    @Suppress("UNCHECKED_CAST")
    override fun next(): LinkedValue<V> {
        if (!hasNext()) throw NoSuchElementException()
        val link = hashMap.getValue(nextKey as K)
        index++
        nextKey = link.next
        return link
    }
}
