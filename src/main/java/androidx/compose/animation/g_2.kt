/*
 * Declares two transition builders, d and f, each taking a direction, an animation spec and an
 * offset function. The companion helpers a and c build the same spec from core.g_2.b with
 * H2.p_2.a(1, 1). They differ only in the builder they call and the offset lambda they pass: a
 * calls f, and c calls d.
 */
package androidx.compose.animation

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.m0_2

interface g_2<S> : Transition.b_2<S> {

    fun d(direction: Int, animationSpec: androidx.compose.animation.core.z_2<*>, offset: b9.l_2<*, *>): t_2

    fun f(direction: Int, animationSpec: androidx.compose.animation.core.z_2<*>, offset: b9.l_2<*, *>): r_2

    @a9.b_2
    class a_2 {
        companion object {
            @JvmStatic
            fun a(first: Int, second: Int): Boolean {
                return first == second
            }
        }
    }

    companion object {
        @JvmStatic
        fun a(scope: g_2<*>, direction: Int): q_2 {
            val offsetField = f0.l_2.c
            val thresholds = m0_2.a
            val packed = H2.p_2.a(1, 1)
            return scope.f(
                direction,
                androidx.compose.animation.core.g_2.b(0.0f, f0.l_2(packed), 3),
                `AnimatedContentTransitionScope$slideIntoContainer$1`.f
            )
        }

        @JvmStatic
        fun c(scope: g_2<*>, direction: Int): s_2 {
            val offsetField = f0.l_2.c
            val thresholds = m0_2.a
            val packed = H2.p_2.a(1, 1)
            return scope.d(
                direction,
                androidx.compose.animation.core.g_2.b(0.0f, f0.l_2(packed), 3),
                `AnimatedContentTransitionScope$slideOutOfContainer$1`.f
            )
        }
    }
}
