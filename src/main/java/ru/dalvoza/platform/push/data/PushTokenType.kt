package ru.dalvoza.platform.push.data

/**
 * Which push service issued a device's push token; the back end needs it to send pushes to the
 * device. Only Firebase Cloud Messaging is used here.
 */
enum class PushTokenType {
    FIREBASE,
}
