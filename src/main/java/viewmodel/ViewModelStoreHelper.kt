package viewmodel

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.store.Store
import kotlin.reflect.KClass

/**
 * The factory runs only when no holder exists under key; later calls return the same store.
 */
fun InstanceKeeper.getOrCreateStore(key: KClass<*>, factory: () -> Store<*, *, *>): Store<*, *, *> {
    var holder = get(key) as StoreHolder<Store<*, *, *>>?
    if (holder == null) {
        holder = StoreHolder(factory())
        put(key, holder)
    }
    return holder.store
}

/** The same, for callers that name the keeper first; the store comes back as the type its factory makes. */
@Suppress("UNCHECKED_CAST")
@JvmName("getOrCreateTypedStore")
fun <T : Store<*, *, *>> getOrCreateStore(keeper: InstanceKeeper, key: KClass<*>, factory: () -> T): T =
    keeper.getOrCreateStore(key, factory) as T
