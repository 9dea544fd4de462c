/*
 * Pairs the given q_2 and s_2 with a float state c starting at 0 and an E_2 built with true.
 */
package androidx.compose.animation

import androidx.compose.runtime.e0_2
import androidx.compose.runtime.k0_2

class n_2(@JvmField val a: q_2, @JvmField val b: s_2) {
    @JvmField
    val c: e0_2 = k0_2.a(0.0f)

    @JvmField
    val d: D_2 = E_2(true, `AnimatedContentKt$SizeTransform$1`.f)
}
