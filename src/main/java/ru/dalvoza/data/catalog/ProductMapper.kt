package ru.dalvoza.data.catalog

import ru.dalvoza.data.common.toDomain
import ru.dalvoza.domain.catalog.Product

/**
 * Missing texts become empty, a missing title is the name, a missing code is the id, a missing
 * old price is the price; photos are the image URLs.
 */
fun ProductResponse.toProduct(): Product {
    val mappedImages = images.orEmpty().map { it.toDomain() }
    val currentPrice = price ?: 0.0
    return Product(
        id = id,
        code = code ?: id,
        article = article.orEmpty(),
        name = name.orEmpty(),
        title = title ?: name.orEmpty(),
        barcode = barcode,
        price = currentPrice,
        oldPrice = oldPrice ?: currentPrice,
        discountPercent = discountPercent,
        images = mappedImages,
        photos = mappedImages.map { it.url },
        description = description,
    )
}

