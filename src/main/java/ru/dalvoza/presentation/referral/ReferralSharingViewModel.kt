package ru.dalvoza.presentation.referral

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import ru.dalvoza.WebPageSource as LinkSource
import ru.dalvoza.utils.mvikotlin.rxjava.rxStates
import stores.StoreStates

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

    val store: ReferralSharingStore =
        instanceKeeper.getStore(
            ReferralSharingStore::class,
            factory = { ReferralSharingViewModelStore(this) },
        )

    internal val rxStates = store.rxStates

    internal val states: Value<ReferralSharingViewModelStates> =
        StoreStates.states(store).map {
            ReferralSharingViewModelStates(this)
        }
}
