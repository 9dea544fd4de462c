package app.di11

import app.longvalue.LongValueHolder
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.TimePref

class LastTimeStore(storage: KeyValueStorage) : LongValueHolder {
    val store: TimePref = TimePref(storage)
    /**
     * Delegated to store, so every read and write goes through the storage's time preference.
     */
    private var lastTime by store

    override var value: Long?
        get() = lastTime
        set(value) {
            lastTime = value
        }
}
