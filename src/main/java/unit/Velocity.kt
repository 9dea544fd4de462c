package unit

import kotlin.jvm.JvmInline
import androidx.compose.ui.util.packFloats

@JvmInline
value class Velocity(internal val packedValue: Long) {

    companion object {
        const val Mask = 0

        /**
         * Both components pack 0.0f.
         */
        val Zero: Velocity = Velocity(packFloats(0.0f, 0.0f))
    }

    override fun toString(): String {
        return "($xU, $yY) px/sec"
    }

    // Horizontal component in pixels per second, stored in the upper 32 bits.
    val xU: Float
        get() = Float.fromBits((packedValue shr 32).toInt())

    // Vertical component in pixels per second, stored in the lower 32 bits.
    val yY: Float
        get() = Float.fromBits((packedValue and 0xFFFFFFFFL).toInt())

    /**
     * Components combine independently, e.g. (3, 4) minus (1, 1) gives (2, 3).
     */
    operator fun minus(other: Velocity) =
        Velocity(packFloats(xU - other.xU, yY - other.yY))

    operator fun plus(other: Velocity) =
        Velocity(packFloats(xU + other.xU, yY + other.yY))

    /**
     * The second parameter shadows the property, so its default names this.yY to reach the stored
     * value.
     */
    fun copy(x: Float = xU, yY: Float = this.yY) = Velocity(packFloats(x, yY))
}
