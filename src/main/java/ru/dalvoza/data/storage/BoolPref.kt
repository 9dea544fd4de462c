package ru.dalvoza.data.storage

/**
 * A flag stored under [key]; reads [default] until something is written.
 */
class BoolPref(
    preferences: KeyValueStorage,
    key: String,
    default: Boolean,
) : NonNullablePropertyDelegate<Boolean>(
    preferences,
    key,
    BoolPrefGetter(preferences, default),
    BoolPrefSetter(preferences)
)
