/*
 * Contract for an object exposing a mutable, nullable Long value.
 */
package app.longvalue

interface LongValueHolder {
    var value: Long?
}
