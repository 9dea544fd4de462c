/*
 * Binds the referral sharing store to the UI. It obtains the store from the instance keeper and
 * exposes its states and labels as Rx streams. It also maps each store state into a
 * ReferralSharingState through a mapper that receives this view model.
 */
package ru.dalvoza.presentation.referral

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import ru.dalvoza.WebPageSource as LinkSource
import ru.dalvoza.utils.mvikotlin.rxjava.rxStates
import extensions.asValue
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels

class ReferralSharingViewModel(
    val resourceManager: ReferralSharingResourceManager,
    val storeFactory: ReferralSharingStoreFactory.StoreFactoryProvider,
    instanceKeeper: InstanceKeeper,
    val linkSource: LinkSource
) {
    interface ReferralSharingViewModelFactory {
        fun create(
            instanceKeeper: InstanceKeeper,
            linkSource: LinkSource
        ): ReferralSharingViewModel
    }

    /**
     * getStore returns the store already kept under this class key and calls the factory only when
     * none exists, so linkSource is read only when the store is first created.
     */
    val store: ReferralSharingStore =
        instanceKeeper.getStore(
            ReferralSharingStore::class,
            factory = { storeFactory.create(linkSource).create() },
        )

    internal val rxStates = store.rxStates

    /** The store's labels (what the sheet must do next). */
    internal val rxStateLabels = store.rxLabels

    private val stateMapper = ReferralSharingStateMapper(this)

    internal val states: Value<ReferralSharingState> =
        store.asValue().map {
            stateMapper(it)
        }
}
