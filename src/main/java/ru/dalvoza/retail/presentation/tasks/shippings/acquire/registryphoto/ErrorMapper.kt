package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

import io.reactivex.functions.Function as h_2

class ErrorMapper : h_2<Throwable, RegistryPhotoState> {

    /**
     * Every throwable becomes a plain Error, never ErrorWithPreviousState.
     */
    override fun apply(it: Throwable): RegistryPhotoState {
        return RegistryPhotoState.Error(it)
    }
}
