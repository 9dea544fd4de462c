/*
 * Holds an optional fade, slide, size change and scale, a hold flag and a map of modifier node
 * elements, and compares, hashes and prints them by value over all six fields.
 */
package androidx.compose.animation

class TransitionData(
    @JvmField val fade: u_2? = null,
    @JvmField val slide: F_2? = null,
    @JvmField val changeSize: ChangeSize? = null,
    @JvmField val scale: B_2? = null,
    @JvmField val hold: Boolean = false,
    @JvmField val effectsMap: Map<Any, androidx.compose.ui.node.F_2<out androidx.compose.ui.g_2.c_2>> = emptyMap()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TransitionData) {
            return false
        }
        if (fade != other.fade) {
            return false
        }
        if (slide != other.slide) {
            return false
        }
        if (changeSize != other.changeSize) {
            return false
        }
        if (scale != other.scale) {
            return false
        }
        if (hold != other.hold) {
            return false
        }
        return effectsMap == other.effectsMap
    }

    /**
     * Absent effects count as 0. With all defaults the four steps leave 0, J_2.h(false, 0, 31)
     * gives 1237 * 31 = 38347, and the empty map adds 0, so the hash is 38347.
     */
    override fun hashCode(): Int {
        var result = (fade?.hashCode() ?: 0) * 31
        result = (result + (slide?.hashCode() ?: 0)) * 31
        result = (result + (changeSize?.hashCode() ?: 0)) * 31
        result = (result + (scale?.hashCode() ?: 0)) * 31
        val combined = J_2.h(hold, result, 31)
        return effectsMap.hashCode() + combined
    }

    override fun toString(): String {
        return I_2.c(
            StringBuilder("TransitionData(fade=").append(fade).append(", slide=").append(slide)
                .append(", changeSize=").append(changeSize).append(", scale=").append(scale)
                .append(", hold=").append(hold).append(", effectsMap="),
            effectsMap,
            ')'
        )
    }
}
