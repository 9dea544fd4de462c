package ru.dalvoza.uiaware.presentation

/**
 * Links the request codes that the activity's UI-aware clients start dialogs and intents with to
 * the callback ids of the service requests they show. It lives as long as the app (not the
 * activity), so a result that arrives after the activity was recreated still finds its request.
 * Codes are unique across all clients and stay clear of the activity's own codes (100, 10851).
 */
class ComponentIdStorage {

    private class Link(val owner: Any, val callbackId: Int)

    private val links = HashMap<Int, Link>()
    private var lastRequestCode = FIRST_REQUEST_CODE - 1

    /** A new request code for the request [callbackId] of [owner] (a service). */
    @Synchronized
    fun register(owner: Any, callbackId: Int): Int {
        lastRequestCode = if (lastRequestCode >= LAST_REQUEST_CODE) FIRST_REQUEST_CODE else lastRequestCode + 1
        links[lastRequestCode] = Link(owner, callbackId)
        return lastRequestCode
    }

    /** The callback id that [owner] registered under [requestCode], or null. */
    @Synchronized
    fun callbackId(owner: Any, requestCode: Int): Int? =
        links[requestCode]?.takeIf { it.owner === owner }?.callbackId

    /** Forgets the link of [owner]'s request [callbackId] once it is answered. */
    @Synchronized
    fun release(owner: Any, callbackId: Int) {
        links.entries.removeAll { it.value.owner === owner && it.value.callbackId == callbackId }
    }

    private companion object {
        // Request codes must fit in 16 bits (Activity and FragmentActivity check this).
        const val FIRST_REQUEST_CODE = 20000
        const val LAST_REQUEST_CODE = 29999
    }
}
