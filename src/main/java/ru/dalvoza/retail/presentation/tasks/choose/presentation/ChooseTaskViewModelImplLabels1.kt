/*
 * Turns a store label into UI events. DoneLabel becomes a flow that emits Idle once and then
 * completes.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore

internal fun ChooseTaskStore.Label.labels(): Flow<ChooseTaskComponent.Event.Idle> {
    return when (this) {
        ChooseTaskStore.Label.DoneLabel -> {
            listOf(ChooseTaskComponent.Event.Idle).asFlow()
        }
    }
}
