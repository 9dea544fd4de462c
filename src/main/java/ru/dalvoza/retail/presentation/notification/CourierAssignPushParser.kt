/*
 * Turns raw push data into a message notification, or into UnknownPush when the push has no
 * visible text.
 */
package ru.dalvoza.retail.presentation.notification

import messaging.PushEvent
import push.PushParser
import messaging.UnknownPush
import ru.dalvoza.presentation.notification.MessageNotification

class CourierAssignPushParser : PushParser {

    override fun canParse(type: String) = true

    override fun parse(data: Map<String, Any?>): PushEvent = (data["title"] as String? ?: "").let { title ->
        (data["body"] as String? ?: "").let { body ->
            when {
                // A missing title or body counts as empty. Both blank, for example a title of " "
                // and no body, gives UnknownPush. One non-blank field is enough for a
                // notification.
                title.isBlank() && body.isBlank() -> UnknownPush
                else -> MessageNotification(
                    id = data["id"] as String? ?: "",
                    title = title,
                    body = body,
                    image = data["media"] as String? ?: ""
                )
            }
        }
    }

}
