/*
 * Consumes view events, emits view models, and is started and stopped.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

interface Presenter<E, VM> : Consumer<E>, ObservableSource<VM> {

    fun start()

    fun stop()
}
