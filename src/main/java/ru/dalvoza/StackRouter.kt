package ru.dalvoza

import app.navigation.RootCommand

/**
 * Told when a navigation stack is entered, left, shown or hidden, with the stack's router.
 */
interface StackRouter {
    fun onEnter(router: RootCommand)

    fun onLeave(router: RootCommand)

    fun onShow(router: RootCommand)

    fun onHide(router: RootCommand)
}
