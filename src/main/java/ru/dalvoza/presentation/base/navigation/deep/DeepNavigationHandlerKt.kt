/*
 * Walks from this fragment up through its parents, itself included, and returns the handler of the
 * first DeepNavigationProvider found, or null if there is none.
 */
package ru.dalvoza.presentation.base.navigation.deep

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.ComposeFragment

fun ComposeFragment.findDeepNavigationHandler(): DeepNavigationHandler? {
    return generateSequence(this as Fragment) { it.parentFragment }
        .filterIsInstance<DeepNavigationProvider>()
        .firstOrNull()
        ?.getDeepNavigationHandler()
}
