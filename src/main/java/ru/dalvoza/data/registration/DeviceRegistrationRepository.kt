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

import app.common.UnitValue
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

    val logger by lazy { LogTree("DeviceRegistrationRepository") }

    private var attributionsKeyValue: List<Any> by
        keyValueStorage.objectPref("apps_flyer_data", ArrayList<Any>())

    private var installReferrerHandled: Boolean by
        keyValueStorage.createBoolPref("install_referrer_handled", false)

    /**
     * A single-thread dispatcher runs the outer registration coroutine, and the request work runs
     * on the io dispatcher.
     */
    val ioExecutor = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val mutex = Mutex()

    /**
     * Registers the device unless its registration is fresh (see [maybeRegisterDevice]); gives
     * the registration id.
     */
    override fun fetchDeviceIdentifiers(): Single<String> = maybeRegisterDevice()

    /**
     * Stores the platform's push token; the registration is sent again with it at the next
     * [maybeRegisterDevice].
     */
    override fun registerDevice(pushToken: String?): Completable =
        Completable.fromAction {
            deviceRegistrationStorage.firebasePushToken = pushToken
            deviceRegistrationStorage.isDeviceRegistrationFresh = false
        }

    /**
     * Unlinks the registration from the signed-in user (sign-out, or no push service any more).
     * Without a registration there is nothing to unlink; one the server no longer knows counts as
     * unlinked.
     */
    override fun unregisterDevice(pushToken: String?): Completable =
        Single.fromCallable {
            deviceRegistrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }
            .flatMap { network.execute(deviceRegistrationApi.unlinkDevice(it)) }
            .ignoreElement()
            .onErrorResumeNext { error: Throwable ->
                when (error) {
                    is DalvozaClientIdDoesNotExistException, is NotFoundException -> Completable.complete()
                    else -> Completable.error(error)
                }
            }
            .andThen(Completable.fromAction(ActionRunnable(this, 0)))
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Stores the platform's app installation id; the registration is sent again with it at the
     * next [maybeRegisterDevice].
     */
    override fun updatePushToken(pushToken: String?): Completable =
        Completable.fromAction {
            deviceRegistrationStorage.platformAppInstallationId = pushToken
            deviceRegistrationStorage.isDeviceRegistrationFresh = false
        }

    /**
     * Never fails. A missing client id becomes an empty string.
     */
    override fun loadPushSettings(): Single<String> =
        Single.fromCallable {
            deviceRegistrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }
            .onErrorReturn { "" }

    override fun loadInstallationSettings(): Completable = unregisterDevice(null)

    /** Whether the registration was sent while the current user was signed in. */
    override fun loadAnalyticsSettings(): Single<Boolean> =
        Single.fromCallable(IsLimitAdTrackingCallable(this))

    /**
     * Sends the registration again while the user is signed in, so the server binds it to that
     * user; remembered only after the server accepted it. Without a registration nothing is sent.
     */
    override fun loadAdvertisingSettings(): Completable =
        Single.fromCallable {
            deviceRegistrationStorage.dalvozaClientId ?: throw DalvozaClientIdDoesNotExistException()
        }
            .flatMap { registrationId ->
                collectIdentifiers().flatMap { identifiers ->
                    @Suppress("UNCHECKED_CAST")
                    RegistrationTask(registrationId, this, identifiers).call() as Single<RegistrationIdResponse>
                }
            }
            .ignoreElement()
            .andThen(Completable.fromAction(ResetFlagTask(this, 0)))
            .onErrorResumeNext { error: Throwable ->
                if (error is DalvozaClientIdDoesNotExistException) Completable.complete() else Completable.error(error)
            }
            .subscribeOn(schedulers.ioScheduler)

    /** What the back end is told about this device now. */
    private fun collectIdentifiers(): Single<DeviceRegistrationIdentifiers> =
        platformServicesTypeSource.type().map { type ->
            DeviceRegistrationIdentifiers(
                appsflyerId = deviceRegistrationStorage.appsflyerId,
                androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty(),
                platformServicesType = type,
                // The push token matches the platform services type, so a Huawei device registers
                // with its Huawei token.
                platformPushToken = when (type) {
                    PlatformServicesType.GOOGLE -> deviceRegistrationStorage.firebasePushToken
                    PlatformServicesType.HUAWEI -> deviceRegistrationStorage.huaweiPushToken
                },
                platformAppInstallationId = deviceRegistrationStorage.platformAppInstallationId,
                platformAnalyticsAppInstanceId = deviceRegistrationStorage.platformAnalyticsAppInstanceId,
                platformAdvertisingId = deviceRegistrationStorage.platformAdvertisingId,
                isLimitAdTrackingEnabled = deviceRegistrationStorage.isLimitAdTrackingEnabled,
            )
        }

    override fun maybeRegisterDevice(): Single<String> = rxSingle(
        context = ioExecutor
    ) {
        // The mutex serializes registration, so overlapping callers never send parallel create or
        // update requests. A caller waiting here sees the freshness flag its predecessor set, and
        // returns the stored id instead of registering again.
        mutex.withLock {
            // Freshness is cleared when a push token or installation id changes. While it stays
            // true, no network call is made.
            if (deviceRegistrationStorage.isDeviceRegistrationFresh) {
                logger.d("Device registration is fresh")
                // A fresh flag with no stored client id yields an empty string rather than an
                // error.
                return@withLock deviceRegistrationStorage.dalvozaClientId ?: ""
            }

            val identifiers = collectIdentifiers().await()
            logger.d("Device need to be registered. Identifiers: $identifiers")

            val dalvozaClientId = deviceRegistrationStorage.dalvozaClientId
            val registeredDevice = if (dalvozaClientId.isNullOrBlank()) {
                logger.d("Creating ${identifiers.platformServicesType} device")
                network.execute(
                    deviceRegistrationApi.registerDevice(
                        DeviceRegistrationRequest(
                            application = resolveMarketIdentifier(identifiers.platformServicesType),
                            deviceId = identifiers.androidId,
                            appsflyerId = identifiers.appsflyerId,
                            platformPushToken = identifiers.platformPushToken,
                            platformAppInstallationId = identifiers.platformAppInstallationId,
                            platformAnalyticsAppInstanceId = identifiers.platformAnalyticsAppInstanceId,
                            platformAdvertisingId = identifiers.platformAdvertisingId,
                            isLimitAdTrackingEnabled = identifiers.isLimitAdTrackingEnabled,
                        )
                    )
                ).await()
            } else {
                logger.d("Updating ${identifiers.platformServicesType} device with id $dalvozaClientId")
                @Suppress("UNCHECKED_CAST")
                (RegistrationTask(dalvozaClientId, this@DeviceRegistrationRepository, identifiers).call() as Single<RegistrationIdResponse>).await()
            }

            val registeredId = registeredDevice.id
            // Storage is written only after the create or update succeeds. A failed request
            // leaves freshness false, so the next call retries.
            deviceRegistrationStorage.dalvozaClientId = registeredId
            deviceRegistrationStorage.isDeviceRegistrationFresh = true
            deviceRegistrationStorage.registrationStatusSubject.onNext(UnitValue)
            logger.i("New device registration ID: $registeredId")
            registeredId
        }
    }

    /**
     * Play Market builds use one identifier regardless of platform. Private market and AppGallery
     * builds pick the identifier by platform services type.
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
}
