/*
 * Region selection listener: opening needs no navigation, while closing dispatches an exit on the
 * router.
 */
package ru.dalvoza.retail.presentation

import app.navigation.ExitCommand
import app.navigation.RootCommand
import ru.dalvoza.region.select.RegionSelectListener

class RegionSelectRouter : RegionSelectListener {
    override fun onOpen(router: RootCommand) {
    }

    override fun onClose(router: RootCommand) {
        router.dispatch(ExitCommand)
    }
}
