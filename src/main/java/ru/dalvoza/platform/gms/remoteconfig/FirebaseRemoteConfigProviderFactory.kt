package ru.dalvoza.platform.gms.remoteconfig

import javax.inject.Provider as a_2
import appinfo.ApplicationInfo
import dagger.internal.Factory as c_2

class FirebaseRemoteConfigProviderFactory(applicationInfo: a_2<ApplicationInfo>) : c_2<FirebaseRemoteConfigProvider> {

    private val applicationInfoProvider: a_2<ApplicationInfo> = applicationInfo

    /**
     * Each get() builds a new provider from the application info read at that moment.
     */
    override fun get() = FirebaseRemoteConfigProvider(
        applicationInfo = applicationInfoProvider.get()
    )
}
