/*
 * Builds the shipments store by handing the pending action state to the view model's store
 * factory, then calling create on the result.
 */
package ru.dalvoza.presentation.shipments

internal class StoreInitializer(
    private val viewModel: ShipmentsViewModelImpl,
    private val shipmentsRouter: PendingActionState,
) : Function0<ShipmentsStore> {

    override fun invoke() = viewModel.storeFactory.create(shipmentsRouter).create()

}
