package ru.dalvoza

import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator

/**
 * Opens the employee login. [FragmentCreator] makes the screen shown once the login succeeds.
 */
interface AuthRouter {

    /** The login as the app's first screen. */
    fun createAuthScreen(fragmentCreator: FragmentCreator): ComposeFragment

    /** The login opened again from another screen (e.g. from the PIN lock). */
    fun createAuthFragment(fragmentCreator: FragmentCreator): ComposeFragment
}
