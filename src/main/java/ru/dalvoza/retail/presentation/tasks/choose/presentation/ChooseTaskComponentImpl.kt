/*
 * Builds the choose-task screen component on top of a retained MVIKotlin store. The store's state
 * is mapped into ChooseTaskState for rendering, while one-shot events come from both a local
 * channel and the store's labels. The store must be created before events and state, since both
 * initializers read it.
 */
package ru.dalvoza.retail.presentation.tasks.choose.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import extensions.asValue
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStore
import ru.dalvoza.retail.presentation.tasks.choose.domain.ChooseTaskStoreFactory

class ChooseTaskComponentImpl(
    internal val storeFactory: ChooseTaskStoreFactory.Factory,
    internal val routeTypes: List<ChooseTaskType>,
    internal val checkedItem: ChooseTaskType,
    instanceKeeper: InstanceKeeper,
) : ChooseTaskComponent {

    /**
     * Taken from the instance keeper, so the same store is reused for as long as the keeper lives
     * instead of a new one being made per component.
     */
    internal val store: ChooseTaskStore = instanceKeeper.getStore(ChooseTaskViewModelImplStore1(this))

    // Events the screen states send (a chosen task); buffered so a click never suspends.
    internal val eventsChannel = Channel<ChooseTaskComponent.Event>(Channel.BUFFERED)

    /**
     * Each label expands into a flow of events, and flatMapConcat drains those flows one after
     * another in order; receiveAsFlow hands each channel event to only one collector.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override val events: Flow<ChooseTaskComponent.Event> =
        merge(eventsChannel.receiveAsFlow(), store.labels.flatMapConcat { it.labels() })

    override val state: Value<ChooseTaskState> = store.asValue().map(ChooseTaskViewModelImplScreenStates1(this))

    interface Factory {
        fun create(
            routeTypes: List<ChooseTaskType>,
            isCheckedItem: ChooseTaskType,
            instanceKeeper: InstanceKeeper
        ): ChooseTaskComponentImpl
    }
}
