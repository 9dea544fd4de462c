/*
 * Holds one shared ScopedComponent reference, volatile so assignments are visible across threads.
 */
package ru.dalvoza.di

object DependenciesHolder {
    @Volatile
    var dependenciesInstance: ScopedComponent? = null
}
