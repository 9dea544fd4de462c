package ru.dalvoza.retail.presentation.notification

import messaging.PushEvent
import messaging.PushParser
import messaging.UnknownPush
import ru.dalvoza.presentation.notification.MessageNotification

/**
 * Accepts every push type. Missing title or body keys become empty strings instead of failing.
 */
class CourierAssignPushParser : PushParser<PushEvent> {

    override fun supports(type: String) = true

    override fun parse(data: Map<String, String>) = (data["title"] ?: "").let { title ->
        (data["body"] ?: "").let { body ->
            when {
                // A push with both fields blank has nothing to show, so it becomes UnknownPush.
                title.isBlank() && body.isBlank() -> UnknownPush
                else -> MessageNotification(
                    id = data["id"] ?: "",
                    title = title,
                    body = body,
                    tag = data["media"] ?: ""
                )
            }
        }
    }

}
