package ru.dalvoza.domain.catalog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.common.Image

/**
 * A catalog product. [price] is what the customer pays now, [oldPrice] the price before the
 * discount (equal to [price] when there is none); prices of 0.0 mean "on request".
 */
@Parcelize
data class Product(
    val id: String,
    val code: String,
    val article: String,
    val name: String,
    val title: String,
    val barcode: String?,
    val price: Double,
    val oldPrice: Double,
    val discountPercent: Double?,
    val images: List<Image>,
    val photos: List<String>,
    val description: String?,
) : Parcelable
