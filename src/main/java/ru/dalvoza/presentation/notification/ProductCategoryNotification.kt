/*
 * Push event pointing at a product category, with texts and image.
 */
package ru.dalvoza.presentation.notification

import push.ImageEvent

class ProductCategoryNotification(
    val id: String,
    val title: String,
    val body: String,
    image: String,
    val categoryId: String
) : ImageEvent(image)
