/*
 * Item returned by DeliveryApi.getDeliveriesByMethod: a count, the delivery method and outlet, and
 * an optional registry, shipping and seller store. Equality compares all six fields and delegates
 * to each nested type's equals.
 */
package app.delivery

import delivery.SellerStore
import com.google.gson.annotations.SerializedName

internal class DeliveryIssuingTaskResponse(
    @SerializedName("count") val count: Int,
    @SerializedName("delivery_method") val deliveryMethod: DeliveryMethodResponse,
    @SerializedName("outlet") val outlet: Outlet,
    @SerializedName("registry") val registry: DeliveryIssuingTaskRegistryResponse?,
    @SerializedName("shipping") val shipping: RegistryRef?,
    @SerializedName("seller_store") val sellerStore: SellerStore?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeliveryIssuingTaskResponse) return false
        if (count != other.count) return false
        if (deliveryMethod != other.deliveryMethod) return false
        if (outlet != other.outlet) return false
        if (registry != other.registry) return false
        if (shipping != other.shipping) return false
        if (sellerStore != other.sellerStore) return false
        return true
    }

    /**
     * Folds the fields with multiplier 31 in declaration order, and a null registry, shipping or
     * sellerStore contributes 0. For example, count 2 with every other hash 0 gives 2 * 31^5 =
     * 57258302.
     */
    override fun hashCode(): Int {
        val withCount = count.hashCode() * 31
        val withMethod = (deliveryMethod.hashCode() + withCount) * 31
        val withOutlet = (outlet.hashCode() + withMethod) * 31
        val withRegistry = (withOutlet + (registry?.hashCode() ?: 0)) * 31
        val withShipping = (withRegistry + (shipping?.hashCode() ?: 0)) * 31
        return withShipping + (sellerStore?.hashCode() ?: 0)
    }

    /**
     * Nested values print through their own toString, and null optionals print as null.
     */
    override fun toString(): String =
        "DeliveryIssuingTaskResponse(count=" + count + ", deliveryMethod=" + deliveryMethod + ", outlet=" +
            outlet + ", registry=" + registry + ", shipping=" + shipping + ", sellerStore=" + sellerStore + ")"
}
