/*
 * Stack router that does nothing when a screen is entered, left, shown or hidden.
 */
package ru.dalvoza.retail.presentation

import app.navigation.RootCommand
import ru.dalvoza.StackRouter

class NoOpRouter : StackRouter {
    override fun onEnter(router: RootCommand) {
    }

    override fun onLeave(router: RootCommand) {
    }

    override fun onShow(router: RootCommand) {
    }

    override fun onHide(router: RootCommand) {
    }
}
