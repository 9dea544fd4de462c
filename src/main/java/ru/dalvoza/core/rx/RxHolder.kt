package ru.dalvoza.core.rx

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The dispatchers handed to presenters and repositories through the components; they are the
 * ones RxDispatchers holds. io and ioDispatcher are the same dispatcher under two names.
 */
object RxHolder {
    val ioDispatcher: CoroutineDispatcher
        get() = RxDispatchers.ioDispatcher

    val io: CoroutineDispatcher
        get() = RxDispatchers.ioDispatcher
}
