/*
 * Contract for parsing push payloads, processing them with an open count, and building their
 * intents.
 */
package app.notification

import android.content.Intent
import push.PushEvent

interface PushHandler {
    fun handle(data: Map<String, String>, openCount: Int)
    fun createIntent(push: PushEvent): Intent?
    fun process(push: PushEvent)
    fun parse(data: Map<String, String>): PushEvent
}
