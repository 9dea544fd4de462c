package drawing.stub

import androidx.compose.ui.graphics.PathEffect

class Stroke(
    val width: Float,
    val miter: Float = 4.0f,
    val cap: Int = 0,
    val join: Int = 0,
    val pathEffect: PathEffect? = null
) : DrawStyle() {

    /**
     * Strokes are equal only when all five fields match. Cap and join are compared as ints,
     * and pathEffect through its own equals, where null equals null.
     */
    override fun equals(other: Any?): Boolean =
        this === other || other is Stroke
                && width == other.width
                && miter == other.miter
                && cap == other.cap
                && join == other.join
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
            cap == 0 -> "Butt"
            cap == 1 -> "Round"
            cap == 2 -> "Square"
            else -> "Unknown"
        }}, join=${when {
            join == 0 -> "Miter"
            join == 1 -> "Round"
            join == 2 -> "Bevel"
            else -> "Unknown"
        }}, pathEffect=$pathEffect)"

}
