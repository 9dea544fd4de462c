/*
 * Receives each finished event as a parameter bundle and a name.
 */
package analytics3

import android.os.Bundle

interface EventSink {
    fun logEvent(params: Bundle, event: String)
}
