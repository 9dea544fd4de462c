/*
 * Persists device-registration values in a key-value store: the client id, Appsflyer ID, push
 * tokens, platform IDs, the limit-ad-tracking flag and two registration flags. Most values are
 * preference delegates that createProperty wraps in LoggedStorageProperty with a log label, while
 * the client id and the two flags use the store's delegates directly. The accessor properties
 * below re-expose these values, some of them read-only, and bindPushIdPref is how outside code
 * writes the client id.
 */
package ru.dalvoza.data.registration

import app.common.UnitValue
import io.reactivex.subjects.BehaviorSubject
import logging.Logger2
import logging.Logger2.LoggerFactory
import ru.dalvoza.data.storage.BoolPref
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl
import ru.dalvoza.data.storage.PreferenceDelegate
import ru.dalvoza.data.storage.StringPrefNullable

class DeviceRegistrationStorage(
    storage: KeyValueStorageImpl,
    private val loggerFactory: LoggerFactory
) {
    companion object {
        /**
         * Preference keys for the client id and the two flags; the wrapped properties pass their
         * keys inline.
         */
        private const val DALVOZA_CLIENT_ID_KEY = "ru.dalvoza.BIND_PUSH_ID"
        private const val DEVICE_REGISTRATION_FRESH_FLAG_KEY = "ru.dalvoza.DEVICE_REGISTRATION_FRESH"
        private const val ROBO_USER_CREATED = "ru.dalvoza.IS_USER_BIND_SENT"
    }

    /**
     * The constructor's KeyValueStorageImpl, published through its KeyValueStorage interface.
     */
    val storage: KeyValueStorage = storage

    /**
     * Must stay above every createProperty call, because initializers run top to bottom; placed
     * below, logger would still be null when it is handed to LoggedStorageProperty.
     */
    private val logger: Logger2 = loggerFactory.create("DeviceRegistrationStorage")

    /**
     * Renaming the JVM getter avoids a clash with the explicit getDalvozaClientId function, which
     * would otherwise compile to the same JVM signature.
     */
    @get:JvmName("readDalvozaClientId")
    var dalvozaClientId by storage.createStringPrefNullable(DALVOZA_CLIENT_ID_KEY)
        private set

    /**
     * The setter is private, so outside code writes this value through appsflyerIdProperty.
     */
    var appsflyerId: String? by createProperty(
        logDiffKey = "Appsflyer ID",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.APPSFLYER_ID"
            )
        }
    )
        private set

    var firebasePushToken: String? by createProperty(
        logDiffKey = "Firebase Push token",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.FIREBASE_PUSH_TOKEN"
            )
        }
    )

    var huaweiPushToken: String? by createProperty(
        logDiffKey = "Huawei Push token",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.HUAWEI_PUSH_TOKEN"
            )
        }
    )

    var platformAppInstallationId: String? by createProperty(
        logDiffKey = "Platform application installation ID",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.PLATFORM_APP_INSTALLATION_ID_KEY"
            )
        }
    )

    var platformAnalyticsAppInstanceId: String? by createProperty(
        logDiffKey = "Platform Analytics App Instance ID",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.PLATFORM_ANALYTICS_APP_INSTANCE_ID_KEY"
            )
        }
    )

    var platformAdvertisingId: String? by createProperty(
        logDiffKey = "Platform Advertising ID",
        factory = {
            StringPrefNullable(
                preferences = storage,
                key = "ru.dalvoza.PLATFORM_ADVERTISING_ID"
            )
        }
    )

    /**
     * Reads as false until a value is stored.
     */
    var isLimitAdTrackingEnabled: Boolean by createProperty(
        logDiffKey = "Limit Ad Tracking",
        factory = {
            BoolPref(
                preferences = storage,
                key = "ru.dalvoza.LIMIT_ADVERTISING_TRACKING_FLAG",
                default = false
            )
        }
    )

    /**
     * Created holding UnitValue, so every new subscriber receives one item immediately.
     */
    val registrationStatusSubject: BehaviorSubject<UnitValue> = BehaviorSubject.createDefault(UnitValue)

    /**
     * Defaults to false when the key has never been written.
     */
    var isDeviceRegistrationFresh by storage.createBoolPref(DEVICE_REGISTRATION_FRESH_FLAG_KEY, false)

    /**
     * Defaults to true when unset; setBindingSynced and ResetFlagTask with kind 0 write it.
     */
    internal var isUserRegistrationBind by storage.createBoolPref(ROBO_USER_CREATED, true)

    /**
     * Builds the preference delegate from the factory and wraps it with this storage, the log
     * label and the shared logger, so each wrapped property is set up the same way.
     */
    private fun <T> createProperty(
        logDiffKey: String,
        factory: () -> PreferenceDelegate<T>
    ): LoggedStorageProperty<T> {
        val delegate = factory.invoke()

        return LoggedStorageProperty(
            this,
            logDiffKey = logDiffKey,
            logger = logger,
            actualProperty = delegate,
        )
    }

    /** The registration id, as the registration repository and the AuthSession headers read it. */
    fun getDalvozaClientId(): String? = dalvozaClientId

    /** The registration id the server gave; written once a registration is accepted. */
    var bindPushIdPref: String?
        get() = dalvozaClientId
        set(value) {
            // Goes through the private setter of dalvozaClientId, which only code inside this
            // class can reach.
            dalvozaClientId = value
        }

    var appsflyerIdProperty: String?
        get() = appsflyerId
        set(value) {
            appsflyerId = value
        }

    var firebasePushTokenProperty: String?
        get() = firebasePushToken
        set(value) {
            firebasePushToken = value
        }

    /**
     * Unlike appsflyerIdProperty and firebasePushTokenProperty, these views have no setter, so
     * writes go to the underlying properties directly.
     */
    val huaweiPushTokenProperty: String?
        get() = huaweiPushToken

    val platformAppInstallationIdProperty: String?
        get() = platformAppInstallationId

    val platformAnalyticsAppInstanceIdProperty: String?
        get() = platformAnalyticsAppInstanceId

    val platformAdvertisingIdProperty: String?
        get() = platformAdvertisingId

    val limitAdTrackingProperty: Boolean
        get() = isLimitAdTrackingEnabled

    var deviceRegistrationFreshPref: Boolean
        get() = isDeviceRegistrationFresh
        set(value) {
            isDeviceRegistrationFresh = value
        }

    /** Whether the registration was sent while the current user was signed in. */
    fun setBindingSynced(synced: Boolean) {
        isUserRegistrationBind = synced
    }
}
