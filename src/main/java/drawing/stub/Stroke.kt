package drawing.stub

import androidx.compose.ui.graphics.A0_2
import androidx.compose.ui.graphics.B0_2
import androidx.compose.ui.graphics.r0_2

class Stroke(
    val width: Float,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
    val pathEffect: r0_2? = null
) : DrawStyle() {

    /**
     * Strokes are equal only when all five fields match. Cap and join go through A0_2.a and
     * B0_2.a, and pathEffect through its own equals, where null equals null.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is Stroke
                && width == other.width
                && miter == other.miter
                && A0_2.a(cap, other.cap)
                && B0_2.a(join, other.join)
                && pathEffect == other.pathEffect

    /**
     * Combines the five fields with the usual 31 multiplier. A null pathEffect contributes 0.
     */
    override fun hashCode(): Int {
        var result = width.hashCode()
        result = 31 * result + miter.hashCode()
        result = 31 * result + cap.hashCode()
        result = 31 * result + join.hashCode()
        result = 31 * result + pathEffect.hashCode()
        return result
    }

    /**
     * Cap values 0, 1 and 2 print as Butt, Round and Square, and join values as Miter, Round and
     * Bevel. Any other value prints Unknown.
     */
    override fun toString() =
        "Stroke(width=$width, miter=$miter, cap=${when {
            A0_2.a(cap, 0) -> "Butt"
            A0_2.a(cap, 1) -> "Round"
            A0_2.a(cap, 2) -> "Square"
            else -> "Unknown"
        }}, join=${when {
            B0_2.a(join, 0) -> "Miter"
            B0_2.a(join, 1) -> "Round"
            B0_2.a(join, 2) -> "Bevel"
            else -> "Unknown"
        }}, pathEffect=$pathEffect)"

}
