package ru.dalvoza.data.common

import android.content.Context
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import app.settings.SettingsStore
import io.reactivex.Observable
import io.reactivex.Single
import java.io.File
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import option.Option
import option.Options
import ru.dalvoza.data.network.NetworkClient2
import ru.dalvoza.data.storage.KeyValueStorage
import ru.dalvoza.domain.barcode.BarcodeType

/** The back end's common endpoints (geo-IP location, reverse geocoding, file download). */
typealias CommonApi = GeoApi

/** Picks the best address of a reverse-geocoding answer for the requested point. */
internal typealias ReverseGeocodeFunction = ReverseGeocodeMapper

/**
 * What [CommonRepository] offers besides [ru.dalvoza.domain.common.CommonDataSource]: its own
 * names for the app-wide platform services (error stream, crash reports, remote-config reads,
 * web data, files, geocoding).
 */
interface CommonPlatformSource {
    /** The errors to offer a support case for (None: the last one was dealt with). */
    fun getErrorStream(): Observable<Option<Throwable>>
    fun reportError(e: Throwable?)
    fun getScannerRemoteConfigs(): Single<ScannerRemoteConfigs>
    /** Sends [e] to the crash reporter as support case [supportCaseId] with [context]. */
    fun reportCrash(supportCaseId: String, e: Throwable?, context: ru.dalvoza.domain.crash.ReportParams)
    /** Whether the 2can PelneLin app is installed. */
    fun isPackageInstalled(): Boolean
    fun getLocationByIP(): Single<app.geo.GeoPoint>
    fun getShareApps(): Single<app.share.ShareAppsList>
    fun getAppName(): String
    /** Drops the web views' cookies and storage (on logout). */
    fun clearWebData()
    fun getAppState(): Single<AppState>
    fun getReportSupportCaseRemoteConfig(): Single<support.report.ReportSupportCaseConfig>
    fun isSPayReady(): Boolean
    fun readFile(filePath: String): Single<File>
    fun downloadFile(fileUrl: String): Single<File>
    fun reverseGeocode(location: app.geo.GeoPoint): Single<ru.dalvoza.geocoder.domain.GeocodeResult>
}

/** The barcode scanner's remote-config switches and barcode type lists. */
data class ScannerRemoteConfigs(
    val isBetaCheckboxEnabled: Boolean,
    val isZxingEnabled: Boolean,
    val mlPreferredWidth: Int,
    val isUpcAToEanDecoderHintEnabled: Boolean,
    val isTimestampVerboseRequired: Boolean,
    val isRetailsHackerMode: Boolean,
    val cardTypes: List<BarcodeType>,
    val gs1BarcodeTypes: List<BarcodeType>,
    val donorBarcodeTypes: List<BarcodeType>,
    val excludedBarcodeTypes: List<BarcodeType>,
    val ignoredCheckSumBarcodeTypes: List<BarcodeType>,
    val isTzInformAllowed: Boolean,
)

/** A shop by its id. */
data class Store(val id: String)

/** The shop (and its name) whose goods the cart was preloaded with, if any. */
data class AppState(
    val plStore: Option<Store>,
    val plStoreName: Option<String>,
)

internal const val KEY_PRELOAD_CART_STORE = "KEY_PRELOAD_CART_STORE"
internal const val KEY_PRELOAD_CART_STORE_NAME = "KEY_PRELOAD_CART_STORE_NAME"

/** The id of the region last found for the device's location. */
internal const val KEY_LAST_KNOWN_REGION = "KEY_LAST_KNOWN_REGION"

/**
 * A remote-config store whose keys are given as resources: a string resource holds the key's
 * name; an integer resource is looked up under its resource entry name and its value is the
 * default.
 */
class ResourceKeyedSettings(
    private val store: SettingsStore,
    private val context: Context,
) : SettingsStore by store {
    fun getString(@StringRes key: Int): String? = store.getString(context.getString(key))

    /** False when the key is not set. */
    fun getBoolean(@StringRes key: Int): Boolean = store.getBoolean(context.getString(key), false)

    fun getInt(@IntegerRes key: Int): Int =
        store.getString(context.resources.getResourceEntryName(key))?.trim()?.toIntOrNull()
            ?: context.resources.getInteger(key)
}

/**
 * Barcode type names from a remote-config string: a JSON-like list or names separated by commas,
 * semicolons or spaces ("EAN_13, CODE_128"), any case; unknown names are dropped, null or blank
 * gives an empty list.
 */
internal fun mapStringToDonorBarcodeTypes(value: String?): List<BarcodeType> =
    value.orEmpty()
        .split(',', ';', ' ', '\n', '\t', '[', ']', '"')
        .map { it.trim().uppercase() }
        .filter { it.isNotEmpty() }
        .mapNotNull { name -> BarcodeType.values().firstOrNull { it.name == name } }
        .distinct()

/**
 * The barcode types named in [value] (see [mapStringToDonorBarcodeTypes]). [donorTypes] (the card
 * barcode donors read from their own key) are not added to the list.
 */
@Suppress("UNUSED_PARAMETER")
internal fun mapStringToBarcodeTypes(donorTypes: List<BarcodeType>, value: String?): List<BarcodeType> =
    mapStringToDonorBarcodeTypes(value)

/** The back end's geo-IP answer as a point. */
internal fun getLocationByIpMapper(response: LocationResponse): app.geo.GeoPoint =
    LocationResponseMapper(response)

internal fun reportSupportCaseRemoteConfigFunction(config: SettingsStore): support.report.ReportSupportCaseConfig =
    ReportSupportCaseConfigMapper(config)

/** The share targets from the remote config (built-in list when it has none). */
internal val shareAppsFunction: (SettingsStore) -> app.share.ShareAppsList = ShareAppsMapper

/** Runs a back-end call with the client's error mapping. */
internal fun <T : Any> NetworkClient2.awaitNetwork(request: Single<T>): Single<T> = execute(request)

internal fun <T : Any> T?.asOptional(): Option<T> = Options.of(this)

internal inline fun <T, R : Any> Option<T>.map(transform: (T) -> R): Option<R> =
    Options.of(getOrNull()?.let(transform))

internal fun KeyValueStorage.getStringPref(key: String): String? = getString(key, null)

/** A Long stored under the property's own name; 0 until something is written. */
internal fun KeyValueStorage.createLongPref(): ReadWriteProperty<Any?, Long> =
    object : ReadWriteProperty<Any?, Long> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Long = getLong(property.name, 0L)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Long) {
            putLong(property.name, value)
        }
    }

/** How support-case identifiers are made (remote config). */
typealias ReportSupportCaseRemoteConfig = support.report.ReportSupportCaseConfig
