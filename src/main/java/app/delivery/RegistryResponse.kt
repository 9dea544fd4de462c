package app.delivery

import delivery.RegistryId
import com.google.gson.annotations.SerializedName as b_2

data class RegistryResponse(
    @b_2("id") val id: String,
    @b_2("images") val images: List<RegistryImageResponse>?,
    @b_2("number") val number: String,
    @b_2("state") val state: String,
    @b_2("allowed_actions") val actions: List<String>?,
    @b_2("file") val registryFileUrl: String,
    @b_2("delivery_method") val deliveryMethod: DeliveryMethodResponse
) {
    /**
     * The id is printed through RegistryId.toString instead of raw; every other field
     * is printed as is.
     */
    override fun toString(): String =
        "RegistryResponse(id=${RegistryId(id)}, images=$images, number=$number, state=$state, " +
            "actions=$actions, registryFileUrl=$registryFileUrl, deliveryMethod=$deliveryMethod)"
}
