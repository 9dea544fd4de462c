/*
 * Lets the dependency graph build the customer sign-out use case from eight providers. The
 * constructor and create() take them in the same order as CustomerLogout's constructor, and get()
 * passes them straight through. A new source added to CustomerLogout must be added at the same
 * position in all three places.
 */
package ru.dalvoza.domain.auth

import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.ProfileRepository2
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource

/** Dagger-style factory of [CustomerLogout]: a new one, from the current sources, on each get(). */
class UserLogoutFactory(
    private val schedulerProvider: Provider<RxHolder>,
    private val commonDataSource: Provider<CommonDataSource>,
    private val authDataSource: Provider<AuthDataSource>,
    private val cartDataSource: Provider<CartDataSource>,
    private val catalogDataSource: Provider<CatalogDataSource>,
    private val deviceRegistrationDataSource: Provider<DeviceRegistrationDataSource>,
    private val checkDataSource: Provider<CheckDataSource>,
    private val profileDataSource: Provider<ProfileRepository2>,
) : Factory<CustomerLogout> {

    /**
     * Each call builds a separate CustomerLogout and reads all eight providers again, in
     * constructor order.
     */
    override fun get(): CustomerLogout = CustomerLogout(
        schedulerProvider.get(),
        commonDataSource.get(),
        authDataSource.get(),
        cartDataSource.get(),
        catalogDataSource.get(),
        deviceRegistrationDataSource.get(),
        checkDataSource.get(),
        profileDataSource.get(),
    )

    /**
     * create() only forwards to the constructor, so both ways of building the factory give the
     * same result.
     */
    companion object {
        // @JvmStatic makes create() callable from Java as a static method on UserLogoutFactory,
        // without going through the companion.
        @JvmStatic
        fun create(
            schedulerProvider: Provider<RxHolder>,
            commonDataSource: Provider<CommonDataSource>,
            authDataSource: Provider<AuthDataSource>,
            cartDataSource: Provider<CartDataSource>,
            catalogDataSource: Provider<CatalogDataSource>,
            deviceRegistrationDataSource: Provider<DeviceRegistrationDataSource>,
            checkDataSource: Provider<CheckDataSource>,
            profileDataSource: Provider<ProfileRepository2>,
        ): UserLogoutFactory = UserLogoutFactory(
            schedulerProvider,
            commonDataSource,
            authDataSource,
            cartDataSource,
            catalogDataSource,
            deviceRegistrationDataSource,
            checkDataSource,
            profileDataSource,
        )
    }
}
