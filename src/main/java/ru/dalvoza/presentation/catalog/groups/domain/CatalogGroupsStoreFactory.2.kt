/*
 * Builds the catalog groups store and runs its loading logic. On Init or Refresh the executor
 * loads the catalog groups, reads the company's navigation template and then subscribes to the
 * region stream, which turns from Rx into a Flow. CatalogGroupsCollector is given the executor, so
 * it can dispatch Loaded with a Ready state. ReducerImpl turns each message into a whole new
 * state.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import android.net.Uri
import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import ru.dalvoza.core.rx.SchedulerProvider
import ru.dalvoza.domain.auth.AuthUseCase
import ru.dalvoza.domain.auth.CatalogNavigationTemplate
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.auth.SubscribeAuthUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.catalog.CatalogKey
import ru.dalvoza.domain.catalog.CatalogUseCase
import ru.dalvoza.domain.catalog.CategoryGroup
import ru.dalvoza.domain.catalog.sort.ProductsSort

class CatalogGroupsStoreFactory(
    private val storeFactory: StoreFactory,
    private val schedulers: SchedulerProvider,
    private val subscribeToRegionChanges: SubscribeAuthUseCase,
    private val applicationInfo: ApplicationInfo,
    private val getEmployee: GetCurrentEmployee,
    private val getCatalogGroups: CatalogUseCase<*, *>,
    private val getCompany: AuthUseCase,
) {

    /**
     * The store starts in Loading, and the bootstrapper sends Action.Init once, which starts the
     * first load.
     */
    fun create(): CatalogGroupsStore {
        // The anonymous object delegates every Store member to the store built by storeFactory and
        // only adds the CatalogGroupsStore type.
        return object : CatalogGroupsStore,
            Store<CatalogGroupsStore.Intent, CatalogGroupsStore.State, CatalogGroupsStore.Label> by storeFactory.create(
                name = "CatalogGroupsStore",
                initialState = CatalogGroupsStore.State.Loading,
                bootstrapper = SimpleBootstrapper(Action.Init),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}
    }

    sealed interface Action {
        object Init : Action
    }

    /**
     * Loaded carries a complete Ready state rather than a change, so every update rebuilds the
     * whole state.
     */
    sealed interface Message {
        object Loading : Message
        class Error(val err: Throwable) : Message
        class Loaded(val state: CatalogGroupsStore.State.Ready) : Message
    }

    inner class ExecutorImpl :
        CoroutineExecutor<CatalogGroupsStore.Intent, Action, CatalogGroupsStore.State, Message, CatalogGroupsStore.Label>() {

        /**
         * Holds the running load so that a later load can cancel it; at most one load coroutine is
         * active at a time.
         */
        private var loadJob: Job? = null

        /**
         * Загрузка списка категорий
         */
        private fun getCatalogGroups() {
            // Cancelling also ends the previous region subscription, because collect suspends
            // inside that coroutine.
            loadJob?.cancel()
            loadJob = scope.launch {
                try {
                    // The qualified call invokes the use case property; an unqualified name would
                    // resolve to this method and recurse.
                    val catalogs = this@CatalogGroupsStoreFactory.getCatalogGroups()
                    subscribeToRegionChanges(catalogs, getCompany().catalogNavigationTemplate)
                } catch (e: CancellationException) {
                    // CancellationException is an Exception, so without this rethrow a cancelled
                    // load would be reported as an Error state.
                    throw e
                } catch (e: Exception) {
                    // A failure while loading catalogs, reading the company or collecting regions
                    // ends this load in the Error state.
                    dispatch(Message.Error(e))
                }
            }
        }

        private suspend fun subscribeToRegionChanges(
            catalogs: Map<CatalogKey, List<CategoryGroup>>,
            catalogNavigationTemplate: CatalogNavigationTemplate,
        ) {
            // Qualified for the same reason as the catalog call, since this method shares the use
            // case's name. Emissions without a present value are dropped, and for the rest a null
            // region makes requireNotNull throw and fail the stream. Regions are observed on the
            // main scheduler before they reach the collector. Loading is dispatched as soon as the
            // subscription starts.
            this@CatalogGroupsStoreFactory.subscribeToRegionChanges(SubscribeAuthUseCase.Params(false))
                .filter { it.isPresent }
                .map { requireNotNull(it.region) }
                .subscribeOn(schedulers.ioScheduler)
                .doOnSubscribe { dispatch(Message.Loading) }
                .observeOn(schedulers.mainScheduler)
                .doOnError { dispatch(Message.Error(it)) }
                .asFlow()
                .collect(CatalogGroupsCollector<Region>(this, catalogs, catalogNavigationTemplate))
        }

        /** The ready state from [CatalogGroupsCollector], which builds it outside the executor. */
        fun dispatch(message: Message.Loaded) = super.dispatch(message)

        /**
         * Init starts a load only while the state is Loading; a Ready or Error state is left as it
         * is.
         */
        override fun executeAction(action: Action) {
            super.executeAction(action)
            val state = state()

            if (action is Action.Init) {
                if (state is CatalogGroupsStore.State.Loading) {
                    getCatalogGroups()
                } else if (state is CatalogGroupsStore.State.Ready || state is CatalogGroupsStore.State.Error) {
                    return
                }
            }
        }

        override fun executeIntent(intent: CatalogGroupsStore.Intent) {
            super.executeIntent(intent)
            val state = state()

            if (intent is CatalogGroupsStore.Intent.SelectSection) {
                if (state is CatalogGroupsStore.State.Ready) {
                    // For example, Ready with section A plus SelectSection(B) gives the same
                    // catalogs, region and template with B selected.
                    val ready = CatalogGroupsStore.State.Ready(
                        catalogs = state.catalogs,
                        region = state.region,
                        selectedSection = intent.selectedSection,
                        catalogNavigationTemplate = state.catalogNavigationTemplate
                    )
                    dispatch(Message.Loaded(ready))
                }
            } else if (intent is CatalogGroupsStore.Intent.OpenLink) {
                // If there is no path segment, the raw string is used as the id. Repeated segment
                // values collapse into the set. For "catalog/ABC-1?segment=m&segment=m" this gives
                // the id "ABC-1" and the segments {"m"}.
                val uri = Uri.parse(intent.categoryId)
                val categoryId = uri.lastPathSegment ?: intent.categoryId
                val set = uri.getQueryParameters("segment").toSet()
                val sort = uri.getQueryParameter("sort")
                    .takeIf { it != null }
                    .let {
                        // When there is no sort parameter, ProductsSort.from receives null.
                        ProductsSort.from(it)
                    }

                // Идентификатор не UUID — это артикул товара
                try {
                    // The parse serves only as a check. On failure OnProduct is published with a
                    // null size, and segments and sort are dropped.
                    UUID.fromString(categoryId)
                } catch (e: IllegalArgumentException) {
                    CatalogGroupsStore.Label.OnProduct(categoryId).let {
                        publish(it)
                    }
                    return
                }

                CatalogGroupsStore.Label.OnCategory(
                    categoryId = categoryId,
                    categoryName = intent.categoryName,
                    segments = set,
                    sortType = sort
                ).let { publish(it) }
            } else if (intent is CatalogGroupsStore.Intent.Refresh) {
                // Restarts loading in any state and cancels a load that is already running.
                getCatalogGroups()
            }
        }
    }

    /**
     * Stateless: the previous state is ignored, and each message fully replaces it.
     */
    object ReducerImpl : Reducer<CatalogGroupsStore.State, Message> {
        override fun CatalogGroupsStore.State.reduce(
            msg: Message,
        ): CatalogGroupsStore.State =
            when (msg) {
                is Message.Loaded -> msg.state

                is Message.Error -> CatalogGroupsStore.State.Error(msg.err)
                Message.Loading -> CatalogGroupsStore.State.Loading
            }
    }

    interface FactoryProvider {
        fun getFactory(): CatalogGroupsStoreFactory
    }
}
