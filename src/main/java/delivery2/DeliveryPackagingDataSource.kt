/*
 * Contract for delivery packaging data: fetch one packaging or a page of them, delete one, or save
 * one with cases and product returns. Results are Rx Single or Completable sources with a
 * subscribe-on step.
 */
package delivery2

import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleSubscribeOn
import ru.dalvoza.domain.common.PageRequest

interface DeliveryPackagingDataSource {

    fun fetchPackaging(packagingDeliveryId: String): SingleSubscribeOn<*>

    fun deletePackaging(packagingDeliveryId: String): CompletableSubscribeOn

    fun fetchDeliveryPackaging(key: PageRequest?): SingleSubscribeOn<*>

    fun saveDeliveryPackaging(
        cases: List<String>,
        packagingId: String,
        productReturns: List<ru.dalvoza.domain.order.ProductReturn>,
        packageNumber: String? = null
    ): SingleSubscribeOn<*>


}
