/*
 * Push event naming a promotion, with its id, texts and image.
 */
package ru.dalvoza.presentation.notification

import push.ImageEvent

class PromotionNotification(
    val id: String,
    val title: String,
    val body: String,
    image: String,
    val promotionId: String
) : ImageEvent(image)
