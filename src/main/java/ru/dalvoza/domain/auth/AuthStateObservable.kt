package ru.dalvoza.domain.auth

import io.reactivex.Single

import flex.FlexUtils

class AuthStateObservable(
    internal val authDataSource: AuthDataSource,
) : FlexUtils(0) {

    /**
     * Result comes straight from the data source, with no extra mapping.
     */
    fun observeAuthorized(): Single<Boolean> {
        return Single.fromCallable { authDataSource.isAuthorized() }
    }

    /** Whether a customer is signed in now (read at once, where [observeAuthorized] reads on subscribe). */
    val value: Boolean get() = authDataSource.isAuthorized()

}
