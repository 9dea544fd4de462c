/*
 * Copies initial entries, then offers typed reads and writes keyed by Extras.Key.
 */
package extras

class MutableExtras(
    initialExtras: Extras = Extras.Empty
) : Extras() {

    init {
        map.putAll(initialExtras.map)
    }

    operator fun <T> get(key: Extras.Key<T>): T? {
        return map[key] as T?
    }

    operator fun <T> set(key: Extras.Key<T>, t: T) {
        map[key] = t
    }
}
