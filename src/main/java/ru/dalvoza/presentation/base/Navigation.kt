/*
 * Finds a fragment's router from its nearest ancestor RootCommandProvider, or from the activity if
 * no ancestor provides one.
 */
package ru.dalvoza.presentation.base

import androidx.fragment.app.Fragment
import app.navigation.RootCommand
import app.navigation.RootCommandProvider as RouterProvider

fun Fragment.getRouter(): RootCommand {
    var fragment: Fragment? = this
    while (fragment != null) {
        // The walk starts at the parent, so the fragment itself is never checked.
        fragment = fragment.parentFragment
        if (fragment is RouterProvider) {
            return fragment.root() //returns desired router
        }
    }
    return (activity as RouterProvider).root() //returns desired router
}
