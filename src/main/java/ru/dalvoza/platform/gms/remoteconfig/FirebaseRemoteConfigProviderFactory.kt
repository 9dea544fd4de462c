package ru.dalvoza.platform.gms.remoteconfig

import app.contract.AppComponentBuilder.ApplicationInfoProvider
import javax.inject.Provider as a_2
import application.ApplicationInfo2
import dagger.internal.Factory as c_2

class FirebaseRemoteConfigProviderFactory(applicationInfo: ApplicationInfoProvider) : c_2<FirebaseRemoteConfigProvider> {

    private val applicationInfoProvider: a_2<ApplicationInfo2> = applicationInfo

    /**
     * Each get() builds a new provider from the application info read at that moment.
     */
    override fun get() = FirebaseRemoteConfigProvider(
        applicationInfo = applicationInfoProvider.get()
    )
}
