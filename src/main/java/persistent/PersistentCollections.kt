package persistent

/**
 * Returns a [PersistentVector] containing the specified elements.
 */
fun <E> persistentListOf(vararg elements: E): PersistentVector<E> {
    return PersistentVectorImpl.empty<E>().addAll(elements.asList())
}

/**
 * Returns this collection if it is already a [PersistentList], otherwise a [PersistentVector] with its elements.
 */
fun <T> Iterable<T>.toPersistentList(): PersistentList<T> {
    // An existing PersistentList, including a PersistentSubList, is returned as the same instance
    // rather than copied.
    return (this as? PersistentList<T>) ?: toPersistentListImpl()
}

/**
 * Returns this collection if it is already a [PersistentSet], otherwise a [PersistentOrderedSet] containing
 * all elements of the original collection in its iteration order.
 */
fun <T> Iterable<T>.toPersistentOrderedSet(): PersistentSet<T> {
    // Any PersistentSet is returned unchanged, even one that is not ordered, so its iteration
    // order is kept as it is.
    if (this is PersistentSet<T>) return this
    // A builder is turned into a set through its own build() instead of being copied element by
    // element.
    if (this is PersistentOrderedSet2.PersistentOrderedSetBuilderBase<T>) this.build()?.let { return it }
    // Collections are added in one addAll call. Other iterables go through addAll into a fresh
    // builder.
    return if (this is Collection<T>) {
        PersistentOrderedSetBuilder<T>(PersistentOrderedSet.EMPTY).apply { addAll(this@toPersistentOrderedSet) }.build()
    } else {
        PersistentOrderedSetBuilder<T>(PersistentOrderedSet.EMPTY).also { it.addAll(this) }.build()
    }
}

/**
 * Returns this collection if it is already a [PersistentVector], otherwise a [PersistentVector] with its elements.
 */
fun <T> Iterable<T>.toPersistentListImpl(): PersistentVector<T> {
    if (this is PersistentVector<T>) return this
    // A builder is turned into a list through its own build() instead of being copied element by
    // element.
    if (this is PersistentVector.PersistentVectorBuilderBase<T>) this.build()?.let { return it }
    // Collections are added in one addAll call. Other iterables are fed into a builder obtained
    // from PersistentVectorImpl.empty().
    return if (this is Collection<T>) {
        PersistentVectorImpl.empty<T>().addAll(this)
    } else {
        PersistentVectorImpl.empty<T>().builder().also { it.addAll(this) }.build()
    }
}

/**
 * Returns a [PersistentOrderedMap2] containing all key-value pairs of this map.
 */
fun <K, V> Map<K, V>.toPersistentOrderedMap(): PersistentOrderedMap2<K, V> {
    if (this is PersistentOrderedMap<K, V>) return this
    // A builder is returned through build() instead of copying its entries.
    if (this is PersistentOrderedMapBuilder<K, V>) build()?.let { return it }
    return (PersistentOrderedMap.EMPTY as PersistentOrderedMap<K, V>).putAll(this)
}
