/*
 * Builds a title-and-body notification from payloads whose type matches COURIER_ASSIGN in any
 * letter case.
 */
package ru.dalvoza.presentation.notification

import push.PushEvent
import push.PushParser

class CourierAssignParser : PushParser {

    override fun parse(data: Map<String, Any?>): PushEvent {
        // Absent or null keys become empty strings.
        val title = data["title"] as String? ?: ""
        val body = data["body"] as String? ?: ""

        return CourierAssignNotification(title, body)
    }

    override fun canParse(type: String): Boolean {
        return "COURIER_ASSIGN".equals(type, ignoreCase = true)
    }
}
