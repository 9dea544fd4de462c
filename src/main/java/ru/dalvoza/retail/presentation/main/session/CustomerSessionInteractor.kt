/*
 * Runs the customer logout and publishes its progress as a stream of session states. logout()
 * pushes Loading, runs the logout with the NOTHING cart strategy on the io scheduler, and on the
 * main scheduler pushes Ready or Error. The loggingOut flag, cleared in doFinally, drops calls
 * made while a logout is running. The states go through a BehaviorSubject, so a subscriber that
 * arrives after logout() still gets the latest state. The auth and registration dependencies are
 * only exposed through getters.
 */
package ru.dalvoza.retail.presentation.main.session

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthSourceUseCase
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.registration.DeviceRegistrationHolder

class CustomerSessionInteractor(
    private val rxSchedulers: SchedulerProvider,
    private val customerLogout: CustomerLogout,
    private val isAuthorized: AuthStateObservable,
    private val isUserRegistrationBind: DeviceRegistrationHolder,
    private val subscribeToCustomerAuthExpired: AuthSourceUseCase
) {

    /** The customer's auth expiry (its data source's auth state). */
    val customerAuthExpiredUseCase: AuthSourceUseCase
        get() = subscribeToCustomerAuthExpired

    val authInteractor: AuthStateObservable
        get() = isAuthorized

    /** The device registration, bound to the signed-in customer or not. */
    val registrationUseCase: DeviceRegistrationHolder
        get() = isUserRegistrationBind

    private val stateSubject = BehaviorSubject.create<CustomerSessionState>()

    /**
     * Protects should not allow to several invocations at the moment.
     */
    private var loggingOut = false

    fun getCustomerSessionState(): Observable<CustomerSessionState> = stateSubject

    fun logout() {
        // loggingOut is reset in doFinally on the main scheduler, so a new logout is accepted only
        // after the previous one has completed or failed.
        if (!loggingOut) {
            loggingOut = true
            stateSubject.onNext(CustomerSessionState.Loading)
            customerLogout.execute(CustomerLogout.ClearCartStrategy.NOTHING)
                .subscribeOn(rxSchedulers.ioScheduler)
                .observeOn(rxSchedulers.mainScheduler)
                .doFinally { loggingOut = false }
                .subscribe(
                    { stateSubject.onNext(CustomerSessionState.Ready) },
                    { error -> stateSubject.onNext(CustomerSessionState.Error(error)) }
                )
        }
    }

}
