/*
 * Declares an ordered persistent set with filtering, plus a mutable builder whose build produces a
 * PersistentSet.
 */
package persistent

interface PersistentOrderedSet2<out E> : PersistentSet<E>, Collection<E> {

    fun filter(predicate: (E) -> Boolean): PersistentSet<@UnsafeVariance E>

    public interface PersistentOrderedSetBuilderBase<E> : MutableSet<E> {
        public fun build(): PersistentSet<E>
    }

}
