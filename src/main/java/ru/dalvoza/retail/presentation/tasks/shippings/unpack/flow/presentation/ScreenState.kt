/*
 * Describes what the unpack screen can show: an idle state with nothing to act on, the two item
 * lists with their actions, or an error with a retry. Each variant carries its own callbacks, so
 * the UI only renders the state and invokes them.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import kotlinx.collections.immutable.ImmutableList

internal sealed interface ScreenState {

    object IdleState : ScreenState

    data class Ready(

        val nonScannedItems: ImmutableList<ShippingItemViewModel>,

        val scannedItems: ImmutableList<ScannedShippingItemViewModel>,

        val shouldShowScanButton: Boolean,

        val onScanClick: () -> Unit,

        val onAddExcessClick: () -> Unit,

        val onCreateRegistryClick: (() -> Unit)?,
    ) : ScreenState

    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ScreenState
}
