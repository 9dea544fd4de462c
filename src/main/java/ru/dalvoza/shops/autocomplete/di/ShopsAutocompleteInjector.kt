/*
 * Holds one lazily built graph for the shops autocomplete: a single store factory shared by every
 * store, and a view-model factory that passes each screen the same store creator.
 */
package ru.dalvoza.shops.autocomplete.di

import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import app.di.AppComponent
import ru.dalvoza.shops.autocomplete.domain.ShopsAutocompleteViewModelImpl
import ru.dalvoza.shops.autocomplete.presentation.AutocompleteStoreFactory

/** The shops autocomplete's graph, built on first use: the app graph's shops source and a store factory. */
object ShopsAutocompleteInjector {

    /**
     * Built on first read, so AppComponent.INSTANCE must be ready by then.
     */
    val component: Component by lazy { Component(AppComponent.INSTANCE) }

    class Component(graph: AppComponent) {
        private val storeFactory = DefaultStoreFactory()
        /**
         * The shops repository is read from the graph on each store creation, not once.
         */
        private val storeCreator = AutocompleteStoreFactory.StoreCreator { query ->
            AutocompleteStoreFactory(storeFactory, graph.getShopRepository(), query)
        }

        val viewModel = ShopsAutocompleteViewModelImpl.ViewModel { context, initialQuery ->
            ShopsAutocompleteViewModelImpl(storeCreator, context, initialQuery)
        }
    }
}
