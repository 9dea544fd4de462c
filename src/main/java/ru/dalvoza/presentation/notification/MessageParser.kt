/*
 * Maps MESSAGE payloads, matched case-insensitively, to a MessageNotification, reading id, title,
 * body and the media key as its image.
 */
package ru.dalvoza.presentation.notification

import push.PushEvent
import push.PushParser

class MessageParser : PushParser {

    override fun parse(data: Map<String, Any?>): PushEvent {
        // Missing or null keys give empty strings.
        return MessageNotification(
            id = data["id"] as String? ?: "",
            title = data["title"] as String? ?: "",
            body = data["body"] as String? ?: "",
            image = data["media"] as String? ?: ""
        )
    }

    override fun canParse(type: String): Boolean {
        return "MESSAGE".equals(type, ignoreCase = true)
    }
}
