package ru.dalvoza.presentation.model

/** A seller as the product card offers it: the full card or the short one (see ProductSeller). */
sealed class SellerOption {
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
    ) : SellerOption()

    data class Short(
        override val id: String,
        override val name: String,
        val rating: Double?,
    ) : SellerOption()
}
