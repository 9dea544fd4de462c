/*
 * Drives a catalog groups screen as an MVIKotlin store: the bootstrapped Init action and the
 * Refresh intent load the company config and the catalog list, turn them into a map of catalog
 * keys to child catalogs and post a Ready state. The executor runs loads in coroutines that await
 * Rx results. In the retail build it first checks the employee's roles and, for sellers, waits for
 * the first region change before posting the data. Other intents either rewrite fields of the
 * Ready state or publish navigation labels. The reducer maps Loading, Loaded and Failed messages
 * onto state, keeping the previous state inside Reloading and Error.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import io.reactivex.Observable
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.awaitFirstOrNull
import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.RegionChange
import ru.dalvoza.domain.catalog.Catalog
import ru.dalvoza.domain.catalog.CatalogKey
import ru.dalvoza.domain.catalog.CatalogMapper
import ru.dalvoza.domain.catalog.CatalogUseCase
import ru.dalvoza.domain.profile.employee.Employee

/**
 * Holds the collaborators shared by every store this factory creates; the region stream is
 * subscribed to while a seller's load waits for a region.
 */
internal class CatalogGroupsStoreFactory(
    private val storeFactory: StoreFactory,
    private val schedulers: Schedulers,
    private val subscribeToRegionChanges: @JvmSuppressWildcards Observable<RegionChange>,
    private val applicationInfo: ApplicationInfo,
    private val getEmployee: EmployeeUseCase,
    private val getCatalogGroups: CatalogUseCase,
    private val getCompany: CompanyUseCase,
) {

    /**
     * Each call builds a new store that starts in Loading and, through the bootstrapper, gets
     * Action.Init at once, so loading begins without any intent; the anonymous object delegates
     * Store to the built instance so it can be typed as CatalogGroupsStore.
     */
    fun create(): CatalogGroupsStore {
        return object : CatalogGroupsStore,
            Store<CatalogGroupsStore.Intent, CatalogGroupsStore.State, CatalogGroupsStore.Label> by storeFactory.create(
                name = "CatalogGroupsStore",
                initialState = CatalogGroupsStore.State.Loading,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}
    }

    /**
     * Init starts a load; UpdateCatalogGroups swaps the groups of a Ready state and is dropped in
     * any other state.
     */
    private sealed class Action {
        object Init: Action()
        data class UpdateCatalogGroups(val groups: Map<CatalogKey, List<Catalog>>): Action()
    }

    /**
     * Loaded carries a complete state that replaces the current one, so single-field updates are
     * sent as copies of the Ready state.
     */
    private sealed class Message {
        object Loading : Message()
        data class Loaded(val state: CatalogGroupsStore.State.Ready) : Message()
        data class Failed(val error: Throwable) : Message()
    }

    /**
     * Declared inner so it can reach the factory's use cases and settings; coroutines started here
     * run in the executor's scope.
     */
    private inner class ExecutorImpl :
        CoroutineExecutor<CatalogGroupsStore.Intent, Action, CatalogGroupsStore.State, Message, CatalogGroupsStore.Label>() {

        override fun executeAction(action: Action, getState: () -> CatalogGroupsStore.State) {
            when (action) {
                is Action.Init -> {
                    getCatalogGroups()
                }

                is Action.UpdateCatalogGroups -> {
                    val state = getState() as? CatalogGroupsStore.State.Ready ?: return
                    dispatch(Message.Loaded(state.copy(groups = action.groups)))
                }
            }
        }

        /**
         * Intents that change state act only on Ready and are ignored in Loading, Reloading or
         * Error; the rest publish a navigation label without touching state.
         */
        override fun executeIntent(intent: CatalogGroupsStore.Intent, getState: () -> CatalogGroupsStore.State) {
            when (intent) {
                is CatalogGroupsStore.Intent.SelectCategory -> {
                    val state = getState() as? CatalogGroupsStore.State.Ready ?: return
                    // The id must match a key of the current groups; first throws when none does,
                    // and nothing here catches it.
                    val group = state.groups.keys.first { it.id == intent.id }
                    dispatch(Message.Loaded(state.copy(selectedCategory = group)))
                }

                is CatalogGroupsStore.Intent.OpenSearch -> publish(CatalogGroupsStore.Label.OpenSearch)

                is CatalogGroupsStore.Intent.OpenCatalogItem -> openCatalogItem(intent.menuItem)

                CatalogGroupsStore.Intent.OpenContacts -> publish(CatalogGroupsStore.Label.OpenContacts)

                CatalogGroupsStore.Intent.OpenNews -> publish(CatalogGroupsStore.Label.OpenNews)

                CatalogGroupsStore.Intent.OpenUserCatalog -> publish(CatalogGroupsStore.Label.OpenUserCatalog)

                CatalogGroupsStore.Intent.OpenMap -> publish(CatalogGroupsStore.Label.OpenMap)

                CatalogGroupsStore.Intent.OpenShoppingCart -> publish(CatalogGroupsStore.Label.OpenShoppingCart)

                // Refresh reruns the whole load; from a non-empty Ready state the Loading message
                // yields Reloading, which keeps the old data.
                CatalogGroupsStore.Intent.Refresh -> {
                    getCatalogGroups()
                }

                is CatalogGroupsStore.Intent.Sorting -> {
                    val state = getState() as? CatalogGroupsStore.State.Ready ?: return
                    dispatch(Message.Loaded(state.copy(sorting = intent.sorting)))
                }

                is CatalogGroupsStore.Intent.Filtering -> {
                    val state = getState() as? CatalogGroupsStore.State.Ready ?: return
                    dispatch(Message.Loaded(state.copy(filtering = intent.filtering)))
                }

                CatalogGroupsStore.Intent.Search -> publish(CatalogGroupsStore.Label.Search)
            }
        }

        /**
         * Company and catalogs are awaited in turn, so a failure in either skips the rest and ends
         * in Failed. Each catalog becomes a CatalogKey of id, name and image, mapped to the
         * children of its mapped form; if two catalogs give equal keys, associate keeps the later
         * one.
         */
        private fun getCatalogGroups() {
            scope.launch {
                try {
                    // Sent before the awaits so the reducer can switch to Loading or Reloading
                    // while they run.
                    dispatch(Message.Loading)
                    val company = getCompany(NoParams).await()
                    val catalogs = this@CatalogGroupsStoreFactory.getCatalogGroups(NoParams).await()
                        .associate { CatalogKey(it.id, it.name, it.image) to CatalogMapper.map(it).children }
                    val navigationTemplate = company.config.catalogNavigationTemplate

                    // The inner launch needs its own try: its failures happen after the outer try
                    // has already finished.
                    if (applicationInfo.type == ApplicationType.RETAIL) {
                        // Sellers of the retail build get the catalogs only once a region is set
                        scope.launch {
                            try {
                                val employee = getEmployee(NoParams).await()
                                when {
                                    // Non-sellers get the data at once; sellers get it only after
                                    // subscribeToRegionChanges sees a region.
                                    !employee.roles.contains(Employee.Role.SELLER) -> dispatch(
                                        Message.Loaded(
                                            CatalogGroupsStore.State.Ready(
                                                groups = catalogs,
                                                address = "",
                                                selectedCategory = catalogs.keys.first(),
                                                navigationTemplate = navigationTemplate,
                                            )
                                        )
                                    )

                                    else -> subscribeToRegionChanges(catalogs, navigationTemplate)
                                }
                            } catch (e: Throwable) {
                                dispatch(Message.Failed(e))
                            }
                        }
                    } else {
                        // catalogs.keys.first() throws on an empty catalog list; the catch below
                        // turns that into Failed, as the inner catch does in the retail branch.
                        dispatch(
                            Message.Loaded(
                                CatalogGroupsStore.State.Ready(
                                    groups = catalogs,
                                    address = "",
                                    selectedCategory = catalogs.keys.first(),
                                    navigationTemplate = navigationTemplate,
                                )
                            )
                        )
                    }
                } catch (e: Throwable) {
                    dispatch(Message.Failed(e))
                }
            }
        }

        /**
         * A TreeItem whose children have children of their own opens as a category, otherwise as a
         * list. Example: children A (none) and B (two children) give OpenCategory; A and B both
         * childless give OpenList. A CatalogItem opens as a list; any other MenuItem type throws.
         */
        private fun openCatalogItem(item: MenuItem) {
            when (item) {
                is TreeItem -> {
                    when {
                        item.children.any { !it.children.isNullOrEmpty() } -> publish(
                            CatalogGroupsStore.Label.OpenCategory(
                                item
                            )
                        )

                        else -> publish(CatalogGroupsStore.Label.OpenList(item))
                    }
                }

                is CatalogItem -> publish(CatalogGroupsStore.Label.OpenList(item))
                else -> throw IllegalArgumentException("Invalid menuItem type: $item")
            }
        }

        /**
         * Waits for the first non-null region; subscribing dispatches Loading. A stream error
         * dispatches Failed and is replaced by an empty stream, so awaitFirstOrNull gives null and
         * the function returns without a Ready state, as it does when the stream completes with no
         * region. Only the arrival matters: the Ready state holds the same catalogs and an empty
         * address.
         */
        private suspend fun subscribeToRegionChanges(
            catalogs: Map<CatalogKey, List<Catalog>>,
            navigationTemplate: CatalogNavigationTemplate,
        ) {
            subscribeToRegionChanges
                .filter { it.region != null }
                .map { requireNotNull(it.region) }
                .doOnSubscribe { dispatch(Message.Loading) }
                .doOnError { dispatch(Message.Failed(it)) }
                .onErrorResumeNext(Observable.empty<Region>())
                .awaitFirstOrNull() ?: return
            dispatch(
                Message.Loaded(
                    CatalogGroupsStore.State.Ready(
                        groups = catalogs,
                        address = "",
                        selectedCategory = catalogs.keys.first(),
                        navigationTemplate = navigationTemplate,
                    )
                )
            )
        }
    }

    /**
     * Loaded replaces the state wholesale, and Failed wraps the current state in Error so it stays
     * reachable; what Loading does depends on the current state.
     */
    private object ReducerImpl : com.arkivanov.mvikotlin.core.store.Reducer<CatalogGroupsStore.State, Message> {
        override fun CatalogGroupsStore.State.reduce(msg: Message): CatalogGroupsStore.State {
            return when (msg) {
                is Message.Loaded -> msg.state

                Message.Loading -> when (this) {
                    is CatalogGroupsStore.State.Ready -> when {
                        // A Ready with no groups has nothing to keep, so it falls back to plain
                        // Loading; a Ready with three groups becomes Reloading wrapping that
                        // Ready.
                        groups.isEmpty() -> CatalogGroupsStore.State.Loading
                        else -> CatalogGroupsStore.State.Reloading(this)
                    }

                    // Loading, Reloading and Error are left unchanged by a repeated Loading
                    // message.
                    CatalogGroupsStore.State.Loading -> this

                    else -> this
                }

                is Message.Failed -> CatalogGroupsStore.State.Error(msg.error, this)
            }
        }
    }

}
