package ru.dalvoza.core.rx

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

/**
 * Dispatchers.Main throws on access unless a main dispatcher implementation is on the classpath.
 */
object RxDispatchers {
    /**
     * A dispatcher bound to the main thread.
     */
    val mainDispatcher: MainCoroutineDispatcher = Dispatchers.Main

    /**
     * A dispatcher that is intended for IO-bound tasks.
     */
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
}
