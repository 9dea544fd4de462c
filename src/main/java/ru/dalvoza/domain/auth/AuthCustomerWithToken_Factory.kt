/*
 * Builds AuthCustomerWithToken for the dependency graph. create only stores the five providers and
 * resolves none of them. Each get() then asks every provider for its value and passes the values,
 * in this order, to newInstance, which calls the constructor. The dagger.internal.Provider
 * arguments are kept as javax.inject.Provider fields, and only get() reads those fields.
 */
package ru.dalvoza.domain.auth

import appinfo.ApplicationInfo
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.profile.ProfileRepository2 as ProfileRepository

class AuthCustomerWithToken_Factory(
    applicationInfo: dagger.internal.Provider<ApplicationInfo>,
    authDataSource: dagger.internal.Provider<AuthDataSource>,
    userDataReducer: dagger.internal.Provider<UserDataReducer>,
    profileDataSource: dagger.internal.Provider<ProfileRepository>,
    checkDataSource: dagger.internal.Provider<CheckDataSource>,
) : dagger.internal.Factory<AuthCustomerWithToken> {
    val applicationInfoProvider: javax.inject.Provider<ApplicationInfo> = applicationInfo
    val authDataSourceProvider: javax.inject.Provider<AuthDataSource> = authDataSource
    val userDataReducerProvider: javax.inject.Provider<UserDataReducer> = userDataReducer
    val profileDataSourceProvider: javax.inject.Provider<ProfileRepository> = profileDataSource
    val checkDataSourceProvider: javax.inject.Provider<CheckDataSource> = checkDataSource

    /**
     * Every call resolves all five providers again. Whether two calls get the same dependency
     * objects depends on how each provider is scoped, not on this factory.
     */
    override fun get(): AuthCustomerWithToken {
        return newInstance(
            applicationInfoProvider.get(),
            authDataSourceProvider.get(),
            userDataReducerProvider.get(),
            profileDataSourceProvider.get(),
            checkDataSourceProvider.get(),
        )
    }

    companion object {
        fun create(
            applicationInfo: dagger.internal.Provider<ApplicationInfo>,
            authDataSource: dagger.internal.Provider<AuthDataSource>,
            userDataReducer: dagger.internal.Provider<UserDataReducer>,
            profileDataSource: dagger.internal.Provider<ProfileRepository>,
            checkDataSource: dagger.internal.Provider<CheckDataSource>,
        ) : AuthCustomerWithToken_Factory {
            return AuthCustomerWithToken_Factory(
                applicationInfo, authDataSource, userDataReducer, profileDataSource, checkDataSource
            )
        }

        /**
         * The argument order must match the constructor of AuthCustomerWithToken.
         * profileDataSource is a ProfileRepository2, named ProfileRepository through the import
         * alias.
         */
        fun newInstance(
            applicationInfo : ApplicationInfo,
            authDataSource : AuthDataSource,
            userDataReducer : UserDataReducer,
            profileDataSource: ProfileRepository,
            checkDataSource: CheckDataSource,
        ) : AuthCustomerWithToken {
            return AuthCustomerWithToken(
                applicationInfo, authDataSource, userDataReducer, profileDataSource, checkDataSource
            )
        }
    }
}
