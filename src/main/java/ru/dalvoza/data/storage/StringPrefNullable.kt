package ru.dalvoza.data.storage

/**
 * A nullable string stored under [key]. A missing key reads as null, and writing null removes it.
 */
class StringPrefNullable(
    preferences: KeyValueStorage,
    key: String,
) : PreferenceDelegate<String?>(
    preferences,
    key,
    StringPrefNullableGetter(preferences),
    StringPrefNullableSetter(preferences)
)
