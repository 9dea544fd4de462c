/*
 * A read-only set whose remove returns a PersistentSet. mutate edits the set through a block that
 * receives a MutableSet.
 */
package app.immutable

internal interface PersistentSet<out E> :
    ImmutableSet<E> {

    fun remove(element: @UnsafeVariance E): PersistentSet<E>

    fun mutate(block: (MutableSet<@UnsafeVariance E>) -> Unit): PersistentSet<E>

}
