/*
 * Holds one shared TaskComponent reference, volatile so assignments are visible across threads.
 */
package ru.dalvoza.di

object ProblemComponentHolder {
    @Volatile
    var problemComponent: TaskComponent? = null
}
