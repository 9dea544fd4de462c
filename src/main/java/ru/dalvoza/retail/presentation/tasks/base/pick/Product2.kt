package ru.dalvoza.retail.presentation.tasks.base.pick

import app.delivery2.ProductImage

class Product2(id: String, name: String, article: String, images: MutableList<ProductImage>) {
    val id: String
    val name: String
    val article: String
    val images: List<ProductImage>

    init {
        this.id = id
        this.name = name
        this.article = article
        // Keeps the caller's list, not a copy; later changes to it show through.
        this.images = images
    }
}
