/*
 * Creates one PushFilterRegistry on first access and returns the same instance afterwards.
 */
package ru.dalvoza.di

object PushNotificationFilterModule {
    val pushNotificatorFilter by lazy { PushFilterRegistry() }
}
