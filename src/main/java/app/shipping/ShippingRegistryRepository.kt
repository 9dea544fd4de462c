package app.shipping

import android.net.Uri
import shipment.AcquiringShipping
import unpacking.UnpackedItem
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.Result2

/**
 * Mixes suspend calls returning Result2 with RxJava types, so callers handle both styles.
 */
interface ShippingRegistryRepository {

    suspend fun createRegistry(
        country: String,
        items: Collection<UnpackedItem>
    ) : Result2<ShippingRegistryId>

    fun updateImages(
        registryId: ShippingRegistryId,
        images: ArrayList<Uri>
    ): SingleSubscribeOn<ShippingRegistry>

    /**
     * Deletion yields a Single of Unit, while cancellation yields a Completable.
     */
    fun deleteRegistry(registryId: ShippingRegistryId): SingleDelayWithCompletable<Unit>

    fun cancelRegistry(registryId: ShippingRegistryId): CompletableSubscribeOn

    fun fetchRegistries(): SingleSubscribeOn<List<ShippingRegistry>>

    fun getRegistry(registryId: ShippingRegistryId): SingleSubscribeOn<ShippingRegistry>

    suspend fun addImages(registryId: ShippingRegistryId, images: ArrayList<Uri>): Result2<Unit>

    suspend fun getPackages(country: String): Result2<List<AcquiringShipping>>
}
