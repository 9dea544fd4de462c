/*
 * Registry that visibility listeners are added to and removed from.
 */
package ru.dalvoza.presentation.base

interface LifecycleObservable {
    fun addObserver(observer: FunctionalVisibilityListener)

    fun removeObserver(observer: FunctionalVisibilityListener)
}
