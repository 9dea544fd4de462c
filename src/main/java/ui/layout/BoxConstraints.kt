package ui.layout

import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.i_2
import androidx.compose.ui.g_2

fun constrainedSize(boxConstraints: i_2): g_2 {
    return N_2.o(g_2.a_2.b, boxConstraints.e(), boxConstraints.a())
        .j(N_2.f(g_2.a_2.b, boxConstraints.f(), boxConstraints.d()))
}
