/*
 * Holds one value a, created per instance by I0_2.f from f0.n_2(0L) and R0_2.a.
 */
package androidx.compose.animation

import androidx.compose.runtime.I0_2
import androidx.compose.runtime.R0_2
import androidx.compose.runtime.h0

class k_2 : j_2 {

    @JvmField
    val a: h0 = I0_2.f(f0.n_2(0L), R0_2.a)
}
