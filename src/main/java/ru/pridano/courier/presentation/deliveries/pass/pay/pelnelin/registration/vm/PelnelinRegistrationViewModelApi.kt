package ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.vm

import app.payment.AccessCodeResult
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.PelnelinRegistrationScreenState
import ru.pridano.courier.presentation.deliveries.pass.pay.pelnelin.registration.store.PelnelinRegistrationStore
import screen.ScreenState

/** What the PelneLin registration screen reads from and hands to its view model. */
interface PelnelinRegistrationViewModelApi {
    /** The store's effects (activity launches and the exit). */
    fun getStateObservable(): Observable<PelnelinRegistrationStore.Effect>
    fun getScreenStates(): Value<ScreenState<PelnelinRegistrationScreenState>>
    fun onSubscribed()
    fun onResultReceived(result: AccessCodeResult)
    fun onBackPressed()
    fun onResume()

    fun interface Factory {
        fun create(forPayment: Boolean, componentContext: ComponentContext): PelnelinRegistrationViewModelApi
    }
}
