/*
 * A list type whose update methods return a PersistentList instead of Unit or Boolean. builder
 * gives a PersistentVectorBuilder for applying a series of changes.
 */
package app.immutable

import persistent.PersistentVectorBuilder

internal interface PersistentList<out E> :
    ImmutableList2<E>{

    fun add(element: @UnsafeVariance E): PersistentList<E>

    fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun removeAt(index: Int): PersistentList<E>

    fun remove(element: @UnsafeVariance E): PersistentList<E>

    fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E>

    fun removeAll(predicate: (E) -> Boolean): PersistentList<E>

    fun set(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun add(index: Int, element: @UnsafeVariance E): PersistentList<E>

    fun builder(): PersistentVectorBuilder<@UnsafeVariance E>

}
