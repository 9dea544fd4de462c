/*
 * Registry data: its id, number, attached images and registry file URL.
 */
package app.shipping

data class ShippingRegistry(
    val id: ShippingRegistryId,
    val images: List<ShippingRegistryImage>,
    val number: String,
    val registryFileUrl: String,
)
