/*
 * Marker interface for a persistent set; it adds no members to Set.
 */
package persistent

public interface PersistentSet<out E> : Set<E>, Collection<E> {
}
