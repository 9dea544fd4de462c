/*
 * Creates one PushNotificator on first access and returns the same instance afterwards.
 */
package ru.dalvoza.di

import ru.dalvoza.presentation.notification.PushNotificator

object PushNotificatorModule {
    val pushNotificator by lazy { PushNotificator() }
}
