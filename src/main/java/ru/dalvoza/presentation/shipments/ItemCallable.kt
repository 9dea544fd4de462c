/*
 * Wraps a prebuilt Show notice so a Callable hands it back unchanged.
 */
package ru.dalvoza.presentation.shipments

import java.util.concurrent.Callable

class ItemCallable(val value: ShipmentsViewModel.NoticeEvent.Show) : Callable<ShipmentsViewModel.NoticeEvent> {
    override fun call(): ShipmentsViewModel.NoticeEvent = value
}
