package ru.dalvoza.data.storage

/**
 * Whether the notification permission has been asked for already, stored under
 * "PREF_NOTIFICATION_REQUESTED"; false until written.
 */
class NotificationRequestPref(val keyValueStorage: KeyValueStorage) : NonNullablePropertyDelegate<Boolean>(
    keyValueStorage,
    "PREF_NOTIFICATION_REQUESTED",
    BoolPrefGetter(keyValueStorage, false),
    BoolPrefSetter(keyValueStorage)
)
