package app.di11

import app.longvalue.LongValueHolder
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.TimePref

class LastTimeStore(storage: KeyValueStorage) : LongValueHolder {
    val store: TimePref = storage.timePref
    /**
     * Delegated to store, so every read and write goes through storage.timePref.
     */
    private var lastTime by store

    override fun setValue(value: Long?) {
        lastTime = value
    }

    override fun getValue() = lastTime
}
