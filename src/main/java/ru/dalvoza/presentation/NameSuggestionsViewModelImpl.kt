/*
 * Exposes a name-change store as the name suggestions screen, keeping the store in the instance
 * keeper. Store states become screen states through a mapper. Actions from the view model are
 * merged with store labels, and each label is converted to actions. UI callbacks either send
 * intents to the store or emit actions directly.
 */
package ru.dalvoza.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.merge
import ru.dalvoza.domain.NameChangeStore
import ru.dalvoza.domain.NameSuggestionsStoreFactory
import extensions.asValue
import viewmodel.getOrCreateStore

class NameSuggestionsViewModelImpl @AssistedInject constructor(
    val storeFactory: NameSuggestionsStoreFactory.StoreCreator,
    private val resourceManager: ContextBoundComponent,
    @Assisted instanceKeeper: InstanceKeeper,
    @Assisted val personName: String,
    @Assisted val type: String
) : NameSuggestionsViewModel {

    /**
     * Looked up or created in the instance keeper under the NameChangeStore::class key, with a
     * supplier that receives this view model.
     */
    val store: NameChangeStore =
        instanceKeeper.getOrCreateStore(NameChangeStore::class, NameSuggestionsStoreSupplier(this)) as NameChangeStore

    /**
     * With one extra buffer slot, tryEmit in onDestroy does not suspend while a collector is busy.
     * With no collector, the value is dropped, because there is no replay.
     */
    val intents = MutableSharedFlow<NameSuggestionsViewModel.Action>(extraBufferCapacity = 1)

    init {
        store.labels
    }

    /**
     * Each label yields a flow of actions, and flatMapConcat drains each flow fully before the
     * next label, so label order is kept.
     */
    override val labels: Flow<NameSuggestionsViewModel.Action> = merge(intents, store.labels.flatMapConcat { it.toAction() })

    override val screenStates = store.asValue().map(NameSuggestionsScreenStateMapper(this))

    /** Loads the suggestions again for the name the failed state was showing. */
    fun onRetryClick() {
        // Does nothing unless the state is an Error whose previous state was Ready. That Ready
        // person is then resent as ChangeName.
        val failed = store.state as? NameChangeStore.NameChangeState.Error ?: return
        val person = (failed.previousState as? NameChangeStore.NameChangeState.Ready)?.person ?: return
        store.accept(NameChangeStore.NameChangeIntent.ChangeName(person))
    }

    override fun onDestroy() {
        // Dismiss goes out through the actions flow, not the store.
        intents.tryEmit(NameSuggestionsViewModel.Action.Dismiss)
    }

    @AssistedInject.Factory
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            personName: String,
            type: String
        ): NameSuggestionsViewModelImpl
    }
}
