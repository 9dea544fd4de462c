/*
 * Defines the contract for the unpacking screen. The screen observes state through a Decompose
 * Value and receives one-off events as Intent values on an Rx stream. User choices come back in
 * through close, selectReason, selectItem and onResult.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import app.shipping.PackageToUnpack
import unpacking.UnpackProblem
import unpacking.UnpackedItem
import com.arkivanov.decompose.value.Value
import io.reactivex.Observable
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackScreens

internal interface ShippingUnpackComponent {

    val screenStates: Value<ScreenState>

    val labels: Observable<Intent>

    fun close()

    fun selectReason(reason: UnpackProblem, item: UnpackedItem)

    fun selectItem(item: UnpackedItem)

    fun onResult(result: ShippingUnpackScreens.ScannedCodesState)

    /**
     * Events delivered through labels. PackageLoaded carries the package together with its items
     * keyed by string, and ItemRemoved identifies the item only by its string id.
     */
    sealed interface Intent {
        class ItemClicked(val item: UnpackedItem) : Intent
        class ItemWithReasons(val item: UnpackedItem, val usedReasonIds: List<String>) : Intent
        class ReasonSelected(val reason: UnpackProblem, val item: UnpackedItem) : Intent
        class ItemRemoved(val id: String) : Intent
        class PackageLoaded(val pkg: PackageToUnpack, val items: Map<String, UnpackedItem>) : Intent
        object Close : Intent
    }
}
