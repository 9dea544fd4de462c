package ru.dalvoza.platform.gms.remoteconfig

import app.settings.SettingsFlowProvider
import app.settings.SettingsStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.reactivex.Single
import json.JsonSerializer

class FirebaseRemoteConfigSource(private val firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider, internal val jsonSerializer: JsonSerializer) : SettingsFlowProvider {

    override fun observeSettings(): Single<SettingsStore> {
        // init() runs when observeSettings is called, not on subscription, and always before
        // the fetch.
        firebaseRemoteConfigProvider.init()
        val accessor = RemoteConfigAccessor(firebaseRemoteConfigProvider)
        return firebaseRemoteConfigProvider.fetchConfig
            .map { fetched -> accessor(fetched) }
            // A failed fetch falls back to the values activated before.
            .onErrorReturn { firebaseRemoteConfigProvider.remoteConfig }
            .wrap()
    }

    override fun observeChanges(): Single<SettingsStore> {
        firebaseRemoteConfigProvider.init()
        // The current config is read on subscription, with no fallback on error.
        return Single.fromCallable { firebaseRemoteConfigProvider.remoteConfig }
            .wrap()
    }

    private fun Single<FirebaseRemoteConfig>.wrap(): Single<SettingsStore> {
        val mapper = ConfigToWrapperMapper(this@FirebaseRemoteConfigSource)
        return map<SettingsStore> { config -> mapper(config) }
    }
}
