/*
 * Treats a Long built by packSize as a two-float size. Reading width or height of the all-NaN
 * unspecified value throws IllegalStateException, which toString checks for first; ZeroSize and
 * UnspecifiedSize are rebuilt on each access.
 */
package app.layout

import kotlin.jvm.JvmInline
import kotlin.math.abs

@JvmInline
value class Size(val packedValue: Long) {
    // Height lives in the low 32 bits, width in the high 32 bits.
    val height: Float
        get() {
            check(packedValue != UnspecifiedSize) { "Size is unspecified" }
            return Float.fromBits(packedValue.toInt())
        }

    val width: Float
        get() {
            check(packedValue != UnspecifiedSize) { "Size is unspecified" }
            return Float.fromBits((packedValue shr 32).toInt())
        }

    val minDimension: Float
        get() = minOf(abs(width), abs(height))

    /**
     * Zero or negative sides count as empty, and this also throws for the unspecified size.
     */
    val isEmpty: Boolean get() = width <= 0.0f || height <= 0.0f

    override fun toString(): String {

        return if (packedValue != UnspecifiedSize) {
            "Size(${FloatFormatter.format(width)}, ${FloatFormatter.format(height)})"
        } else {
            "Size.Unspecified"
        }
    }

    companion object {

        val ZeroSize get() = LayoutUtils.packSize(0f, 0f)


        val UnspecifiedSize get() = LayoutUtils.packSize(Float.NaN, Float.NaN)
    }
}
