package persistent

import delivery.DeliveryId
import kotlinx.collections.immutable.PersistentSet as PersistentOrderedSet

interface PersistentOrderedSet2<out E> : PersistentSet<E>, Collection<E> {

    fun filter(predicate: DeliveryId): PersistentOrderedSet<@UnsafeVariance E>

    /**
     * toPersistentOrderedSet checks for this interface and returns build() rather than copying
     * each element.
     */
    public interface PersistentOrderedSetBuilderBase<E> : MutableSet<E> {
        public fun build(): PersistentOrderedSet<E>
    }

}
