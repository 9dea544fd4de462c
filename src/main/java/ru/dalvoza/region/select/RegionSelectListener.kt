package ru.dalvoza.region.select

import app.navigation.RootCommand

/**
 * Told when the region selection screen opens and when it closes, with its router.
 */
interface RegionSelectListener {
    fun onOpen(router: RootCommand)

    fun onClose(router: RootCommand)
}
