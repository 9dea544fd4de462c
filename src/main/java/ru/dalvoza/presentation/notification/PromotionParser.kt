/*
 * Converts PROMOTION payloads, in any letter case, into a PromotionNotification whose promotion id
 * comes from the value key and image from media.
 */
package ru.dalvoza.presentation.notification

import push.PushEvent
import push.PushParser

class PromotionParser : PushParser {

    override fun parse(data: Map<String, Any?>): PushEvent {
        // Absent or null keys become empty strings.
        return PromotionNotification(
            id = data["id"] as String? ?: "",
            title = data["title"] as String? ?: "",
            body = data["body"] as String? ?: "",
            image = data["media"] as String? ?: "",
            promotionId = data["value"] as String? ?: ""
        )
    }

    override fun canParse(type: String): Boolean {
        return "PROMOTION".equals(type, ignoreCase = true)
    }
}
