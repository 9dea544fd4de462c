/*
 * Subscribe logic that starts fetchAndActivate on the provider's config and relays its boolean
 * result, or its failure, to the Single's emitter.
 */
package ru.dalvoza.platform.gms.remoteconfig

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

internal class ConfigFetchOnSubscribe(
    private val provider: FirebaseRemoteConfigProvider
): SingleOnSubscribe<Boolean> {

    override fun subscribe(publisher: SingleEmitter<Boolean>) {
        val configInstance = provider.remoteConfig
        configInstance.fetchAndActivate().apply {
            addOnSuccessListener { isSuccessful: Boolean ->
                if (!publisher.isDisposed) publisher.onSuccess(isSuccessful)
            }
            addOnFailureListener(PublisherErrorListener(publisher))
        }
    }
}
