/*
 * Consumes view models, emits events, and is released through onDestroy.
 */
package ru.dalvoza.presentation.base.arch

import io.reactivex.ObservableSource
import io.reactivex.functions.Consumer

interface ViewComponent<VM, E> : Consumer<VM>, ObservableSource<E> {

    fun onDestroy()
}
