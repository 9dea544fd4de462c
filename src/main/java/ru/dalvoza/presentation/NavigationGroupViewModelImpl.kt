/*
 * Binds a navigation group store, kept in the instance keeper, to the screen. UI callbacks become
 * store intents: Refresh, GetSubject with the e-mail URI, and Dismiss. onBack instead reports a
 * null error to the common data source. Store labels are exposed as an Rx stream on the main
 * scheduler, and store states are turned into screen states by a mapper that receives this view
 * model.
 */
package ru.dalvoza.presentation

import com.arkivanov.decompose.value.operator.map
import com.squareup.inject.assisted.Assisted
import com.squareup.inject.assisted.AssistedInject
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.NavigationGroupStore
import ru.dalvoza.domain.NavigationGroupStoreFactory
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.utils.mvikotlin.rxjava.rxLabels
import extensions.asValue
import viewmodel.getOrCreateStore

class NavigationGroupViewModelImpl @AssistedInject constructor(
    val storeFactory: NavigationGroupStoreFactory.StoreCreator,
    schedulers: SchedulerProvider,
    private val commonDataSource: CommonDataSource,
    @Assisted instanceKeeper: InstanceKeeper,
    @Assisted val navGroupItemList: NavGroupItemList,
) : NavigationGroupViewModel {

    /**
     * Looked up or created in the instance keeper under NavigationGroupStore::class, with a
     * supplier that receives this view model.
     */
    val store: NavigationGroupStore =
        instanceKeeper.getOrCreateStore(
            NavigationGroupStore::class,
            NavigationGroupStoreSupplier(this),
        ) as NavigationGroupStore

    /**
     * observeOn moves label delivery onto the main scheduler, whatever thread the store emits on.
     */
    override val states = store.rxLabels.observeOn(schedulers.mainScheduler)

    override val screenStates = store.asValue().map(NavigationGroupScreenStateMapper(this))

    override fun onBack() {
        // Touches no store state; only the common data source is told, with a null error.
        commonDataSource.onError(null)
    }

    override fun onRefresh() {
        store.accept(NavigationGroupStore.NavigationGroupIntent.Refresh)
    }

    override fun onEmailClicked(uriEmail: String) {
        store.accept(NavigationGroupStore.NavigationGroupIntent.GetSubject(uriEmail))
    }

    override fun onClose() {
         store.accept(NavigationGroupStore.NavigationGroupIntent.Dismiss)
    }

    /**
     * Only the instance keeper and item list are supplied per call; the other constructor
     * arguments come from injection.
     */
    @AssistedInject.Factory
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            navGroupItemList: NavGroupItemList
        ): NavigationGroupViewModelImpl
    }
}
