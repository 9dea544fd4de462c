package persistent


/**
 * A [PersistentList] whose update operations return a new list.
 */
public interface PersistentVector<out E> : PersistentList<E>, Collection<E> {

    fun removeAll(predicate: (E) -> Boolean): PersistentVector<E>

    fun add(element: @UnsafeVariance E): PersistentVector<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentVector<E>

    fun removeAt(index: Int): PersistentVector<E>

    fun remove(element: @UnsafeVariance E): PersistentVector<E>

    /**
     * Returns a [PersistentVectorBuilder] for this list.
     */
    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

    /**
     * For builders that implement this, toPersistentListImpl returns build() instead of copying
     * the elements.
     */
    interface PersistentVectorBuilderBase<E> : MutableList<E> {
        fun build(): PersistentVector<E>
    }
}
