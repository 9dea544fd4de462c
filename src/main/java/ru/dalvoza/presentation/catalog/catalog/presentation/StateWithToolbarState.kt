/*
 * Wraps any screen state with a toolbar title and back callback.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import message.DeliveryMessage

data class StateWithToolbarState<out State>(
    val toolbarTitle: DeliveryMessage,
    val state: State,
    val onBackPressed: () -> Unit,
)
