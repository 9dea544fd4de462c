/*
 * Runs a suspending call on the given context and turns its value, or any thrown Throwable, into a
 * Result2.
 */
package ru.dalvoza.data.network.callAdapter

import kotlinx.coroutines.withContext
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.Result2
import kotlin.coroutines.CoroutineContext

suspend fun <T> safeApiCall(
    context: CoroutineContext,
    apiCall: suspend () -> T,
): Result2<T> = withContext(context) {
    try {
        Result2.Success(apiCall.invoke())
    } catch (e: Throwable) {
        Result2.Error(e)
    }
}

/**
 * Switches the call to the holder's IO dispatcher.
 */
suspend fun <T> safeApiCallOn(
    rxHolder: RxHolder,
    apiCall: suspend () -> T,
): Result2<T> = safeApiCall(
    rxHolder.ioDispatcher,
    apiCall,
)
