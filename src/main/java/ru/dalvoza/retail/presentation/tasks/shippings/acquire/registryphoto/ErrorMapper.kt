/*
 * Wraps any Throwable in RegistryPhotoState.Error, so an RxJava stream error becomes a screen
 * state.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import io.reactivex.functions.Function

class ErrorMapper : Function<Throwable, RegistryPhotoState> {

    override fun apply(it: Throwable): RegistryPhotoState {
        return RegistryPhotoState.Error(it)
    }
}
