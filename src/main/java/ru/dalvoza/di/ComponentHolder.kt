/*
 * Holds one shared DiComponent reference, volatile so assignments are visible across threads.
 */
package ru.dalvoza.di

object ComponentHolder {
    @Volatile
    var componentInstance: DiComponent? = null
}
