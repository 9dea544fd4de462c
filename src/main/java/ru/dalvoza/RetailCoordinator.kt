/*
 * Single entry point that carries out a RootCommand for navigation.
 */
package ru.dalvoza

import app.navigation.RootCommand

interface RetailCoordinator {
    fun navigate(command: RootCommand)
}
