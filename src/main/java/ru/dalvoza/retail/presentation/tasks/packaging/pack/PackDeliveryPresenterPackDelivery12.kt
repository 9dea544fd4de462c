/*
 * Continues packing once photos are uploaded. A failed upload becomes a failed Single carrying the
 * same error. A successful upload saves the delivery packaging with one return per rejected
 * product. The saved result is then mapped to a view by PackDeliveryPresenterPackDelivery1221.
 */
package ru.dalvoza.retail.presentation.tasks.packaging.pack

import io.reactivex.Single
import app.packaging.CollectedProductView
import result.UploadResult
import ru.dalvoza.domain.order.ProductReturn
import kotlin.jvm.internal.Lambda

internal class PackDeliveryPresenterPackDelivery12(
    private val rejectedProducts: List<CollectedProductView>,
    private val presenter: PackDeliveryPresenter,
    private val packageNumber: String?,
    private val cases: List<String>
) : Lambda<Single<*>>(1), Function1<UploadResult, Single<*>> {

    override fun invoke(uploadedPhotosEither: UploadResult): Single<*> =
        when (uploadedPhotosEither) {
            is UploadResult.Success -> {
                val uploadedPhotos = uploadedPhotosEither.value
                // Each rejected product must have a problem; otherwise requireNotNull throws
                // IllegalArgumentException. The map runs eagerly, so that exception comes from
                // invoke itself rather than through the Single.
                presenter.deliveryPackagingDataSource.saveDeliveryPackaging(
                    cases = cases,
                    packagingId = presenter.delivery.packagingId,
                    productReturns = rejectedProducts.map { rejectedProduct ->
                        val problem = requireNotNull(rejectedProduct.problem) { "Required value was null." }
                        ProductReturn(
                            product = rejectedProduct.barcode,
                            returnReason = problem.reason.id,
                            returnComment = problem.comment,
                            photos = uploadedPhotos
                                .filter {
                                    // A return keeps only the photos listed in its own problem.
                                    // Example: uploads B→img2 and C→img3 with problem.photos [B]
                                    // give photos [img2].
                                    problem.photos.contains(it.barcode)
                                }.map {
                                    it.imageId
                                }
                        )
                    },
                    packageNumber = packageNumber
                ).map(PackDeliveryPresenterPackDelivery1221::invoke)
            }
            is UploadResult.Failure -> Single.error<Any>(uploadedPhotosEither.error)
        }
}
