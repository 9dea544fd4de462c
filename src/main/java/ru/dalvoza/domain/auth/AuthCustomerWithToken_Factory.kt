package ru.dalvoza.domain.auth

import application.ApplicationInfo
import ru.dalvoza.domain.check.CheckDataSource
import ru.dalvoza.domain.profile.ProfileRepository

class AuthCustomerWithToken_Factory(
    applicationInfo: u8.g_2<ApplicationInfo>,
    authDataSource: u8.g_2<AuthDataSource>,
    userDataReducer: UserDataReducer_Factory,
    profileDataSource: u8.g_2<ProfileRepository>,
    checkDataSource: u8.g_2<CheckDataSource>,
) : u8.c_2<AuthCustomerWithToken> {
    val applicationInfoProvider: P8.a_2<ApplicationInfo> = applicationInfo
    val authDataSourceProvider: P8.a_2<AuthDataSource> = authDataSource
    val userDataReducerProvider: P8.a_2<UserDataReducer> = userDataReducer
    val profileDataSourceProvider: P8.a_2<ProfileRepository> = profileDataSource
    val checkDataSourceProvider: P8.a_2<CheckDataSource> = checkDataSource

    /**
     * No instance is cached: every call asks all five providers again and constructs a new
     * AuthCustomerWithToken.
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
        /**
         * Only stores the providers; none of them is asked for a value until get().
         */
        fun create(
            applicationInfo: u8.g_2<ApplicationInfo>,
            authDataSource: u8.g_2<AuthDataSource>,
            userDataReducer: UserDataReducer_Factory,
            profileDataSource: u8.g_2<ProfileRepository>,
            checkDataSource: u8.g_2<CheckDataSource>,
        ) : AuthCustomerWithToken_Factory {
            return AuthCustomerWithToken_Factory(
                applicationInfo, authDataSource, userDataReducer, profileDataSource, checkDataSource
            )
        }

        /**
         * Arguments are passed positionally, so this order must match the constructor.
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
