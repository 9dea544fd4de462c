/*
 * Holds one shared AppProviders reference, volatile so assignments are visible across threads.
 */
package ru.dalvoza.di

object ProductComponentHolder {
    @Volatile
    var productComponent: AppProviders? = null
}
