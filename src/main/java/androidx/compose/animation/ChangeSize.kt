/*
 * Bundles an animation spec, an alignment, a size-mapping function and a clip flag into one value,
 * with equality, hashing and a readable string taken over all four fields.
 */
package androidx.compose.animation

import androidx.compose.animation.core.z_2
import androidx.compose.ui.c_2

class ChangeSize(
    @JvmField val animationSpec: z_2<f0.n_2>,
    @JvmField val alignment: c_2,
    @JvmField val size: b9.l_2<f0.n_2, f0.n_2>,
    @JvmField val clip: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ChangeSize) {
            return false
        }
        if (alignment != other.alignment) {
            return false
        }
        if (size != other.size) {
            return false
        }
        if (animationSpec != other.animationSpec) {
            return false
        }
        return clip == other.clip
    }

    /**
     * Folds in the same four fields as equals, in the same order, multiplying by 31 between steps;
     * size goes through Q3.b_2.a together with the running result and 31.
     */
    override fun hashCode(): Int {
        val result = alignment.hashCode() * 31
        val combined = Q3.b_2.a(size, result, 31)
        val withSpec = (animationSpec.hashCode() + combined) * 31
        return clip.hashCode() + withSpec
    }

    override fun toString(): String {
        return h_2.b(
            StringBuilder("ChangeSize(alignment=").append(alignment).append(", size=").append(size)
                .append(", animationSpec=").append(animationSpec).append(", clip="),
            clip,
            ')'
        )
    }
}
