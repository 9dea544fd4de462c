package app.hashmap

/** An entry of a [PersistentHashMapBuilder]: setValue puts the new value into the builder. */
public class MapBuilderEntry<K, V>(private val builder: PersistentHashMapBuilder<K, V>, override val key: K, private var current: V) :
    MutableMap.MutableEntry<K, V> {
    override val value: V
        get() = current

    override fun setValue(newValue: V): V {
        val old = current
        current = newValue
        builder[key] = newValue
        return old
    }
}
