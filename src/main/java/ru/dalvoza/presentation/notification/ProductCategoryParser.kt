/*
 * Converts PRODUCT_CATEGORY payloads, in any letter case, into a ProductCategoryNotification,
 * taking the category id from the value key and the image from media.
 */
package ru.dalvoza.presentation.notification

import push.PushEvent
import push.PushParser

class ProductCategoryParser : PushParser {

    override fun parse(data: Map<String, Any?>): PushEvent {
        // Absent or null keys give empty strings.
        return ProductCategoryNotification(
            id = data["id"] as String? ?: "",
            title = data["title"] as String? ?: "",
            body = data["body"] as String? ?: "",
            image = data["media"] as String? ?: "",
            categoryId = data["value"] as String? ?: ""
        )
    }

    override fun canParse(type: String): Boolean {
        return "PRODUCT_CATEGORY".equals(type, ignoreCase = true)
    }
}
