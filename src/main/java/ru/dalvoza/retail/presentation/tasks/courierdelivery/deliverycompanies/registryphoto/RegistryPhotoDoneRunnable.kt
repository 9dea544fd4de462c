/*
 * Rx Action that, when run, emits CloseEvent on the store's events stream.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies.registryphoto

import io.reactivex.functions.Action

class RegistryPhotoDoneRunnable(
    private val store: TakeRegistryPhotoStore
) : Action {
    override fun run() {
        store.events.onNext(RegistryPhotoEvent.CloseEvent)
    }
}
