/*
 * Holds the display data for one issuing-task row, which DeliveryIssuingTaskModel reads when
 * binding.
 */
package ru.dalvoza.retail.presentation.tasks.courierdelivery.deliverycompanies

import delivery.DeliveryLookup
import delivery.RegistryId
import delivery.SellerStoreId
import ru.dalvoza.domain.shop.ShortShop
import ru.dalvoza.domain.task.courierdelivery.DeliveryMethodType

data class DeliveryIssuingTaskViewModel(
    val id: String,
    val title: String,
    val deliveriesAmount: Int,
    val shop: ShortShop,
    val status: DeliveryIssuingTaskStatus,
    val type: DeliveryMethodType,
    val registryId: RegistryId?,
    val sellerStoreId: SellerStoreId?,
    val shipping: DeliveryLookup?
) {

    /**
     * Declared outside the constructor, so it is left out of equals, hashCode and copy; it
     * defaults to a no-op.
     */
    var onClick: () -> Unit = {}
}
