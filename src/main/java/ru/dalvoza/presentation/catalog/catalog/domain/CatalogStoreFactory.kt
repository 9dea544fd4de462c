/*
 * Builds the catalog screen's MVIKotlin store. Its state is fixed at creation from the screen's
 * arguments and a hasSearchQuery flag, and its executor turns each intent into at most one label
 * without changing state. asFactory binds create to the constructor's arguments for
 * DefaultCatalogComponent, while StoreCreator makes one such factory per arguments value. Only
 * Share has logic: it builds a referral link from the stored categoryId plus the intent's segments
 * and sort.
 */
package ru.dalvoza.presentation.catalog.catalog.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.share.ReferralLink
import ru.dalvoza.domain.referral.ReferralLinkResourceType
import share.QueryValue
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore.Intent
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStore.State
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogArguments
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogComponent.Command
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogFilterParams

/**
 * Builds the catalog screen's store for one screen's [arguments].
 */
class CatalogStoreFactory(
    private val storeFactory: StoreFactory,
    private val arguments: CatalogArguments,
) {

    /** This factory as the [Factory] DefaultCatalogComponent takes. */
    fun asFactory(): Factory = Factory(::create)

    /**
     * Every call makes a new store. The anonymous object delegates all Store members to the store
     * that storeFactory.create returns, which is enough to satisfy CatalogStore. For ByPromotion
     * arguments, the initial state has an empty title and a null categoryId.
     */
    fun create(hasSearchQuery: Boolean): CatalogStore =
        object : CatalogStore, Store<Intent, State, Command> by storeFactory.create(
            name = "CatalogStore",
            initialState = State(
                title = CatalogFilterParams.title(arguments),
                categoryId = CatalogFilterParams.categoryId(arguments),
                hasSearchQuery = hasSearchQuery,
            ),
            executorFactory = ::ExecutorImpl,
            reducer = StateReducer,
        ) {}

    /** What DefaultCatalogComponent gets: a store factory bound to its screen's arguments. */
    fun interface Factory {
        fun create(hasSearchQuery: Boolean): CatalogStore
    }

    /** What the app graph holds: makes the factory for a screen's arguments. */
    fun interface StoreCreator {
        fun create(arguments: CatalogArguments): CatalogStoreFactory
    }

    /** The executor dispatches whole states. */
    private object StateReducer : Reducer<State, State> {
        /**
         * The executor never dispatches, so this reducer never runs and the state stays the
         * initial one.
         */
        override fun State.reduce(msg: State): State = msg
    }

    private inner class ExecutorImpl : CoroutineExecutor<Intent, Nothing, State, State, Command>() {

        override fun executeIntent(intent: Intent) {
            when (intent) {
                is Intent.OpenCategory -> publish(Command.OpenCategory(intent.category))
                Intent.OpenSearch -> publish(Command.OpenSearch)
                Intent.OpenGroups -> publish(Command.OpenGroups)
                is Intent.OpenFilters -> publish(Command.OpenFilters(intent.segments))
                is Intent.Share -> share(intent)
            }
        }

        // The link is generated from this description by the sharing screen.
        private fun share(intent: Intent.Share) {
            // Without a category nothing is published, so Share on a search or promotion screen
            // does nothing. With segments {a, b}, the link carries segments as the list [a, b] in
            // the set's iteration order, and sort as the sort's query string.
            val categoryId = state().categoryId ?: return
            val link = ReferralLink(
                resourceUri = null,
                resourceType = ReferralLinkResourceType.CATEGORY,
                resourceId = categoryId,
                queryParameters = mapOf(
                    "segments" to QueryValue.ListQueryValue(intent.segments.toList()),
                    "sort" to QueryValue.StringQueryValue(intent.sort.query),
                ),
            )
            publish(Command.Share(link))
        }
    }
}
