package persistent

/** The [PersistentOrderedSet2] that toPersistentOrderedSet builds: its elements in the order they were added. */
class PersistentOrderedSet<out E> private constructor(private val elements: Set<E>) :
    AbstractSet<E>(), PersistentOrderedSet2<E> {

    override val size: Int get() = elements.size

    override fun contains(element: @UnsafeVariance E): Boolean = elements.contains(element)

    override fun iterator(): Iterator<E> = elements.iterator()

    override fun filter(predicate: (E) -> Boolean): PersistentSet<E> =
        PersistentOrderedSetBuilder<E>(EMPTY).also { it.addAll(elements.filter(predicate)) }.build()

    companion object {
        @JvmField
        val EMPTY: PersistentOrderedSet<Nothing> = PersistentOrderedSet(emptySet())

        internal fun <E> of(elements: Set<E>): PersistentOrderedSet<E> =
            if (elements.isEmpty()) EMPTY else PersistentOrderedSet(LinkedHashSet(elements))
    }
}

/** A mutable copy of a [PersistentOrderedSet] that keeps the order of adding; [build] gives a new set. */
class PersistentOrderedSetBuilder<E>(set: PersistentOrderedSet<E>) :
    LinkedHashSet<E>(set), PersistentOrderedSet2.PersistentOrderedSetBuilderBase<E> {

    override fun build(): PersistentOrderedSet<E> = PersistentOrderedSet.of(this)
}
