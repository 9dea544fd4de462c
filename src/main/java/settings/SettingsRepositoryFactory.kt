package settings

import app.di11.LastTimeStore
import app.longvalue.LongValueHolder
import ru.dalvoza.data.storage.KeyValueStorage
import javax.inject.Provider

/**
 * Builds the store of the last-time mark kept in the key-value storage on each get().
 * [kind] 0 is that store, the only one this graph makes here.
 */
class SettingsRepositoryFactory(
    private val storage: Provider<out KeyValueStorage>,
    private val kind: Int,
) : dagger.internal.Factory<LongValueHolder> {

    override fun get(): LongValueHolder {
        require(kind == LAST_TIME_STORE) { "Unknown settings store kind $kind" }
        return LastTimeStore(storage.get())
    }

    private companion object {
        const val LAST_TIME_STORE = 0
    }
}
