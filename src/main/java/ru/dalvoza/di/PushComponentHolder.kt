/*
 * Holds one NotificationProviders reference; it is null until assigned and volatile for reads
 * across threads.
 */
package ru.dalvoza.di

object PushComponentHolder {

    @JvmField
    @Volatile
    var INSTANCE: NotificationProviders? = null

}
