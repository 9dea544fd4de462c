package ru.dalvoza.di

/** The app's one PushFilterRegistry (the one the push handler asks before showing a push). */
object RouteHandlerRegistryProvider {
    fun get(): PushFilterRegistry = PushNotificationFilterModule.pushNotificatorFilter
}
