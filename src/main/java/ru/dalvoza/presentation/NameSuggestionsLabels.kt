/*
 * Maps store labels to screen actions as a flow, where the done label becomes a flow emitting one
 * Dismiss action.
 */
package ru.dalvoza.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.domain.NameChangeStore

internal fun NameChangeStore.NameChangeLabel.toAction(): Flow<NameSuggestionsViewModel.Action> = when (this) {
    NameChangeStore.NameChangeLabel.NameChangeLabelDone -> {
        listOf(NameSuggestionsViewModel.Action.Dismiss)
    }
}.asFlow()
