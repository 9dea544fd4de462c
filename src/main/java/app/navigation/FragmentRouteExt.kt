/*
 * Wraps the receiver fragment in a new FragmentRoute for navigation.
 */
package app.navigation

import androidx.fragment.app.Fragment

fun Fragment.route(): FragmentRoute = FragmentRoute(this)
