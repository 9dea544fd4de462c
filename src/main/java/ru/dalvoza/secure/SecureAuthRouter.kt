package ru.dalvoza.secure

import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator

/**
 * Opens the PIN lock. [FragmentCreator] makes the screen shown once the PIN is accepted.
 */
interface SecureAuthRouter {
    fun createScreen(fragmentCreator: FragmentCreator): ComposeFragment
}
