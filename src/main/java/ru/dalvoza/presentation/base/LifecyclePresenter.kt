/*
 * Presenter contract driven by start and stop calls.
 */
package ru.dalvoza.presentation.base

interface LifecyclePresenter {
    fun start()

    fun stop()
}
