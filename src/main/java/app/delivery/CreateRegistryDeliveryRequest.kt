/*
 * Gson body that pairs a delivery id with its package number, forming one entry of a
 * CreateRegistryRequest. Two instances are equal only when both fields match.
 */
package app.delivery

import delivery.DeliveryId
import delivery.PackageNumber
import com.google.gson.annotations.SerializedName

internal class CreateRegistryDeliveryRequest(
    @SerializedName("delivery") private val delivery: String,
    @SerializedName("package_number") private val packageNumber: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRegistryDeliveryRequest) return false
        if (delivery != other.delivery) return false
        if (packageNumber != other.packageNumber) return false
        return true
    }

    /**
     * Computes 31 * delivery hash + packageNumber hash, in the same field order that equals uses.
     */
    override fun hashCode(): Int {
        val result = delivery.hashCode() * 31
        return packageNumber.hashCode() + result
    }

    /**
     * Both values print through the DeliveryId and PackageNumber wrappers instead of as raw
     * strings.
     */
    override fun toString(): String =
        "CreateRegistryDeliveryRequest(delivery=" + DeliveryId(delivery).toString() + ", packageNumber=" +
            PackageNumber(packageNumber).toString() + ")"
}
