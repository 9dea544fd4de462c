/*
 * Serves app-wide data: settings read from remote config, network lookups (location by IP, reverse
 * geocoding, file download), device checks (NFC, SPay readiness, an installed package), clearing
 * of web data, and a shared error stream. Each remote-config read goes through the private get()
 * extension, which wraps the observed settings in ResourceKeyedSettings so keys can be passed as
 * resource ids, and then maps them into a typed result. Each network call passes the api result
 * through network.awaitNetwork, maps the response and subscribes on the io scheduler. Many
 * CommonDataSource members forward to CommonPlatformSource members, while the rest fail with
 * UnsupportedOperationException.
 */
package ru.dalvoza.data.common

import android.content.Context
import android.content.pm.PackageManager
import android.nfc.NfcManager
import android.os.Build
import android.webkit.CookieManager
import android.webkit.WebStorage
import appinfo.ApplicationInfo
import ru.dalvoza.domain.crash.ReportParams as CrashReport
import reporting.SentryCrashReporter
import app.geo.GeoPoint as LatLngLocation
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import option.Option
import option.Options
import app.remoteconfig.RemoteConfigRepository
import ru.dalvoza.R
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.data.network.NetworkClient2 as NetworkClient
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.barcode.BarcodeScannerType
import ru.dalvoza.domain.barcode.BarcodeType
import ru.dalvoza.domain.common.CommonDataSource
import spay.sdk.SPaySdkApp

/**
 * Implements both interfaces on one object. Its own state is errorSubject plus two values kept in
 * keyValueStorage, so the preferences outlive the instance.
 */
internal class CommonRepository(
    internal val context: Context,
    private val network: NetworkClient,
    private val commonApi: CommonApi,
    private val schedulers: SchedulerProvider,
    private val remoteConfigRepository: RemoteConfigRepository,
    val applicationInfo: ApplicationInfo,
    private val sentryCrashReporter: SentryCrashReporter,
    private val keyValueStorage: KeyValueStorage
) : CommonDataSource, CommonPlatformSource {

    /**
     * A PublishSubject replays nothing, so a subscriber sees only errors reported after it
     * subscribes. reportError wraps its nullable argument with Options.of before emitting.
     */
    private val errorSubject = PublishSubject.create<Option<Throwable>>()

    /**
     * Delegated to a long preference in keyValueStorage, so every read and write goes through
     * storage rather than a field.
     */
    private var lastTimeNotificationRequestBeenMade: Long by keyValueStorage.createLongPref()

    /**
     * Persisted under KEY_HAS_ASKED_FOR_NOTIFICATION_PERMISSION, and reads false until something
     * writes it.
     */
    private var hasAskedForNotificationPermission: Boolean by
        keyValueStorage.createBoolPref("KEY_HAS_ASKED_FOR_NOTIFICATION_PERMISSION", false)

    /**
     * hide() exposes the stream without the subject, so callers can't cast it back and emit into
     * it.
     */
    override fun getErrorStream(): Observable<Option<Throwable>> = errorSubject.hide()

    override fun reportError(e: Throwable?) {
        errorSubject.onNext(Options.of(e))
    }

    /**
     * Reads the string under the scanner-type key and picks the BarcodeScannerType whose name
     * matches it exactly, case included. Any other value, an unset one included, yields
     * defaultScannerType, so a config typo gives GOOGLE_ML rather than an error.
     */
    override fun getBarcodeScannerType(): Single<BarcodeScannerType> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map { src ->
                R.string.app_setting_barcode_scanner_type
                    .let(src::getString)
                    .let { type ->
                        BarcodeScannerType.values().firstOrNull { it.name == type } ?: defaultScannerType
                    }
            }

    /**
     * Donor types are parsed first because mapStringToBarcodeTypes takes them as an input for
     * every other barcode list built here: card, ignored-checksum, gs1 and excluded types.
     */
    override fun getScannerRemoteConfigs(): Single<ScannerRemoteConfigs> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map { src ->
                val donorTypes =
                    R.string.app_setting_cards_barcode_donors
                        .let(src::getString)
                        .let { barcodesStringStringson ->
                            mapStringToDonorBarcodeTypes(barcodesStringStringson)
                        }

                val cardTypes =
                    R.string.app_setting_supported_scan_barcode_types
                        .let(src::getString)
                        .let { barcodesString ->
                            mapStringToBarcodeTypes(donorTypes, barcodesString)
                        }
                // Built before the constructor call like cardTypes, while the gs1 and excluded
                // lists are parsed inline with the same donor list.
                val ignoredChecksumTypes =
                    R.string.app_setting_ignored_checksum_barcode_types
                        .let(src::getString)
                        .let { barcodesString ->
                            mapStringToBarcodeTypes(donorTypes, barcodesString)
                        }
                // mlPreferredWidth is read with an integer resource key through getInt, and every
                // flag is read with a string resource key through getBoolean.
                ScannerRemoteConfigs(
                    isBetaCheckboxEnabled =
                        R.string.app_setting_scanner_beta_checkbox_enabled
                            .let(src::getBoolean),
                    isZxingEnabled =
                        R.string.app_setting_scanner_zxing_lib_enabled
                            .let(src::getBoolean),
                    mlPreferredWidth =
                        R.integer.app_setting_scanner_image_analyzer_preferred_width
                            .let(src::getInt),
                    isUpcAToEanDecoderHintEnabled =
                        R.string.app_setting_scanner_upc_a_to_ean_enabled
                            .let(src::getBoolean),
                    isTimestampVerboseRequired =
                        R.string.app_setting_scanner_ro_verbose_timestamp_required
                            .let(src::getBoolean),
                    isRetailsHackerMode =
                        R.string.app_setting_scanner_retails_hacker_mode
                            .let(src::getBoolean),
                    cardTypes = cardTypes,
                    gs1BarcodeTypes =
                        R.string.app_setting_scanner_gs1_types
                            .let(src::getString)
                            .let { barcodesString ->
                                mapStringToBarcodeTypes(donorTypes, barcodesString)
                            },
                    donorBarcodeTypes =
                        donorTypes,
                    excludedBarcodeTypes =
                        R.string.app_setting_excluded_barcode_types
                            .let(src::getString)
                            .let { string ->
                                mapStringToBarcodeTypes(donorTypes, string)
                            },
                    ignoredCheckSumBarcodeTypes =
                        ignoredChecksumTypes,
                    isTzInformAllowed =
                        R.string.app_setting_allow_tz_inform
                            .let(src::getBoolean)
                )
            }

    /**
     * Hands the whole resource-keyed settings to ScannerConfigsMapper instead of reading keys
     * here.
     */
    override fun getScannerConfigs(): Single<app.scanner.config.ScannerConfigs> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map { config -> ScannerConfigsMapper(config) }

    /**
     * Waits for the settings source to emit, then discards it and emits supportedBarcodeTypes,
     * which is empty. The result still depends on remote config becoming available.
     */
    override fun getSupportedBarcodeTypes(): Single<List<BarcodeType>> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map { supportedBarcodeTypes }

    /**
     * The parameter named context shadows the class's context property inside this method, and it
     * is passed straight to sentryCrashReporter.
     */
    override fun reportCrash(supportCaseId: String, e: Throwable?, context: CrashReport) {
        sentryCrashReporter.report(supportCaseId, e, context)
    }

    /**
     * A successful getPackageInfo means the package is installed, and NameNotFoundException means
     * it isn't. Any other exception propagates to the caller.
     */
    override fun isPackageInstalled(): Boolean =
        try {
            context.packageManager.getPackageInfo("", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

    /**
     * subscribeOn comes last but still moves the whole upstream chain, request included, onto the
     * io scheduler.
     */
    override fun getLocationByIP(): Single<LatLngLocation> =
        commonApi.getLocationByIp()
            .let(network::awaitNetwork)
            .map(::getLocationByIpMapper)
            .subscribeOn(schedulers.ioScheduler)

    /**
     * The conversion of settings into the share-app list is left entirely to shareAppsFunction.
     */
    override fun getShareApps(): Single<app.share.ShareAppsList> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map(shareAppsFunction)

    /**
     * Below Android P (API 28) this returns false without querying. From P on, it is true only
     * when the device reports a default NFC adapter.
     */
    override fun isNfcAvailable(): Boolean =
        (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) &&
                context.getSystemService(NfcManager::class.java)!!
                    .defaultAdapter != null

    override fun getAppName(): String = context.getString(R.string.app_name)

    /**
     * removeAllCookies with a null callback runs without notifying. flush() then writes the cookie
     * store to disk, and deleteAllData clears storage held through WebStorage.
     */
    override fun clearWebData() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
        WebStorage.getInstance().deleteAllData()
    }

    /**
     * fromCallable defers the preference reads until subscription, so each subscriber sees current
     * values. plStore turns the stored id into a Store only when the id pref is present.
     */
    override fun getAppState(): Single<AppState> = Single.fromCallable {
        val plStore =
            keyValueStorage.getStringPref(KEY_PRELOAD_CART_STORE)
                .asOptional()
                .map { id -> Store(id) }

        val plStoreName =
            keyValueStorage.getStringPref(KEY_PRELOAD_CART_STORE_NAME)
                .asOptional()
        AppState(
            plStore = plStore,
            plStoreName = plStoreName
        )
    }

    /**
     * Maps the resource-keyed settings through reportSupportCaseRemoteConfigFunction.
     */
    override fun getReportSupportCaseRemoteConfig(): Single<ReportSupportCaseRemoteConfig> =
        remoteConfigRepository.remoteConfigSource
            .get()
            .map(::reportSupportCaseRemoteConfigFunction)

    /**
     * Asks the SPaySdkApp singleton with this class's context, so the answer comes straight from
     * SPaySdkApp.
     */
    override fun isSPayReady(): Boolean {
        return SPaySdkApp.getInstance().isReadyForSPaySdk(context)
    }

    /**
     * File(filePath) only builds a path and doesn't touch the disk, so a missing file surfaces
     * only when it is read, as in readFileContent.
     */
    override fun readFile(filePath: String): Single<File> =
        Single.fromCallable { File(filePath) }.subscribeOn(schedulers.ioScheduler)

    /**
     * The response body goes to downloadFileFunction, which copies it into a new temp file in the
     * cache directory and closes the body.
     */
    override fun downloadFile(fileUrl: String): Single<File> =
        commonApi.fetchFile(fileUrl)
            .let(network::awaitNetwork)
            .map(downloadFileFunction)
            .subscribeOn(schedulers.ioScheduler)

    /**
     * Coordinates go out rounded to 6 decimals with RoundingMode.UP, which rounds away from zero:
     * 55.1234561 becomes 55.123457 and -37.1234561 becomes -37.123457. ReverseGeocodeFunction
     * still receives the unrounded location.
     */
    override fun reverseGeocode(location: LatLngLocation): Single<ru.dalvoza.geocoder.domain.GeocodeResult> =
        commonApi.geocode(
            BigDecimal.valueOf(location.latitude).setScale(6, RoundingMode.UP).toDouble(),
            BigDecimal.valueOf(location.longitude).setScale(6, RoundingMode.UP).toDouble()
        )
            .let(network::awaitNetwork)
            .map(ReverseGeocodeFunction(location))
            .subscribeOn(schedulers.ioScheduler)

    /** The remote config, read with keys given as resources (see [ResourceKeyedSettings]). */
    private fun app.settings.SettingsFlowProvider.get(): Single<ResourceKeyedSettings> =
        observeSettings().map { store -> ResourceKeyedSettings(store, context) }

    /** Saves a downloaded body to a new file in the cache directory. */
    private val downloadFileFunction: (okhttp3.ResponseBody) -> File = { body ->
        File.createTempFile("download", null, context.cacheDir).also { file ->
            body.use { response -> file.outputStream().use { out -> response.byteStream().copyTo(out) } }
        }
    }

    // CommonDataSource's names for the members above.

    override fun getToken(): String = getAppName()

    /**
     * Reads the whole file as text with readText's default UTF-8, on the io scheduler that
     * readFile sets.
     */
    override fun readFileContent(filePath: String): Single<String> = readFile(filePath).map { it.readText() }

    /**
     * Delegates unchanged to getReportSupportCaseRemoteConfig.
     */
    override fun loadCheck(): Single<support.report.ReportSupportCaseConfig> = getReportSupportCaseRemoteConfig()

    override fun onError(throwable: Throwable?) = reportError(throwable)

    override fun logError(s: String, throwable: Throwable?, params: CrashReport) = reportCrash(s, throwable, params)

    /**
     * Forwards to getErrorStream, so subscribers get the errors pushed by reportError and onError.
     */
    override fun getCartObservable(): Observable<Option<Throwable>> = getErrorStream()

    override fun clearSession() = clearWebData()

    /** Whether the 2can PelneLin app is installed (IsPelnelinRegistrationRequired). */
    override fun isOnline(): Boolean = isPackageInstalled()

    /**
     * Forwards to reverseGeocode, so the result is the geocode of point, with its coordinates
     * rounded as described there.
     */
    override fun saveAddress(point: app.geo.GeoPoint): Single<ru.dalvoza.geocoder.domain.GeocodeResult> =
        reverseGeocode(point)

    /**
     * productId is used directly as the URL passed to downloadFile.
     */
    override fun getProduct(productId: String): Single<*> = downloadFile(productId)

    /**
     * Stores only the region's id under KEY_LAST_KNOWN_REGION, and a null region passes a null id
     * to putString.
     */
    override fun storeLastKnownRegion(region: ru.dalvoza.domain.auth.Region?) {
        keyValueStorage.putString(KEY_LAST_KNOWN_REGION, region?.id)
    }

    // CommonDataSource members that nothing calls and that match none of this class's members:
    // they fail instead of answering something made up.

    override fun loadUser(): Single<*> = unsupported("loadUser")

    /**
     * As with the other Single stubs, the failure is delivered through the Single on subscription
     * rather than thrown when the method is called.
     */
    override fun loadProducts(): Single<*> = unsupported("loadProducts")

    override fun loadSettings(): Single<*> = unsupported("loadSettings")

    override fun loadOrders(): Single<*> = unsupported("loadOrders")

    override fun loadCart(): Single<*> = unsupported("loadCart")

    override fun clearCache(): Single<*> = unsupported("clearCache")

    /**
     * A Boolean return has no error channel, so this stub throws as soon as it is called.
     */
    override fun isLoggedIn(): Boolean = throw UnsupportedOperationException("CommonRepository.isLoggedIn")

    override fun hasUpdates(): Boolean = throw UnsupportedOperationException("CommonRepository.hasUpdates")

    /**
     * The message joins the class and member name, for example "CommonRepository.loadCart".
     */
    private fun unsupported(name: String): Single<Nothing> =
        Single.error(UnsupportedOperationException("CommonRepository.$name"))

    companion object {

        // Always empty, and emitted as-is by getSupportedBarcodeTypes.
        val supportedBarcodeTypes = emptyList<BarcodeType>()

        // Fallback used by getBarcodeScannerType when the configured name matches no constant.
        val defaultScannerType = BarcodeScannerType.GOOGLE_ML
    }
}
