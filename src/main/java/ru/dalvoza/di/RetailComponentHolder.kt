/*
 * Holds one shared ComponentRoot reference, volatile so assignments are visible across threads.
 */
package ru.dalvoza.di

object RetailComponentHolder {
    @Volatile
    var retailComponent: ComponentRoot? = null
}
