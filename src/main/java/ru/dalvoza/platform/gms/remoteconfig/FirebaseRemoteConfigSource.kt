package ru.dalvoza.platform.gms.remoteconfig

import app.settings.SettingsFlowProvider
import app.settings.SettingsStore
import io.reactivex.Single
import json.JsonSerializer

class FirebaseRemoteConfigSource(private val firebaseRemoteConfigProvider: FirebaseRemoteConfigProvider, internal val jsonSerializer: JsonSerializer) : SettingsFlowProvider {

    override fun observeSettings(): Single<SettingsStore> {
        return firebaseRemoteConfigProvider.run {
            // init() runs when observeSettings is called, not on subscription, and always before
            // fetchConfig().
            init()
            fetchConfig()
        }
            .map { settingsMap -> firebaseRemoteConfigProvider.mapSettings(settingsMap) }
            .onErrorReturn { firebaseRemoteConfigProvider.remoteConfigFallback() }
            .wrap()
    }

    override fun observeChanges(): Single<SettingsStore> {
        return firebaseRemoteConfigProvider.run {
            init()
            // currentConfig() is read on subscription, with no fallback on error.
            Single.fromCallable { currentConfig() }
        }
            .wrap()
    }

    private fun <T : Any> Single<T>.wrap(): Single<SettingsStore> =
        map { settings -> SettingsWrapper(settings, jsonSerializer) }
}
