/*
 * Retry callback that sends RetryLoad to the presenter's store on every call, without debounce.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.acquire.registryphoto

class RetryAction(private val fragment: TakeShippingRegistryPhotoFragment) : () -> Unit {
    override fun invoke() {
        fragment.presenter.store.intents.accept(RegistryPhotoEvent.RetryLoad)
    }
}
