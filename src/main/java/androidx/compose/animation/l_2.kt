/*
 * Holds a constant a, built by f0.o_2.a from two Int.MIN_VALUE arguments. Its helper passes the
 * modifier through draw.f_2.b, then appends a SizeAnimationModifierElement whose spec comes from
 * core.g_2.b(400f, null, 5).
 */
package androidx.compose.animation

class l_2 {
    companion object {
        @JvmField
        val a: Long = f0.o_2.a(
            Int.MIN_VALUE, Int.MIN_VALUE
        )

        @JvmStatic
        fun a(modifier: androidx.compose.ui.g_2): androidx.compose.ui.g_2 {
            val spec = androidx.compose.animation.core.g_2.b(400.0f, null, 5)
            return androidx.compose.ui.draw.f_2.b(modifier).j(SizeAnimationModifierElement(spec, null))
        }
    }
}
