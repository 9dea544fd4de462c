/*
 * Drives the unpacking screen with an MVIKotlin store held in the component's instance keeper, so
 * a recreated component gets back the same store. Some user actions become store intents: item
 * selection, scanner results, registry creation and retry. Others are pushed to a local subject:
 * close, reason selection and scan requests, the scan only in a Ready state. labels merges that
 * subject with the store's labels, each expanded by ShippingUnpackLabelMapper into zero or more
 * intents, and delivers them on the main scheduler. screenStates maps every store state through
 * ScreenStateMapper. Kotlin runs initialisers in declaration order, so store and intents must stay
 * above labels and screenStates.
 */
package ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation

import unpacking.UnpackProblem
import unpacking.UnpackedItem
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import extensions.asValue
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackArguments
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.ShippingUnpackScreens
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStore
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.domain.ShippingUnpackStoreFactory
import ru.dalvoza.retail.presentation.tasks.shippings.unpack.flow.presentation.ShippingUnpackComponent.Intent
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

internal class ShippingUnpackViewModelImpl @AssistedInject constructor(
    internal val storeFactory: ShippingUnpackStoreFactory.StoreFactoryProvider,
    private val schedulers: SchedulerProvider,
    @Assisted
    internal val arguments: ShippingUnpackArguments,
    @Assisted
    componentContext: DefaultComponentContext
) : ShippingUnpackComponent, ComponentContext by componentContext {

    /**
     * Built from arguments.pkg only the first time this instance keeper is asked; later calls
     * return the kept store and skip the factory.
     */
    internal val store =
        instanceKeeper.getStore { storeFactory.storeFactory().create(arguments.pkg) }

    /**
     * A PublishSubject keeps no history, so an intent emitted before the host subscribes to labels
     * is lost.
     */
    private val intents = PublishSubject.create<Intent>()

    // The screen-state callbacks (ScreenStateMapper) raise their intents here too.
    internal val outputs: PublishSubject<Intent>
        get() = intents

    // Store labels and locally raised intents share one stream delivered on the main scheduler
    override val labels: Observable<Intent> =
        Observable.merge(
            store.rxLabels.flatMapIterable { ShippingUnpackLabelMapper(it) },
            intents
        ).observeOn(schedulers.mainScheduler)

    /**
     * Each new store state is turned into a ScreenState by a mapper that holds this component.
     */
    override val screenStates: Value<ScreenState> =
        store.asValue().map(ScreenStateMapper(this))

    override fun close() {
        intents.onNext(Intent.Close)
    }

    /**
     * Reason selection never reaches the store; it only travels out through labels. selectItem, by
     * contrast, changes store state.
     */
    override fun selectReason(reason: UnpackProblem, item: UnpackedItem) {
        intents.onNext(Intent.ReasonSelected(reason, item))
    }

    override fun selectItem(item: UnpackedItem) {
        store.accept(ShippingUnpackStore.Intent.AddItem(item))
    }

    override fun onResult(result: ShippingUnpackScreens.ScannedCodesState) {
        store.accept(ShippingUnpackStore.Intent.ReplaceItems(result.scanned))
    }

    /**
     * Scanning (of the package's items or of excess ones) opens the scanner with the package and
     * the items scanned so far.
     */
    fun onScanClick() {
        val state = store.state
        // Only a Ready state holds the package and scanned items. In any other state the click
        // does nothing.
        if (state is ShippingUnpackStore.State.Ready) {
            outputs.onNext(Intent.PackageLoaded(state.pkg, state.scannedItems))
        }
    }

    /**
     * Adding excess items uses the same scanner request, so both buttons emit an identical
     * PackageLoaded.
     */
    fun onAddExcessClick() = onScanClick()

    fun onCreateRegistryClick() {
        store.accept(ShippingUnpackStore.Intent.CreateRegistry)
    }

    fun onRetryClick() {
        store.accept(ShippingUnpackStore.Intent.Retry)
    }

    /**
     * Dagger supplies the store factory provider and schedulers, so callers pass only the
     * arguments and the component context.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(
            arguments: ShippingUnpackArguments,
            componentContext: DefaultComponentContext
        ): ShippingUnpackViewModelImpl
    }
}
