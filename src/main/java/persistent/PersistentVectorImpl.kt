package persistent

/**
 * The [PersistentVector] that persistentListOf and toPersistentList build: each update copies the elements into a
 * new list and leaves this one as it is.
 */
class PersistentVectorImpl<out E> private constructor(private val elements: List<E>) :
    AbstractList<E>(), PersistentVector<E> {

    override val size: Int get() = elements.size

    override fun get(index: Int): E = elements[index]

    override fun removeAll(predicate: (E) -> Boolean): PersistentVector<E> = of(elements.filterNot(predicate))

    override fun add(element: @UnsafeVariance E): PersistentVector<E> = of(elements + element)

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E> =
        if (elements.isEmpty()) this else of(this.elements + elements)

    override fun removeAt(index: Int): PersistentVector<E> {
        checkElementIndex(index)
        return of(elements.filterIndexed { i, _ -> i != index })
    }

    override fun remove(element: @UnsafeVariance E): PersistentVector<E> {
        val index = elements.indexOf(element)
        return if (index < 0) this else removeAt(index)
    }

    override fun builder(): PersistentVectorBuilder<@UnsafeVariance E> = PersistentVectorBuilder(this)

    private fun checkElementIndex(index: Int) {
        if (index !in elements.indices) throw IndexOutOfBoundsException("index: $index, size: $size")
    }

    companion object {
        private val EMPTY = PersistentVectorImpl<Nothing>(emptyList())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentVector<E> = EMPTY as PersistentVector<E>

        private fun <E> of(elements: List<E>): PersistentVector<E> =
            if (elements.isEmpty()) empty() else PersistentVectorImpl(elements)
    }
}

/** A mutable copy of a [PersistentVector]; [build] gives the vector back, the same one while nothing changed. */
class PersistentVectorBuilder<E>(private val vector: PersistentVector<E>) :
    ArrayList<E>(vector), PersistentVector.PersistentVectorBuilderBase<E> {

    override fun build(): PersistentVector<E> =
        if (size == vector.size && this == vector) vector else PersistentVectorImpl.empty<E>().addAll(this)
}
