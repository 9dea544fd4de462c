/*
 * Gson model of a registry as the server sends it. Images and allowed_actions may be absent, so
 * they are nullable. The state stays a raw string until toRegistry maps it.
 */
package app.delivery

import delivery.RegistryId
import com.google.gson.annotations.SerializedName

/**
 * Properties for allowed_actions and file are named differently from their JSON keys, so renaming
 * them leaves the wire format unchanged.
 */
data class RegistryResponse(
    @SerializedName("id") val id: String,
    @SerializedName("images") val images: List<RegistryImageResponse>?,
    @SerializedName("number") val number: String,
    @SerializedName("state") val state: String,
    @SerializedName("allowed_actions") val actions: List<String>?,
    @SerializedName("file") val registryFileUrl: String,
    @SerializedName("delivery_method") val deliveryMethod: DeliveryMethodResponse
) {
    /**
     * The id is printed through RegistryId.toString instead of raw; every other field
     * is printed as is.
     */
    override fun toString(): String =
        "RegistryResponse(id=${RegistryId(id)}, images=$images, number=$number, state=$state, " +
            "actions=$actions, registryFileUrl=$registryFileUrl, deliveryMethod=$deliveryMethod)"
}
