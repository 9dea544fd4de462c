/*
 * RxJava Function whose kind chooses the work: kinds 0 to 11 call target as a one-argument lambda,
 * while other kinds log the input error and return the provider's remoteConfig.
 */
package ru.dalvoza.data.cart

import ru.dalvoza.platform.gms.remoteconfig.FirebaseRemoteConfigProvider

class MappingFunction(val target: Any, val kind: Int) : io.reactivex.functions.Function<Any, Any?> {
    override fun apply(t: Any): Any? {
        when (kind) {
            in 0..11 -> {
                @Suppress("UNCHECKED_CAST")
                return (target as (Any) -> Any?)(t)
            }
            else -> {
                // Logs the error and falls back to the provider's default config.
                val provider = target as FirebaseRemoteConfigProvider
                // A non-Throwable input throws ClassCastException.
                val e = t as Throwable
                timber.log.Timber.e(e)
                return provider.remoteConfig
            }
        }
    }
}
