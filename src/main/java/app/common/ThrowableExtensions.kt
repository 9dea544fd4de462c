/*
 * Extends Throwable with guarded suppression through DefaultHolder and with rendering of the full
 * stack trace as a string.
 */
package app.common

import app.exceptions.DefaultHolder
import java.io.PrintWriter
import java.io.StringWriter

fun Throwable.addSuppressedSafely(exception: Throwable) {
    // Skips the call when both are the same object instance.
    if (this !== exception) DefaultHolder.instance.addSuppressed(this, exception)
}

fun Throwable.stackTraceToString(): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    printStackTrace(pw)
    pw.flush()
    return sw.toString()
}
