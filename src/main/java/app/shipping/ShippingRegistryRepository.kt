package app.shipping

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.Result2
import shipment.AcquiringShipping
import unpacking.UnpackedItem

/**
 * Mixes suspend calls returning Result2 with RxJava types, so callers handle both styles.
 * ru.dalvoza.data.task.courier.packages.acquiring.ShippingsRepository implements it.
 */
interface ShippingRegistryRepository {

    /** The patterns a package number must match, compiled. */
    fun getPackageNumberRegexes(): Single<List<Regex>>

    fun getPackageContents(packageNumber: String): Single<PackageToUnpack>

    fun getRegistry(registryId: String): Single<ShippingRegistry>

    suspend fun unpackShipping(id: String, items: Collection<UnpackedItem>): Result2<ShippingRegistryId>

    suspend fun createRegistry(
        courierId: String?,
        invoices: ArrayList<PendingShippingRegistryInvoice>
    ): Result2<ShippingRegistryId>

    /**
     * Completable, unlike the Single-returning calls.
     */
    fun cancelRegistry(registryId: String): Completable

    fun uploadRegistryPhoto(
        registryId: String,
        registryPhotoFilePaths: ArrayList<String>
    ): Single<ShippingRegistry>

    suspend fun getShippingDeliveries(courierId: String?): Result2<List<AcquiringShipping>>
}
