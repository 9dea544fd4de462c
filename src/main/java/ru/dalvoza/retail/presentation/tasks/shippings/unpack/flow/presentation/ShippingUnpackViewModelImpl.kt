package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import unpacking.UnpackProblem
import unpacking.UnpackedItem
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import componentcontext.ComponentContext
import componentcontext.DefaultComponentContext
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import instancekeeper.getOrCreateStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackScreens
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStore
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.toObservable
import storevalue.states

internal class ShippingUnpackViewModelImpl @AssistedInject constructor(
    internal val storeFactory: ShippingUnpackStoreFactory.StoreFactoryProvider,
    private val schedulers: SchedulerProvider,
    @Assisted
    internal val arguments: ShippingUnpackArguments,
    @Assisted
    componentContext: DefaultComponentContext
) : ShippingUnpackComponent, ComponentContext by componentContext {

    /**
     * The store comes from instanceKeeper rather than being built directly by each component
     * instance.
     */
    internal val store =
        instanceKeeper.getOrCreateStore { storeFactory.create(arguments) }

    /**
     * PublishSubject replays nothing, so intents raised before labels has a subscriber are
     * dropped.
     */
    private val intents = PublishSubject.create<Intent>()

    // Store labels and locally raised intents share one stream delivered on the main scheduler
    override val labels: Observable<Intent> =
        Observable.merge(
            store.toObservable().map(ShippingUnpackLabelMapper()),
            intents
        ).observeOn(schedulers.mainScheduler)

    override val screenStates: Value<ScreenState> =
        store.states.map(ScreenStatesMapper(arguments))

    /**
     * Close and reason selection bypass the store and go straight to labels. Only item changes
     * reach store state.
     */
    override fun close() {
        intents.onNext(Intent.Close)
    }

    override fun selectReason(reason: UnpackProblem, item: UnpackedItem) {
        intents.onNext(Intent.ReasonSelected(reason, item))
    }

    override fun selectItem(item: UnpackedItem) {
        store.accept(ShippingUnpackStore.Intent.AddItem(item))
    }

    /**
     * The scanned list goes to the store as a whole replacement, while selectItem sends a single
     * item to add.
     */
    override fun onResult(result: ShippingUnpackScreens.ScannedCodesState) {
        store.accept(ShippingUnpackStore.Intent.ReplaceItems(result.scanned))
    }

    /**
     * Arguments and component context are supplied on each create call. The other constructor
     * parameters come from injection.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(
            arguments: ShippingUnpackArguments,
            componentContext: DefaultComponentContext
        ): ShippingUnpackViewModelImpl
    }
}
