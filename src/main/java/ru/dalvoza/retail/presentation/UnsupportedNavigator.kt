/*
 * Retail coordinator whose navigate always throws UnsupportedOperationException instead of
 * navigating.
 */
package ru.dalvoza.retail.presentation

import app.navigation.RootCommand
import ru.dalvoza.RetailCoordinator

class UnsupportedNavigator : RetailCoordinator {
    override fun navigate(router: RootCommand) {
        throw UnsupportedOperationException()
    }
}
