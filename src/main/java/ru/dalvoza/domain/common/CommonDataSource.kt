package ru.dalvoza.domain.common

import app.geo.GeoPoint
import io.reactivex.Observable
import io.reactivex.Single
import logging.Logger

interface CommonDataSource {
    /**
     * Returns synchronously, unlike the Single-based loaders.
     */
    fun getToken(): String
    fun readFileContent(filePath: String): Single<String>

    /**
     * Loaders return Single<*>, so callers get untyped results and must cast them.
     */
    fun loadUser(): Single<*>
    fun loadProducts(): Single<*>
    fun loadSettings(): Single<*>
    fun loadOrders(): Single<*>
    /** How support-case identifiers are made (remote config). */
    fun loadCheck(): Single<support.report.ReportSupportCaseConfig>
    fun loadCart(): Single<*>

    fun clearCache(): Single<*>
    /**
     * The throwable is nullable, so implementations must accept null.
     */
    fun onError(throwable: Throwable?)
    /** Reports [throwable] as support case [s], with who it comes from ([params]). */
    fun logError(
        s: String,
        throwable: Throwable?,
        params: ru.dalvoza.domain.crash.ReportParams
    )

    /** The errors to offer a support case for (None: the last one was dealt with). */
    fun getCartObservable(): Observable<option.Option<Throwable>>
    fun isLoggedIn(): Boolean
    fun clearSession()
    fun isOnline(): Boolean

    /** Whether the device has NFC (needed for contactless card payments). */
    fun isNfcAvailable(): Boolean
    fun hasUpdates(): Boolean
    fun getProduct(productId: String): Single<*>
    fun saveAddress(point: GeoPoint): Single<ru.dalvoza.geocoder.domain.GeocodeResult>

    /** The scanner screens' settings from the remote config. */
    fun getScannerConfigs(): Single<app.scanner.config.ScannerConfigs>

    /** Which barcode scanner the remote config picks. */
    fun getBarcodeScannerType(): Single<ru.dalvoza.domain.barcode.BarcodeScannerType>

    /** The barcode formats the scanner should read (remote config). */
    fun getSupportedBarcodeTypes(): Single<List<ru.dalvoza.domain.barcode.BarcodeType>>

    /** Remembers the region found for the device's location (its id), null: forgets it. */
    fun storeLastKnownRegion(region: ru.dalvoza.domain.auth.Region?)
}
