/*
 * A read-only list type. Its private SubList is a view that maps indexes onto the parent list
 * without copying any elements.
 */
package app.immutable

import app.delivery2.LayoutHelper

internal interface ImmutableList2<out E> :
    List<E> {

    private class SubList<E>(
        private val list: ImmutableList2<E>,
        private val fromIndex: Int,
        toIndex: Int,
    ) : AbstractList<E>(), ImmutableList2<E> {
        init {
            LayoutHelper.checkRangeIndexes(fromIndex, toIndex, list.size)
        }

        /**
         * The size is the width of the range. For example, fromIndex 3 and toIndex 7 give size 4.
         */
        override val size = toIndex - fromIndex

        override fun get(index: Int): E {
            LayoutHelper.checkElementIndex(index, size)
            // Index 0 of the view maps to parent index fromIndex.
            return list[fromIndex + index]
        }

        override fun subList(fromIndex: Int, toIndex: Int): List<E> {
            LayoutHelper.checkRangeIndexes(fromIndex, toIndex, size)
            // A nested sublist offsets into the original list instead of wrapping this view. For
            // example, subList(2, 5) of a view starting at 3 reads parent indexes 5 to 7.
            return SubList(list, this.fromIndex + fromIndex, this.fromIndex + toIndex)
        }
    }
}
