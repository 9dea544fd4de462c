/*
 * Marker interface for a persistent map; it adds no members to Map.
 */
package persistent

public interface PersistentMap<K, out V> : Map<K, V> {
}
