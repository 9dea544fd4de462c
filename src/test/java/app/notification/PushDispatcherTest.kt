/*
 * Builds a PushDispatcher from a message parser and a link parser. Both notification classes map
 * to a single handler, which records each push with its id. The tests feed raw data maps, as a
 * push arrives, and check what reaches the handler or what parse returns.
 */
package app.notification

import android.app.Application
import android.content.Intent
import messaging.PushHandler
import messaging.UnknownPush
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import push.PushEvent
import ru.dalvoza.presentation.notification.LinkNotification
import ru.dalvoza.presentation.notification.LinkParser
import ru.dalvoza.presentation.notification.MessageNotification
import ru.dalvoza.presentation.notification.MessageParser

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushDispatcherTest {
    /**
     * Records each push in the order the dispatcher passes it, with the id given to handle.
     */
    private val shown = mutableListOf<Pair<PushEvent, Int>>()
    private val recorder = object : PushHandler<PushEvent> {
        override fun process(push: PushEvent, id: Int) {
            shown += push to id
        }

        override fun createIntent(push: PushEvent) = Intent("open")
    }
    private val dispatcher = PushDispatcher(
        listOf(MessageParser(), LinkParser()),
        mapOf(MessageNotification::class.java to recorder, LinkNotification::class.java to recorder)
    )

    @Test
    fun showsEachPushThroughTheParserOfItsType() {
        dispatcher.handle(mapOf("type" to "message", "title" to "Смена", "body" to "Начало в 9:00"), 7)
        // The type here is upper case while the first is lower case; both are handled, and the
        // link type is parsed again in lower case below.
        dispatcher.handle(mapOf("type" to "LINK", "title" to "Акция", "value" to "dalvoza-retail://promotions/5"), 8)

        val message = shown[0].first as MessageNotification
        assertEquals(listOf("Смена", "Начало в 9:00", "7"), listOf(message.title, message.body, shown[0].second.toString()))
        val link = shown[1].first as LinkNotification
        assertEquals("dalvoza-retail://promotions/5", link.uri.toString())
        assertEquals(8, shown[1].second)
    }

    @Test
    fun dropsPushesOfUnknownOrMissingTypes() {
        // An unknown type and a missing type both give the same UnknownPush object.
        assertSame(UnknownPush, dispatcher.parse(mapOf("type" to "survey")))
        assertSame(UnknownPush, dispatcher.parse(mapOf("title" to "no type")))
        dispatcher.handle(mapOf("type" to "survey"), 1)
        // Nothing was recorded, so a push of an unknown type never reaches a handler.
        assertEquals(emptyList<Pair<PushEvent, Int>>(), shown)
        assertNull(dispatcher.createIntent(UnknownPush))
        // A link push with no value still parses, to a LinkNotification whose uri is null.
        assertNull((dispatcher.parse(mapOf("type" to "link")) as LinkNotification).uri)
    }
}
