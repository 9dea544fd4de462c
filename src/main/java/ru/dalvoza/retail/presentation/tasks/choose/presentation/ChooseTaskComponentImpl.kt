package ru.dalvoza.retail.presentation.tasks.choose.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.merge
import mvi.toValueStateFlow
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStoreFactory

class ChooseTaskComponentImpl(
    private val storeFactory: ChooseTaskStoreFactory.Factory,
    private val routeTypes: List<ChooseTaskType>,
    private val isCheckedItem: ChooseTaskType,
    instanceKeeper: InstanceKeeper,
) : ChooseTaskComponent {

    private val store: ChooseTaskStore = instanceKeeper.getStore {
        storeFactory.create(routeTypes = routeTypes, isCheckedItem = isCheckedItem)
    }

    private val _events = MutableSharedFlow<ChooseTaskComponent.Event>(extraBufferCapacity = 1)
    override val events: Flow<ChooseTaskComponent.Event> = listOf(_events, store.labels).merge()

    override val state: Value<ChooseTaskState> = store.toValueStateFlow().map { storeState ->
        when (storeState) {
            ChooseTaskStore.State.Initial -> ChooseTaskState.Loading
            is ChooseTaskStore.State.Loaded -> ChooseTaskState.Ready(
                chooseTasks = storeState.chooseTaskList,
                isCheckedItem = this@ChooseTaskComponentImpl.isCheckedItem,
                onChooseTask = { store.accept(ChooseTaskStore.Intent.ChooseTask(it)) },
            )
            ChooseTaskStore.State.Error -> ChooseTaskState.Error(
                error = IllegalStateException(),
                onRetryClick = {}
            )
        }
    }

    interface Factory {
        fun create(
            routeTypes: List<ChooseTaskType>,
            isCheckedItem: ChooseTaskType,
            instanceKeeper: InstanceKeeper
        ): ChooseTaskComponentImpl
    }
}
