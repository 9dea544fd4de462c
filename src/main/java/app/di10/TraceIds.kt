/*
 * Generates random lowercase hex ids once per instance: 32 digits for the trace id and 16 for the
 * span id.
 */
package app.di10

import kotlin.random.Random

class TraceIds {
    val traceId = buildString {
        // Random.nextInt(16) yields 0 to 15, which toHexString renders as a single character.
        for (i in 0 until 32) append(Integer.toHexString(Random.nextInt(16)))
    }

    val spanId = buildString {
        for (i in 0 until 16) append(Integer.toHexString(Random.nextInt(16)))
    }
}
