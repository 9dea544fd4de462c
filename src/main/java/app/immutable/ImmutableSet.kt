/*
 * A read-only Set type. The out variance lets a set of subtypes pass where a set of supertypes is
 * expected.
 */
package app.immutable

interface ImmutableSet<out E> :
    Set<E>
