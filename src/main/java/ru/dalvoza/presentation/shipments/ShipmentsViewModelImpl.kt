package ru.dalvoza.presentation.shipments

import app.navigation.RootCommand
import com.arkivanov.decompose.value.operator.map
import componentcontext.ComponentContext as AppComponentContext
import io.reactivex.Maybe
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels
import statevalue.asValue
import viewmodel.getStore

class ShipmentsViewModelImpl(
    val resourceManager: ShipmentsLabelFactory,
    schedulers: SchedulerProvider,
    val storeFactory: ShipmentsStoreFactory.StoreFactoryCreator,
    componentContext: AppComponentContext,
    shipmentsRouter: ShipmentsRouter,
    router: RootCommand,
) : ShipmentsViewModel {

    /**
     * The store is obtained through the component's store keeper; the lambda only says how to
     * build it.
     */
    val store: ShipmentsStore = componentContext.storeKeeper.getStore {
        storeFactory.create(this, shipmentsRouter)
    }

    val events = PublishSubject.create<ShipmentsViewModel.Event>()

    /**
     * Each ShowMessageLabel becomes exactly one Item event. The when has no else branch, so a new
     * label type will not compile until it is mapped here. Events from the subject are merged in,
     * and everything is delivered on the main scheduler.
     */
    override val labels = store.rxLabels
        .flatMapMaybe { label ->
            when (label) {
                is ShipmentsStore.ShipmentsStoreLabel.ShowMessageLabel ->
                    Maybe.fromCallable(ItemCallable(ShipmentsViewModel.Event.Item(label.message)))
            }
        }
        .mergeWith(events)
        .observeOn(schedulers.mainScheduler)

    /**
     * A new mapper is built for every emitted state and given this view model for intents and the
     * root router for commands.
     */
    override val screenStates = store.asValue().map { state ->
        screenStatesMapper(
            intentConsumer = this@ShipmentsViewModelImpl,
            commandConsumer = router,
            resourceManager = resourceManager
        ).invoke(state)
    }

    interface Factory {
        fun create(
            componentContext: AppComponentContext,
            shipmentsRouter: ShipmentsRouter,
            router: RootCommand,
        ): ShipmentsViewModelImpl
    }
}
