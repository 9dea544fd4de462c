package ru.dalvoza.data.storage

/**
 * The phone number last used to sign in, stored under "PREF_LAST_PHONE_NUMBER"; null until one
 * is written.
 */
class LastPhoneNumberPref(val keyValueStorage: KeyValueStorage) : PreferenceDelegate<String?>(
    keyValueStorage,
    "PREF_LAST_PHONE_NUMBER",
    StringPrefNullableGetter(keyValueStorage),
    StringPrefNullableSetter(keyValueStorage)
)
