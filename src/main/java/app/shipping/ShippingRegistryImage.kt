/*
 * One registry image with its creation string, id and image string.
 */
package app.shipping

data class ShippingRegistryImage(
    val created: String,
    val id: String,
    val image: String,
)
