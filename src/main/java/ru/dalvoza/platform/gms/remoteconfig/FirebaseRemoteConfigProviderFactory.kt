/*
 * Builds a new FirebaseRemoteConfigProvider on each get() call, reading ApplicationInfo from the
 * injected provider at that moment rather than at construction.
 */
package ru.dalvoza.platform.gms.remoteconfig

import javax.inject.Provider
import appinfo.ApplicationInfo
import dagger.internal.Factory

class FirebaseRemoteConfigProviderFactory(applicationInfo: Provider<ApplicationInfo>) : Factory<FirebaseRemoteConfigProvider> {

    private val applicationInfoProvider: Provider<ApplicationInfo> = applicationInfo

    override fun get() = FirebaseRemoteConfigProvider(
        applicationInfo = applicationInfoProvider.get()
    )
}
