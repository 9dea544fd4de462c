/*
 * Turns raw push payloads into events and routes each event to a processor chosen by its exact
 * runtime class. Parsing uses the first parser that accepts the payload's type and falls back to
 * UnknownPush. Events with no registered processor are dropped without error.
 */
package app.notification

import android.content.Intent
import messaging.PushHandler as PushProcessor
import messaging.UnknownPush
import push.PushEvent
import push.PushParser

class PushDispatcher(
    private val parsers: List<PushParser>,
    private val processors: Map<Class<out PushEvent>, PushProcessor<PushEvent>>
) : PushHandler {

    override fun handle(data: Map<String, String>, openCount: Int) {
        val push = findParser(data)
        // The lookup matches the exact class, so a subclass with no entry of its own finds
        // nothing.
        processors[push::class.java]?.process(push, openCount)
    }

    override fun createIntent(push: PushEvent): Intent? {
        return processors[push::class.java]?.createIntent(push)
    }

    override fun process(push: PushEvent) {
        // Direct processing always passes an open count of 0.
        processors[push::class.java]?.process(push, 0)
    }

    override fun parse(data: Map<String, String>): PushEvent {
        return findParser(data)
    }

    fun findParser(data: Map<String, String>): PushEvent {
        // A missing type key becomes an empty string, which is still offered to the parsers in
        // order.
        val type = data["type"] ?: ""
        return parsers.firstOrNull { it.canParse(type) }?.parse(data) ?: UnknownPush
    }
}
