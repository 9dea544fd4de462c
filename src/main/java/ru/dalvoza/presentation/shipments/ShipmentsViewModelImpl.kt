package ru.dalvoza.presentation.shipments

import app.navigation.RootCommand
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

class ShipmentsViewModelImpl(
    val resourceManager: ShipmentsLabelFactory,
    schedulers: SchedulerProvider,
    val storeFactory: ShipmentsStoreFactory.StoreFactoryCreator,
    componentContext: ComponentContext,
    shipmentsRouter: PendingActionState,
    router: RootCommand,
) : ShipmentsViewModel {

    /**
     * The store is obtained through the component's store keeper; the lambda only says how to
     * build it.
     */
    val store: ShipmentsStore = componentContext.instanceKeeper.getStore(
        ShipmentsStore::class,
        StoreInitializer(this, shipmentsRouter)
    )

    val events = PublishSubject.create<ShipmentsViewModel.NavigationEvent>()

    /**
     * Each ShowMessageLabel becomes exactly one Show notice. The when has no else branch, so a new
     * label type will not compile until it is mapped here. Notices are delivered on the main
     * scheduler.
     */
    override val notices: Observable<ShipmentsViewModel.NoticeEvent> = store.rxLabels
        .flatMapMaybe { label ->
            when (label) {
                is ShipmentsStore.ShipmentsStoreLabel.ShowMessageLabel ->
                    Maybe.fromCallable(ItemCallable(ShipmentsViewModel.NoticeEvent.Show(label.message)))
            }
        }
        .observeOn(schedulers.mainScheduler)

    /** Navigation events sent by the rows' actions, delivered on the main scheduler. */
    override val labels: Observable<ShipmentsViewModel.NavigationEvent> =
        events.observeOn(schedulers.mainScheduler)

    /**
     * A new mapper is built for every emitted state and given this view model for intents and the
     * root router for commands.
     */
    override val screenState: Value<ShipmentsViewModel.ScreenState> = store.asValue().map { state ->
        ScreenStateMapper(this@ShipmentsViewModelImpl, router).invoke(state)
    }

    interface ShipmentsViewModelFactory {
        fun create(
            componentContext: com.arkivanov.decompose.DefaultComponentContext,
            shipmentsRouter: PendingActionState,
            router: RootCommand,
        ): ShipmentsViewModelImpl
    }
}
