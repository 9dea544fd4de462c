/*
 * Keeps the device's backend registration in step with identifiers held in
 * DeviceRegistrationStorage. Setters such as registerDevice, updateAppsflyerId and updatePushToken
 * store a value and clear the "fresh" flag. The next maybeRegisterDevice call sees the cleared
 * flag, collects every identifier, creates or updates the server-side device, and sets the flag
 * again. That call runs under one mutex on a single-thread dispatcher, so registrations happen one
 * at a time. The bind and unbind methods record the outcome of linking the device to a user
 * through setBindingSynced, and several interface overrides simply delegate to them.
 */
package ru.dalvoza.data.registration

import android.content.Context
import android.provider.Settings

import appinfo.ApplicationInfo

import io.reactivex.Completable
import io.reactivex.Single

import java.util.concurrent.Executors

import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle

import logging.LogTree

import platformtype.PlatformServicesTypeSource

import ru.dalvoza.core.buildvars.PublishMarketType
import ru.dalvoza.core.rx.RxHolder
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.data.storage.objectPref
import ru.dalvoza.domain.NotFoundException
import ru.dalvoza.domain.registration.DeviceRegistrationDataSource
import ru.dalvoza.domain.registration.DeviceRegistrationIdentifiers
import ru.dalvoza.platform.PlatformServicesType


/**
 * keyValueStorage is not kept as a field; it only backs the two delegated preferences declared
 * below.
 */
open class DeviceRegistrationRepository(
    val applicationInfo: ApplicationInfo,
    val context: Context,
    val network: NetworkClient,
    val deviceRegistrationApi: DeviceRegistrationApi,
    val deviceRegistrationStorage: DeviceRegistrationStorage,
    val schedulers: SchedulerProvider,
    val dispatchers: RxHolder,
    val platformServicesTypeSource: PlatformServicesTypeSource,
    keyValueStorage: KeyValueStorage
) : DeviceRegistrationDataSource {

    /**
     * Created on first use, so constructing the repository does not build a logger.
     */
    val logger by lazy { LogTree("DeviceRegistrationRepository") }

    private var attributionsKeyValue: List<Any> by
        keyValueStorage.objectPref("apps_flyer_data", ArrayList<Any>())

    private var installReferrerHandled: Boolean by
        keyValueStorage.createBoolPref("install_referrer_handled", false)

    /**
     * This gives the outer coroutine of maybeRegisterDevice its own thread, separate from
     * dispatchers.ioDispatcher, which does the inner work.
     */
    val ioExecutor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * Held for the whole of maybeRegisterDevice. A second caller waits here, then finds the flag
     * fresh and returns the stored id instead of registering a second time.
     */
    val mutex = Mutex()

    /**
     * Nothing is subscribed until this property is first read. After that, each status event
     * re-runs loadPushSettings, and both results and errors are dropped. hide() keeps the subject
     * from being reached through the returned stream.
     */
    private val subscribeToDeviceRegistrationId by lazy {
        deviceRegistrationStorage
            .registrationStatusSubject
            .hide()
            .flatMapSingle {
                loadPushSettings()
            }
            .subscribeSilently()
    }

    /**
     * fromAction defers the write until subscription. Clearing the flag makes the next
     * maybeRegisterDevice send the new id.
     */
    fun updateAppsflyerId(appsflyerId: String): Completable =
        Completable.fromAction {
            deviceRegistrationStorage.appsflyerIdProperty = appsflyerId
            deviceRegistrationStorage.deviceRegistrationFreshPref = false
        }

    /**
     * The flag is cleared only when the given id equals the stored client id. For example, stored
     * "abc" with "xyz" passed changes nothing. By Kotlin equality, null matches only when no id is
     * stored.
     */
    override fun unregisterDevice(platformDeviceId: String?): Completable =
        Completable.fromAction {
            if (deviceRegistrationStorage.getDalvozaClientId() == platformDeviceId) {
                deviceRegistrationStorage.deviceRegistrationFreshPref = false
            }
        }

    /**
     * Any error, including a missing client id, becomes an empty string, so subscribers never
     * receive an error and "" stands for no id.
     */
    override fun loadPushSettings(): Single<String> {
        return Single
            .fromCallable {
                deviceRegistrationStorage.getDalvozaClientId() ?: throw DalvozaClientIdDoesNotExistException()
            }
            .onErrorReturn { "" }
    }

    /**
     * Both values are read at subscription time, not when this method is called. A failure in
     * storage reaches the subscriber as an error.
     */
    override fun loadAnalyticsSettings(): Single<DeviceAnalyticsSettings> {
        return Single
            .fromCallable {
                DeviceAnalyticsSettings(
                    appsFlyerId = deviceRegistrationStorage.appsflyerIdProperty,
                    isTrackingLimited = deviceRegistrationStorage.limitAdTrackingProperty
                )
            }
    }

    /**
     * Always completes. With a stored id, the binding is marked synced. With no id, the flag is
     * left untouched. Any other error, including one thrown while setting the flag, marks it
     * unsynced. Only local state changes here.
     */
    fun bindRegistrationToUser(): Completable {
        return Single
            .fromCallable {
                deviceRegistrationStorage.getDalvozaClientId() ?: throw DalvozaClientIdDoesNotExistException()
            }
            .ignoreElement()
            .doOnComplete {
                deviceRegistrationStorage.setBindingSynced(true)
            }
            .onErrorResumeNext {
                logger.log(3, it, null)
                if (it is DalvozaClientIdDoesNotExistException) {
                    Completable.complete()
                } else {
                    deviceRegistrationStorage.setBindingSynced(false)
                    Completable.complete()
                }
            }
    }

    /**
     * Unlike bindRegistrationToUser, an unexpected failure is passed on to the caller after the
     * binding is marked unsynced. A NotFoundException from the backend counts the same as a
     * successful unlink.
     */
    fun unbindRegistrationFromUser(): Completable {
        return Single
            .fromCallable {
                deviceRegistrationStorage.getDalvozaClientId() ?: throw DalvozaClientIdDoesNotExistException()
            }
            .flatMap {
                network.execute(deviceRegistrationApi.unlinkDevice(it))
            }
            .ignoreElement()
            .doOnComplete {
                deviceRegistrationStorage.setBindingSynced(true)
            }
            .onErrorResumeNext {
                logger.log(3, it, null)
                when (it) {
                    is NotFoundException -> {
                        deviceRegistrationStorage.setBindingSynced(true)
                        Completable.complete()
                    }

                    is DalvozaClientIdDoesNotExistException -> {
                        Completable.complete()
                    }

                    else -> {
                        deviceRegistrationStorage.setBindingSynced(false)
                        Completable.error(it)
                    }
                }
            }
    }

    /**
     * Only stores the token and marks the registration stale. The backend learns of it on the next
     * maybeRegisterDevice.
     */
    override fun registerDevice(pushToken: String?): Completable =
        Completable.fromAction {
            deviceRegistrationStorage.firebasePushTokenProperty = pushToken
            deviceRegistrationStorage.deviceRegistrationFreshPref = false
        }

    /**
     * While the fresh flag holds, no network call is made. Otherwise identifiers are gathered, the
     * device is created or updated, and the id from the server response is emitted. Errors from
     * either inner step pass out of the single, and withLock releases the mutex on the way.
     */
    override fun maybeRegisterDevice(): Single<String> = rxSingle(
        context = ioExecutor
    ) {
        mutex.withLock {
            // This flag alone decides whether the backend is contacted. Every setter above clears
            // it, and only a successful registration below sets it.
            val freshRegistration = deviceRegistrationStorage.deviceRegistrationFreshPref

            if (freshRegistration) {
                logger.debug("Device registration is fresh")

                // Fresh but with no stored id yields an empty string rather than an error.
                return@withLock deviceRegistrationStorage.getDalvozaClientId() ?: ""
            }

            val identifiers =
                rxSingle(context = dispatchers.ioDispatcher) {
                    val type =
                        platformServicesTypeSource.type().await()

                    // The push token is picked by platform: GOOGLE uses the Firebase token and
                    // HUAWEI uses the Huawei token. Because when is used as an expression here, a
                    // new enum value would fail to compile until it is handled.
                    val pushToken =
                        when (type) {
                            PlatformServicesType.GOOGLE -> deviceRegistrationStorage.firebasePushTokenProperty
                            PlatformServicesType.HUAWEI -> deviceRegistrationStorage.huaweiPushTokenProperty
                        }

                    // androidId is read from Settings.Secure on every registration attempt, and
                    // Settings.Secure.getString can return null.
                    DeviceRegistrationIdentifiers(
                        appsflyerId = deviceRegistrationStorage.appsflyerIdProperty,
                        androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
                        platformServicesType = type,
                        platformPushToken = pushToken,
                        platformAppInstallationId = deviceRegistrationStorage.platformAppInstallationIdProperty,
                        platformAnalyticsAppInstanceId = deviceRegistrationStorage.platformAnalyticsAppInstanceIdProperty,
                        platformAdvertisingId = deviceRegistrationStorage.platformAdvertisingIdProperty,
                        isLimitAdTrackingEnabled = deviceRegistrationStorage.limitAdTrackingProperty
                    )
                }.await()

            logger.debug("Device need to be registered. Identifiers: $identifiers")

            val dalvozaClientId =
                rxSingle(context = dispatchers.ioDispatcher) {
                    val dalvozaClientId = deviceRegistrationStorage.getDalvozaClientId()

                    // The choice of create or update depends on the stored client id. Null, "" or
                    // "  " leads to createDevice, while "abc" leads to updateDevice with id "abc".
                    val registeredDevice =
                        if (dalvozaClientId.isNullOrBlank()) {
                            logger.debug("Creating ${identifiers.platformServicesType} device")

                            // defer builds the API request only when await subscribes, so the
                            // request, market identifier included, is created inside this
                            // coroutine.
                            Single
                                .defer {
                                    network.execute(
                                        deviceRegistrationApi.createDevice(
                                            identifiers,
                                            resolveMarketIdentifier(identifiers.platformServicesType)
                                        )
                                    )
                                }
                                .await()
                        } else {
                            logger.debug("Updating ${identifiers.platformServicesType} device with id $dalvozaClientId")

                            Single
                                .defer {
                                    network.execute(
                                        deviceRegistrationApi.updateDevice(
                                            dalvozaClientId,
                                            identifiers,
                                            resolveMarketIdentifier(identifiers.platformServicesType)
                                        )
                                    )
                                }
                                .await()
                        }

                    logger.debug("Device registration done")

                    val registeredId = registeredDevice.id

                    // These three steps run only after the network call has succeeded. If await
                    // throws, the flag stays cleared and the next call retries. The onNext drives
                    // the status subscription above once it has been started.
                    deviceRegistrationStorage.deviceRegistrationFreshPref = true
                    deviceRegistrationStorage.bindPushIdPref = registeredId
                    deviceRegistrationStorage.registrationStatusSubject.onNext(app.common.UnitValue)

                    logger.info("New device registration ID: $registeredId")

                    // The emitted value is the id returned by the server, not the one read from
                    // storage before the call.
                    registeredId
                }.await()

            return@withLock dalvozaClientId
        }
    }

    /**
     * PLAY_MARKET ignores the platform type. The other two markets pick by it; for example,
     * APP_GALLERY with GOOGLE yields appGalleryGoogleIdentifier. Adding a market or platform value
     * breaks compilation until this mapping covers it.
     */
    fun resolveMarketIdentifier(
        platformServicesType: PlatformServicesType
    ): String =
        when (applicationInfo.publishMarketType) {
            PublishMarketType.PLAY_MARKET ->
                applicationInfo.playMarketIdentifier

            PublishMarketType.PRIVATE_MARKET ->
                when (platformServicesType) {
                    PlatformServicesType.GOOGLE ->
                        applicationInfo.privateMarketGoogleIdentifier

                    PlatformServicesType.HUAWEI ->
                        applicationInfo.privateMarketHuaweiIdentifier
                }

            PublishMarketType.APP_GALLERY ->
                when (platformServicesType) {
                    PlatformServicesType.GOOGLE ->
                        applicationInfo.appGalleryGoogleIdentifier

                    PlatformServicesType.HUAWEI ->
                        applicationInfo.appGalleryHuaweiIdentifier
                }
        }

    /**
     * These overrides reuse the methods above, so they share the mutex, the fresh-flag check and
     * the same error handling.
     */
    override fun fetchDeviceIdentifiers(): Single<String> = maybeRegisterDevice()

    override fun loadAdvertisingSettings(): Completable = bindRegistrationToUser()

    override fun loadInstallationSettings(): Completable = unbindRegistrationFromUser()

    override fun isRegistrationBound(): Single<Boolean> = Single.fromCallable(IsLimitAdTrackingCallable(this))

    /** Stores the platform's app installation id; the next maybeRegisterDevice sends it. */
    override fun updatePushToken(pushToken: String?): Completable =
        Completable.fromAction {
            deviceRegistrationStorage.platformAppInstallationId = pushToken
            deviceRegistrationStorage.deviceRegistrationFreshPref = false
        }

    /** The registration of a new device, in the form the create endpoint takes. */
    private fun DeviceRegistrationApi.createDevice(
        identifiers: DeviceRegistrationIdentifiers,
        application: String
    ): Single<RegistrationIdResponse> = registerDevice(
        DeviceRegistrationRequest(
            application = application,
            deviceId = identifiers.androidId,
            appsflyerId = identifiers.appsflyerId,
            platformPushToken = identifiers.platformPushToken,
            platformAppInstallationId = identifiers.platformAppInstallationId,
            platformAnalyticsAppInstanceId = identifiers.platformAnalyticsAppInstanceId,
            platformAdvertisingId = identifiers.platformAdvertisingId,
            isLimitAdTrackingEnabled = identifiers.isLimitAdTrackingEnabled,
        )
    )

    /** The update of registration [id], in the form the update endpoint takes. */
    private fun DeviceRegistrationApi.updateDevice(
        id: String,
        identifiers: DeviceRegistrationIdentifiers,
        application: String
    ): Single<RegistrationIdResponse> = updateDevice(
        id,
        DeviceRegistrationRequest2(
            application = application,
            appsflyerId = identifiers.appsflyerId,
            platformPushToken = identifiers.platformPushToken,
            platformAppInstallationId = identifiers.platformAppInstallationId,
            platformAnalyticsAppInstanceId = identifiers.platformAnalyticsAppInstanceId,
            platformAdvertisingId = identifiers.platformAdvertisingId,
            isLimitAdTrackingEnabled = identifiers.isLimitAdTrackingEnabled
        )
    )

    /**
     * Short wrappers so the calls above read as debug and info.
     */
    private fun LogTree.debug(message: String) = d(message)

    private fun LogTree.info(message: String) = i(message)

    /**
     * Both item and error are consumed. An error therefore ends the stream quietly instead of
     * going to RxJava's global error handler.
     */
    private fun <T : Any> io.reactivex.Observable<T>.subscribeSilently() = subscribe({}, {})
}
