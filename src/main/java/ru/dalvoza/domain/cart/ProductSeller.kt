package ru.dalvoza.domain.cart

/**
 * A seller of a product: the full card with its legal details, or the short one with its name and
 * rating.
 */
sealed class ProductSeller {
    abstract val id: String
    abstract val name: String

    data class Full(
        override val id: String,
        override val name: String,
        val ogrn: String?,
        val kpp: String?,
        val address: String?,
        val phone: String?,
        val email: String?,
        val ownershipForm: String?,
    ) : ProductSeller()

    data class Short(
        override val id: String,
        override val name: String,
        val rating: Double?,
    ) : ProductSeller()
}
