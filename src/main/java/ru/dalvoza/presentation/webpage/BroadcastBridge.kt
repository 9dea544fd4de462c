package ru.dalvoza.presentation.webpage

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface

/** Messages a page can post to the app. */
enum class BroadcastEvent(val value: String) {
    CLOSE("close"),
}

/** Handles one [BroadcastEvent] with the JSON the page sent along. */
fun interface BroadcastHandler {
    fun handle(event: BroadcastEvent, json: String)
}

/**
 * The JavaScript object pages talk to: `postMessage(event, json)` runs the handler of that event on
 * the main thread; unknown events are ignored.
 */
class BroadcastBridge(val handlers: Map<BroadcastEvent, BroadcastHandler>) {

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun postMessage(event: String, json: String?) {
        val broadcastEvent = BroadcastEvent.entries.firstOrNull { it.value.equals(event, ignoreCase = true) } ?: return
        val handler = handlers[broadcastEvent] ?: return
        mainHandler.post { handler.handle(broadcastEvent, json.orEmpty()) }
    }
}
