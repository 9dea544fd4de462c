/*
 * Both router methods call the factory's createAuthFragment, so the first-screen login and the
 * reopened login are the same screen. The factory defaults to AuthScreenFactoryImpl and can be
 * replaced through the constructor.
 */
package ru.dalvoza

import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.fragmentcreator.FragmentCreator

/**
 * The employee login of [AuthScreenFactory]: seller auth, without the "skip" button.
 */
class AuthRouterImpl(
    private val authScreenFactory: AuthScreenFactory = AuthScreenFactoryImpl()
) : AuthRouter {

    override fun createAuthScreen(fragmentCreator: FragmentCreator): ComposeFragment =
        authScreenFactory.createAuthFragment(fragmentCreator)

    override fun createAuthFragment(fragmentCreator: FragmentCreator): ComposeFragment =
        authScreenFactory.createAuthFragment(fragmentCreator)
}
