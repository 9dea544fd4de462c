/*
 * Holds the core and domain components and builds one CustomerSessionInteractor from their data
 * sources. The interactor lives in a companion field, so every AppComponent instance shares it,
 * not just this one.
 */
package app.di7

import core.AppComponent as CoreComponent
import app.di.AppComponent as DomainComponent
import ru.dalvoza.domain.auth.AuthSourceUseCase
import ru.dalvoza.domain.auth.AuthStateObservable
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.registration.DeviceRegistrationHolder
import ru.dalvoza.retail.presentation.main.session.CustomerSessionInteractor

class AppComponent(
    val core: CoreComponent,
    domain: DomainComponent
) {
    val self: AppComponent
    val domain: DomainComponent

    fun createCustomerSessionInteractor(): CustomerSessionInteractor {
        val rxSchedulers = core.schedulers()
        // Logout gets the rx holder plus seven domain sources; rxHolder must be non-null, or the
        // !! throws NullPointerException.
        val customerLogout = CustomerLogout(
            schedulerProvider = core.rxHolder!!,
            commonDataSource = domain.getCommonDomain(),
            authDataSource = domain.getAuthDomain(),
            cartDataSource = domain.getCartDomainRepository(),
            catalogDataSource = domain.getCatalogDomainRepository(),
            deviceRegistrationDataSource = domain.getRegistrationDomain(),
            checkDataSource = domain.getCheckRepository(),
            profileDataSource = domain.getProfileDomain()
        )
        // These objects and the logout above are built on every call, but only the instances from
        // the first call reach the interactor.
        val isAuthorized = AuthStateObservable(domain.getAuthDomain())
        val isUserRegistrationBind = DeviceRegistrationHolder(domain.getRegistrationDomain())
        val subscribeToCustomerAuthExpired = AuthSourceUseCase(domain.getAuthDomain())
        // The interactor is created once and shared afterwards
        if (customerSessionInteractor == null) {
            customerSessionInteractor = CustomerSessionInteractor(
                rxSchedulers = rxSchedulers,
                customerLogout = customerLogout,
                isAuthorized = isAuthorized,
                isUserRegistrationBind = isUserRegistrationBind,
                subscribeToCustomerAuthExpired = subscribeToCustomerAuthExpired
            )
        }
        // Returns the shared field, read again from the volatile companion; the throw covers a
        // null read.
        return customerSessionInteractor
            ?: throw UninitializedPropertyAccessException("lateinit property customerSessionInteractor has not been initialized")
    }

    private companion object {
        /** Created by the first createCustomerSessionInteractor call and shared afterwards. */
        @Volatile
        var customerSessionInteractor: CustomerSessionInteractor? = null
    }

    /**
     * Runs after the property declarations and assigns the vals self and domain; self refers to
     * this same object.
     */
    init {
        this.self = this
        this.domain = domain
    }
}
