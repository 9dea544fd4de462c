package app.di7

import androidx.compose.ui.graphics.l0_2
import core.CoreComponent
import app.di2.DomainComponent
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

    /**
     * Every call builds fresh logout and auth helpers, but only the first call's set reaches the
     * interactor; later calls return the stored instance.
     */
    fun createCustomerSessionInteractor(): CustomerSessionInteractor {
        // Each !! below throws NullPointerException when that dependency is null, before anything
        // is stored.
        val rxSchedulers = core.schedulerProvider!!
        val customerLogout = CustomerLogout(
            rxHolder = core.rxHolder!!,
            commonDomain = domain.commonDomain!!,
            offersDomain = domain.authDomain!!,
            cartDomainRepository = domain.cartDomainRepository!!,
            catalogDomainRepository = domain.catalogDomainRepository!!,
            abTestingDomain = domain.abDomain!!,
            registrationDomain = domain.registrationDomain!!,
            checkDomain = domain.checkDomain!!,
            profileDomain = domain.profileDomain!!,
            analytics = domain.analytics
        )
        val isAuthorized = AuthStateObservable(domain.authDomain!!)
        val isUserRegistrationBind = DeviceRegistrationHolder(domain.registrationDomain!!)
        val subscribeToCustomerAuthExpired = AuthSourceUseCase(domain.authDomain!!)
        // The interactor is created once and shared afterwards
        if (l0_2.a == null) {
            l0_2.a = CustomerSessionInteractor(
                rxSchedulers = rxSchedulers,
                customerLogout = customerLogout,
                isAuthorized = isAuthorized,
                isUserRegistrationBind = isUserRegistrationBind,
                subscribeToCustomerAuthExpired = subscribeToCustomerAuthExpired
            )
        }
        return l0_2.a
            ?: throw UninitializedPropertyAccessException("lateinit property customerSessionInteractor has not been initialized")
    }

    init {
        // self and domain have no initializers, so this block must assign both before either is
        // read.
        this.self = this
        this.domain = domain
    }
}
