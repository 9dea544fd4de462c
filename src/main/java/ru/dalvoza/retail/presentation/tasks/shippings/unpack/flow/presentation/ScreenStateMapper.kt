/*
 * Turns the unpack store's state into screen state by working out what is still left to scan and
 * attaching callbacks to each row. Row callbacks either push intents to the component's outputs or
 * send DeleteItem straight into the store, while screen-level callbacks point at the component's
 * methods. An error keeps its throwable and gets a retry, and RegistryCreating shows the idle
 * state.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStore
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent.Intent

/**
 * The component is held so that callbacks can reach its store, its outputs and its click handlers.
 */
internal class ScreenStateMapper(
    private val component: ShippingUnpackViewModelImpl,
) : (ShippingUnpackStore.State) -> ScreenState {

    /**
     * The when has no else branch, so every store state must have its own branch here.
     */
    override fun invoke(state: ShippingUnpackStore.State): ScreenState =
        when (state) {
            is ShippingUnpackStore.State.Ready -> {
                // Package items that still have a quantity left to scan; fully scanned ones are skipped
                val nonScannedItems = state.pkg.delivery.orderItems.mapNotNull { item ->
                    val scannedItem = state.scannedItems.values.firstOrNull { it.code == item.barcode }
                    // Matching is by barcode only: the first scanned entry with that code is used,
                    // so two package items sharing a barcode are both compared against the same
                    // entry.
                    val expectedQuantity = item.sizeQuantity.count
                    val remainingQuantity =
                        when {
                            // If nothing has been scanned for this barcode yet, the whole expected
                            // count remains.
                            scannedItem == null -> expectedQuantity
                            // For example, expected 5 and scanned 5 or 7 gives null, which drops
                            // the row; scanned 3 leaves 2.
                            scannedItem.quantity >= expectedQuantity -> null
                            else -> expectedQuantity - scannedItem.quantity
                        }
                    remainingQuantity?.let { quantity ->
                        ShippingItemViewModel(
                            id = "${item.id}${item.barcode}",
                            barcode = item.barcode,
                            quantity = quantity,
                            product = item.product,
                        )
                    }
                }

                // The scan button is shown only while some package item still has quantity left,
                // and registry creation is offered only once something has been scanned.
                ScreenState.Ready(
                    nonScannedItems = nonScannedItems.toPersistentList(),

                    scannedItems = state.scannedItems.values.map { item ->
                        val onEditProblemClick: () -> Unit = {
                            component.outputs.onNext(Intent.ItemClicked(item))
                        }
                        // Scanned rows follow the order of the store's map values, and each lambda
                        // captures its own item.
                        ScannedShippingItemViewModel(
                            item = ShippingItemViewModel(
                                id = "${item.id}${item.barcode}",
                                barcode = item.barcode,
                                quantity = item.quantity,
                                product = item.product,
                            ),
                            onAddProblemClick = {
                                component.outputs.onNext(Intent.ItemWithReasons(item, emptyList()))
                            },
                            onDeleteClick = {
                                component.store.accept(ShippingUnpackStore.Intent.DeleteItem(item))
                            },
                            onEditProblemClick = onEditProblemClick.takeIf { item.problems.isNotEmpty() },
                        )
                    }.toPersistentList(),

                    shouldShowScanButton =
                        nonScannedItems.isNotEmpty(),

                    onScanClick = component::onScanClick,

                    onAddExcessClick = component::onAddExcessClick,

                    onCreateRegistryClick =
                        if (state.scannedItems.isNotEmpty()) {
                            component::onCreateRegistryClick
                        } else {
                            null
                        },
                )
            }

            is ShippingUnpackStore.State.Error ->
                ScreenState.Error(
                    error = state.error,
                    onRetryClick = component::onRetryClick,
                )

            is ShippingUnpackStore.State.RegistryCreating ->
                ScreenState.IdleState
        }
}

// A scanned item's code is the barcode it was scanned by; its count is the scanned quantity.
private val unpacking.UnpackedItem.barcode: String
    get() = code

private val unpacking.UnpackedItem.quantity: Int
    get() = count
