/*
 * Result of DeliveryApi.createRegistry: the registry plus the list received under
 * failed_deliveries, with equality and hashing over both. The elements of that list are untyped,
 * so Gson fills it with its generic maps, lists and primitives.
 */
package app.delivery

import com.google.gson.annotations.SerializedName

internal class CreateRegistryResponse(
    @SerializedName("failed_deliveries") val failedDeliveries: List<Any>,
    @SerializedName("registry") val registry: RegistryResponse,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CreateRegistryResponse) return false
        if (failedDeliveries != other.failedDeliveries) return false
        if (registry != other.registry) return false
        return true
    }

    /**
     * Computes 31 * failedDeliveries hash + registry hash.
     */
    override fun hashCode(): Int {
        val result = failedDeliveries.hashCode() * 31
        return registry.hashCode() + result
    }

    override fun toString(): String =
        "CreateRegistryResponse(failedDeliveries=" + failedDeliveries + ", registry=" + registry + ")"
}
