package ru.dalvoza.secure.ui

import Xc.N_2
import Xc.v_2

import androidx.fragment.app.Fragment

import q.q_2

import ru.dalvoza.presentation.base.router

internal class SecureAuthResultListener(
    val fragment: SecureAuthFragment,
) : q_2.a_2() {

    /**
     * Navigates to the fragment built from the argument on every result; the result itself is
     * ignored.
     */
    override fun c(result: q_2.b_2) {
        val destination: Fragment = fragment.fragmentCreatorArgument.u()
        val navigator = router(fragment)
        val screen = N_2.a(destination)
        navigator.b(v_2(screen, 0))
    }
}
