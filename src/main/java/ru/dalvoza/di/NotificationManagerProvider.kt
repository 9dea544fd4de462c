package ru.dalvoza.di

import ru.dalvoza.presentation.notification.PushNotificator

/** The app's one PushNotificator (the one the push handler feeds). */
object NotificationManagerProvider {
    fun get(): PushNotificator = PushNotificatorModule.pushNotificator
}
