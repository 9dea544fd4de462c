/*
 * Declares a read-only persistent list type and a sub-list view that reads through to its source
 * without copying.
 */
package persistent

import app.delivery2.LayoutHelper

public interface PersistentList<out E> : List<E>, Collection<E> {

    /**
     * A read-only view of the range [fromIndex] (inclusive) to `toIndex` (exclusive) of [source].
     */
    class PersistentSubList<out E>(
        @JvmField val source: PersistentList<E>,
        @JvmField val fromIndex: Int,
        toIndex: Int
    ) : AbstractList<E>(), PersistentList<E> {

        override val size: Int

        init {
            LayoutHelper.checkRangeIndexes(fromIndex, toIndex, source.size)
            size = toIndex - fromIndex
        }

        override fun get(index: Int): E {
            LayoutHelper.checkElementIndex(index, size)
            return source[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            LayoutHelper.checkRangeIndexes(fromIndex, toIndex, size)
            // Offsets add up, so nested views point into the original source: a view starting at
            // 2, sliced 1 to 3, reads source 3 to 5.
            return PersistentSubList(source, fromIndex + this.fromIndex, this.fromIndex + toIndex)
        }
    }
}
