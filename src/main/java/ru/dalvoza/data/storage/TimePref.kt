/*
 * Binds the PREF_TIME key to nullable Long access, so writing null removes the key.
 */
package ru.dalvoza.data.storage

class TimePref(val keyValueStorage: KeyValueStorage) : PreferenceDelegate<Long?>(
    keyValueStorage,
    "PREF_TIME",
    LongPrefNullableGetter(keyValueStorage),
    LongPrefNullableSetter(keyValueStorage)
)
