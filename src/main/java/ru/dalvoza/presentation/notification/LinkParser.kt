/*
 * Parses LINK payloads, in any letter case, into a LinkNotification; the static parseLink lets
 * callers build one without a parser instance.
 */
package ru.dalvoza.presentation.notification

import android.net.Uri
import push.PushEvent
import push.PushParser

class LinkParser : PushParser {

    companion object {
        @JvmStatic
        fun parseLink(data: Map<String, Any?>): LinkNotification {
            val id = data["id"] as String? ?: ""
            val title = data["title"] as String? ?: ""
            val body = data["body"] as String? ?: ""
            val media = data["media"] as String? ?: ""
            val uriString = data["value"] as String?
            val uri = uriString?.let { runCatching { Uri.parse(it) } }?.getOrNull()

            return LinkNotification(id, title, body, media, uri)
        }
    }

    override fun parse(data: Map<String, Any?>): PushEvent {
        return parseLink(data)
    }

    override fun canParse(type: String): Boolean {
        return "LINK".equals(type, ignoreCase = true)
    }
}
