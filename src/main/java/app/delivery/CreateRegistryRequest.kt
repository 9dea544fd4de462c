/*
 * JSON body for DeliveryApi.createRegistry. It holds a delivery method id, optional courier and
 * shipping ids, and the deliveries to register. Equality, hashing and the string form cover all
 * four fields, with deliveries first.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

internal class CreateRegistryRequest(
    @SerializedName("delivery_method") private val deliveryMethodId: String,
    @SerializedName("courier") private val courierId: String?,
    @SerializedName("shipping") private val shippingId: String?,
    deliveries: ArrayList<CreateRegistryDeliveryRequest>,
) {
    /**
     * Holds the ArrayList passed to the constructor itself, typed as List, so later changes made
     * by the caller show through here.
     */
    @SerializedName("deliveries")
    private val deliveries: List<CreateRegistryDeliveryRequest> = deliveries

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRegistryRequest) return false
        if (deliveries != other.deliveries) return false
        if (deliveryMethodId != other.deliveryMethodId) return false
        if (courierId != other.courierId) return false
        if (shippingId != other.shippingId) return false
        return true
    }

    /**
     * A null courier or shipping id contributes 0, so a null id and a string whose hash is 0 hash
     * the same way.
     */
    override fun hashCode(): Int {
        val result = deliveries.hashCode() * 31
        val withMethod = (result + deliveryMethodId.hashCode()) * 31
        val withCourier = (withMethod + (courierId?.hashCode() ?: 0)) * 31
        return withCourier + (shippingId?.hashCode() ?: 0)
    }

    override fun toString(): String =
        StringBuilder("CreateRegistryRequest(deliveries=").append(deliveries)
            .append(", deliveryMethodId=").append(deliveryMethodId).append(", courierId=").append(courierId)
            .append(", shippingId=")
            .append(shippingId).append(')').toString()
}
