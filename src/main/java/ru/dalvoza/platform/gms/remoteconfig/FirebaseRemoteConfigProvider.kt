/*
 * Holds the lazily created remote config instance and a lazily built Single that fetches and
 * activates it on each subscription. init applies fetch settings once per provider, choosing the
 * minimum fetch interval from whether the build is a debug build.
 */
package ru.dalvoza.platform.gms.remoteconfig

import appinfo.AppInfoUtils
import appinfo.ApplicationInfo
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import io.reactivex.Single
import java.util.concurrent.TimeUnit

class FirebaseRemoteConfigProvider(private val applicationInfo: ApplicationInfo) {
    val remoteConfig: FirebaseRemoteConfig by lazy {
        Firebase.remoteConfig
    }

    /**
     * Built once and reused, but every subscription runs a new fetchAndActivate.
     */
    val fetchConfig: Single<Boolean> by lazy {
        Single.create(ConfigFetchOnSubscribe(this))
    }

    private var initialized = false
    fun init() {
        // After the first completed call, later calls do nothing.
        if (initialized.not()) {
            remoteConfig.apply {
                val isDebug = AppInfoUtils.isDebugBuild(applicationInfo)
                val settings = FirebaseRemoteConfigSettings.Builder().run {
                    // Debug builds allow a fetch every 30 seconds, and other builds every 12
                    // hours, which is 43200 seconds.
                    with (if (isDebug) 30L else TimeUnit.HOURS.toSeconds(12)) {
                        if (this < 0) {
                            throw IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. $this is an invalid argument")
                        } else {
                            setMinimumFetchIntervalInSeconds(this)
                        }
                    }

                    build()
                }
                // The returned Task is not awaited, so settings may apply after init returns.
                setConfigSettingsAsync(settings)
            }
            initialized = true
        }
    }
}
