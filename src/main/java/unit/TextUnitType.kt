/*
 * Wraps a unit type tag stored from bit 32 up; toString names the tags 0, 1 and 2 and reports any
 * other value as Invalid.
 */
package unit

import kotlin.jvm.JvmInline

@JvmInline
value class TextUnitType internal constructor(internal val packedValue: Long) {

    override fun toString(): String {
        return when (packedValue) {
            0L shl 32 -> "Unspecified"
            1L shl 32 -> "Sp"
            2L shl 32 -> "Em"
            else -> "Invalid"
        }
    }
}
