/*
 * A read-only map whose builder is a MutableMap, and that builder's build returns a PersistentMap.
 */
package app.immutable

internal interface PersistentMap<K, out V> :
    Map<K, V> {

    fun builder(): Builder<K, @UnsafeVariance V>

    interface Builder<K, V> :
        MutableMap<K, V> {

        fun build(): PersistentMap<K, V>

    }

}
