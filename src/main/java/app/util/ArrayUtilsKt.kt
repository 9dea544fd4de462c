/*
 * Sets indices start until end to null, and an empty range changes nothing.
 */
package app.util

internal fun Array<Any?>.clearRange(start: Int, end: Int) {
	for (i in start until end) this[i] = null
}
